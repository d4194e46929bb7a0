/*
 * Estimates the soft keyboard height on each global layout as the root view height minus the
 * visible window frame. The layout listener is attached only while the owner is resumed, so
 * keyboardObserver must be added to a lifecycle. The isKeyboardOpen flag prevents the listener
 * from being added twice and records whether it needs removing on pause.
 */
package com.ixvolix.listenandwriteenglish.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.log.AppLogger.log

/**
 * Each read builds a new detector, so keep one instance to link its observer with later height
 * reads.
 */
val View.keyboardDetector: KeyboardDetector
    get() = KeyboardDetector(this)

class KeyboardDetector(private val view: View) {
    var keyboardHeight: Int = 0
        private set
    val keyboardObserver = ActivityObserver()
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)

        keyboardHeight = view.rootView.height -r.height()

        log("keyboard height = $keyboardHeight")
    }
    private var isKeyboardOpen: Boolean = false

    inner class ActivityObserver : DefaultLifecycleObserver {

        override fun onResume(owner: LifecycleOwner) {
            // attach the layout listener once the view has been laid out
            view.post {
                if (isKeyboardOpen) return@post
                // The view's own height is the starting value until the first layout callback
                // replaces it.
                keyboardHeight = view.height
                view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                isKeyboardOpen = true
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            if(isKeyboardOpen)view.viewTreeObserver
                .removeOnGlobalLayoutListener(
                    layoutListener
                )
            isKeyboardOpen = false
        }

    }

}
