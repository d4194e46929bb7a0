/*
 * Declares the hook through which an activity component fills MainActivity's fields, and the fixed
 * key, the view model's full class name, for its view model.
 */
package com.ixvolix.listenandwriteenglish.app.injection.generated.main

import com.ixvolix.listenandwriteenglish.ui.main.MainActivity

/**
 * Entry point through which the activity component injects MainActivity.
 */
interface MainGeneratedInjector {
    fun injectMainActivity(activity: MainActivity)
}

/**
 * The key under which MainViewModel stands in the view model map.
 */
object MainViewModelKeys {
    @JvmStatic
    fun provide() = "com.ixvolix.listenandwriteenglish.ui.main.MainViewModel"
}
