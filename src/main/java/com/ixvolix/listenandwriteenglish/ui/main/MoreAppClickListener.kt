/*
 * Passes a click on to AppStoreHelper.openMoreApps, but only when at least delay milliseconds have
 * passed since the last accepted click.
 */
package com.ixvolix.listenandwriteenglish.ui.main

import android.os.SystemClock
import android.view.View
import com.ixvolix.listenandwriteenglish.utils.AppStoreHelper
import kotlin.jvm.internal.Ref

class MoreAppClickListener(
    private val throttle: Ref.LongRef,
    private val delay: Int,
    private val activity: MainActivity
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Ignore clicks that come within delay ms of the previous one
        val time = SystemClock.elapsedRealtime()
        // A fresh LongRef holds 0, so the first click passes whenever elapsedRealtime already
        // exceeds delay.
        if (time - throttle.element < delay) return
        throttle.element = SystemClock.elapsedRealtime()
        AppStoreHelper.openMoreApps(activity)
    }
}
