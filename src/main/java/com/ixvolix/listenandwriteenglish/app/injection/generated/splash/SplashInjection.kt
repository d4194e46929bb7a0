/*
 * Declares the hook through which an activity component fills SplashActivity's fields, and the
 * fixed key, the view model's full class name, for its view model.
 */
package com.ixvolix.listenandwriteenglish.app.injection.generated.splash

import com.ixvolix.listenandwriteenglish.ui.splash.SplashActivity

/**
 * Entry point through which the activity component injects SplashActivity.
 */
interface SplashGeneratedInjector {
    fun injectSplashActivity(activity: SplashActivity)
}

/**
 * The key under which SplashViewModel stands in the view model map.
 */
object SplashViewModelKeys {
    @JvmStatic
    fun provide() = "com.ixvolix.listenandwriteenglish.ui.splash.SplashViewModel"
}
