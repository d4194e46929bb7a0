/*
 * Sits in the OkHttp chain and checks connectivity before each request, so offline calls fail fast
 * with an IOException subclass that callers can tell apart from other network failures.
 */
package com.ixvolix.listenandwriteenglish.data.remote

import android.content.Context
import com.ixvolix.listenandwriteenglish.model.exception.NoConnectivityException
import com.ixvolix.listenandwriteenglish.utils.AppStoreHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request at once with NoConnectivityException when the device is offline.
 */
class NetworkInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!AppStoreHelper.isOnline(context)) throw NoConnectivityException()
        return chain.proceed(chain.request())
    }
}
