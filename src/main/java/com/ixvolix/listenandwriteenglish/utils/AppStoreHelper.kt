/*
 * Starts store and browser activities with ACTION_VIEW intents, and reports whether a connected
 * network is active. Rating and the store page both open the app's own store page. Every store
 * page first tries the market scheme and falls back to the store's web page.
 */
package com.ixvolix.listenandwriteenglish.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import com.ixvolix.listenandwrite.english.R

/**
 * Store pages and the connection check. The app's own package and the developer page are
 * settings.
 */
object AppStoreHelper {
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no network, which reads as false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Ads need a connection. */
    fun shouldShowAds(context: Context) = isOnline(context)

    fun openStorePage(activity: Activity) = openAppDetail(activity, activity.getString(R.string.store_package))

    fun openRateApp(activity: Activity) = openStorePage(activity)

    fun openMoreApps(activity: Activity) = open(activity, activity.getString(R.string.developer_page))

    /**
     * Opens the store app on the package's page, or the store's web page when no store app is
     * installed.
     */
    fun openAppDetail(activity: Activity, packageName: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            open(activity, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    private fun open(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
