/*
 * Opens ShopActivity on click, throttled so that clicks within delay milliseconds of the last
 * accepted one are ignored.
 */
package com.ixvolix.listenandwriteenglish.ui.main

import android.content.Intent
import android.os.SystemClock
import android.view.View
import com.ixvolix.listenandwriteenglish.ui.shop.ShopActivity
import kotlin.jvm.internal.Ref

class ShopClickListener(
    private val throttle: Ref.LongRef,
    private val delay: Int,
    private val activity: MainActivity
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Ignore clicks that come within delay ms of the previous one
        val time = SystemClock.elapsedRealtime()
        // The comparison uses the earlier clock read, while the stored value is a second read
        // taken just after it.
        if (time - throttle.element < delay) return
        throttle.element = SystemClock.elapsedRealtime()
        // The host activity is the context, so the shop screen starts without needing a new-task
        // flag.
        val intent = Intent(activity, ShopActivity::class.java)
        activity.startActivity(intent)
    }
}
