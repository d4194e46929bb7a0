/*
 * Adds an anchored adaptive banner to a given container and reveals it by animating its height
 * once an ad loads. loadAd creates the AdView, sizes it from the container width and starts the
 * request. It then hides the view at zero height and registers a lifecycle observer. The animator
 * field is shared state: the pause handler cancels it, the cancel listener snaps the view to full
 * height, and the end listener clears the field.
 */
package com.ixvolix.listenandwriteenglish.ads

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.ixvolix.listenandwriteenglish.utils.AppStoreHelper

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import androidx.activity.ComponentActivity

/**
 * AdaptiveAdsManager: Ad banner manager
 */
class AdaptiveAdsManager(private val activity: ComponentActivity) {

    /**
     * Assigned only in loadAd when ads are allowed, so the lifecycle handlers check isInitialized
     * before touching it.
     */
    private lateinit var adaptiveAd: AdView
    /**
     * Non-null only while a reveal animation is running.
     */
    private var heightAnimator: ValueAnimator? = null

    companion object

    private fun animateHeight(size: AdSize): Unit {
        // Runs from 0 to the banner's pixel height, e.g. a 50 dp banner at density 2 animates from
        // 0 to 100 px.
        heightAnimator = ValueAnimator.ofInt(0, size.getHeightInPixels(activity))
        heightAnimator?.addUpdateListener(this::applyAnimatedHeight)
        heightAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {}

            // On cancel, such as from the pause handler, jump straight to the final height so the
            // banner is not left partly shown.
            override fun onAnimationCancel(animator: Animator) {
                val layoutParams = adaptiveAd.layoutParams
                layoutParams.height = size.getHeightInPixels(activity)
                adaptiveAd.layoutParams = layoutParams
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })

        heightAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            // Android also calls this after a cancel, so the field is cleared in both cases.
            override fun onAnimationEnd(animator: Animator) {
                heightAnimator = null
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
        heightAnimator?.duration = 200
        heightAnimator?.start()
    }

    private fun applyAnimatedHeight(animator: ValueAnimator): Unit {
        // Each frame writes the current value into the layout height and reassigns the params so
        // the view is laid out again.
        val height = animator.animatedValue as Int
        val layoutParams = adaptiveAd.layoutParams
        layoutParams.height = height
        adaptiveAd.layoutParams = layoutParams
    }


    private fun createAdRequest(): AdRequest {
        return AdRequest.Builder()
            .build()
    }

    private fun computeAdSize(adContainer: ViewGroup): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        val outMetrics = activity.resources.displayMetrics
        val density = outMetrics.density

        var adWidthPixels = adContainer.width.toFloat()
        // The container width is 0 before layout, so the full screen width is used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp for the adaptive size call, e.g. 1080 px at density 2.625 gives
        // 411.
        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    private fun registerLifecycleObserver(): Unit {
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun connectListener() {
                if (this@AdaptiveAdsManager::adaptiveAd.isInitialized) {
                    adaptiveAd.resume()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun disconnectListener() {
                heightAnimator?.cancel()
                heightAnimator = null
                if (this@AdaptiveAdsManager::adaptiveAd.isInitialized) {
                    adaptiveAd.pause()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroyAd() {
                if (this@AdaptiveAdsManager::adaptiveAd.isInitialized) {
                    adaptiveAd.destroy()
                }
            }
        })
    }

    fun loadAd(adContainer: ViewGroup, adUnitId: String?) {
        // A null or empty unit id skips the whole setup, including the lifecycle observer.
        if (adUnitId.isNullOrEmpty()) return
        if (AppStoreHelper.shouldShowAds(activity)) {
            adaptiveAd = AdView(activity)
            adContainer.addView(adaptiveAd)

            adaptiveAd.adUnitId = adUnitId

            val adRequest = createAdRequest()
            val size = computeAdSize(adContainer)

            adaptiveAd.adSize = size
            adaptiveAd.loadAd(adRequest)

            // Kept hidden until onAdLoaded makes it visible.
            adaptiveAd.visibility = View.GONE

            // The height of the adaptive ad view will always start at 0. This
            // sets the initial height.
            val adViewLayoutParams = adaptiveAd.layoutParams
            adViewLayoutParams.height = 0
            adaptiveAd.layoutParams = adViewLayoutParams

            adaptiveAd.adListener = object : AdListener() {
                // Shows the view and grows it from 0 to the size computed above.
                override fun onAdLoaded() {
                    adaptiveAd.visibility = View.VISIBLE
                    animateHeight(size)
                    super.onAdLoaded()
                }
            }

            // Added once per successful loadAd call, so calling loadAd again adds a further
            // observer and replaces adaptiveAd.
            registerLifecycleObserver()
        }

    }
}
