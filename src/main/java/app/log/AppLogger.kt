/*
 * Every message goes to Logcat at debug level under ListenAndWrite.
 */
package app.log

import android.util.Log

/**
 * The app's log, under one tag.
 */
object AppLogger {
    fun log(message: String) {
        Log.d("ListenAndWrite", message)
    }
}
