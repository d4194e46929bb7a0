/*
 * Shows ReportBugDialog on click, but drops any click that arrives within delay milliseconds of
 * the last accepted one.
 */
package com.ixvolix.listenandwriteenglish.ui.main

import android.os.SystemClock
import android.view.View
import app.dialog.ReportBugDialog
import kotlin.jvm.internal.Ref

class ContactUsClickListener(
    private val throttle: Ref.LongRef,
    private val delay: Int,
    private val activity: MainActivity
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Ignore clicks that come within delay ms of the previous one
        val time = SystemClock.elapsedRealtime()
        // Dropped clicks leave the stored time alone, so the window runs from the last accepted
        // click. With 5000 stored and delay 1000, a click at 5600 is ignored.
        if (time - throttle.element < delay) return
        throttle.element = SystemClock.elapsedRealtime()
        ReportBugDialog(activity).show()
    }
}
