/*
 * Shows a full-screen, cancelable speed picker with eight fixed choices from 0.25 to 2.0 and
 * reports the tapped one through listener. The dialog and every click handler are built once in
 * init, so one instance can be shown, dismissed and shown again. Each handler invokes listener
 * before calling dismiss, so the callback runs while the dialog is still open. Because listener is
 * read at click time, it may be assigned after construction.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.ixvolix.listenandwrite.english.R
import app.ui.binding.SpeedDialogBinding

class PlaybackSpeedDialog(context: Context) {
    private val dialog: Dialog

    /**
     * When this is null, a tap still closes the dialog but reports no speed.
     */
    var listener: ((speed: Double) -> Unit)? = null

    init {
        dialog = Dialog(context, R.style.CustomDialog)
        val binding = SpeedDialogBinding.inflate(LayoutInflater.from(context), null, false)
        // requestWindowFeature has to run before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        // The transparent background and the MATCH_PARENT size let the inflated layout fill the
        // whole window without the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Each button ignores clicks that come within 1000 ms of its previous one

        // 0,25
        var lastClick025 = 0L
        binding.tv025.setOnClickListener {
            // Starting from 0 lets the first tap through, because elapsedRealtime counts
            // milliseconds since boot. The timestamps are captured in init, so they survive
            // dismiss and show. For example, a tap at 5000 ms, then a reopen and a tap on the same
            // button at 5600 ms, is ignored.
            if (SystemClock.elapsedRealtime() - lastClick025 < 1000) return@setOnClickListener
            lastClick025 = SystemClock.elapsedRealtime()
            listener?.invoke(0.25)
            dismiss()
        }

        // 0,5
        var lastClick05 = 0L
        binding.tv05.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClick05 < 1000) return@setOnClickListener
            lastClick05 = SystemClock.elapsedRealtime()
            listener?.invoke(0.5)
            dismiss()
        }

        // 0,75
        var lastClick075 = 0L
        binding.tv075.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClick075 < 1000) return@setOnClickListener
            lastClick075 = SystemClock.elapsedRealtime()
            listener?.invoke(0.75)
            dismiss()
        }

        // 1,0
        var lastClickNormal = 0L
        binding.tvNormal.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickNormal < 1000) return@setOnClickListener
            lastClickNormal = SystemClock.elapsedRealtime()
            listener?.invoke(1.0)
            dismiss()
        }

        // 1,25
        var lastClick125 = 0L
        binding.tv125.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClick125 < 1000) return@setOnClickListener
            lastClick125 = SystemClock.elapsedRealtime()
            listener?.invoke(1.25)
            dismiss()
        }

        // 1,5
        var lastClick15 = 0L
        binding.tv15.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClick15 < 1000) return@setOnClickListener
            lastClick15 = SystemClock.elapsedRealtime()
            listener?.invoke(1.5)
            dismiss()
        }

        // 1,75
        var lastClick175 = 0L
        binding.tv175.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClick175 < 1000) return@setOnClickListener
            lastClick175 = SystemClock.elapsedRealtime()
            listener?.invoke(1.75)
            dismiss()
        }

        // 2
        var lastClick2 = 0L
        binding.tv2.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClick2 < 1000) return@setOnClickListener
            lastClick2 = SystemClock.elapsedRealtime()
            listener?.invoke(2.0)
            dismiss()
        }
    }

    /**
     * Safe to call when the dialog is already hidden.
     */
    fun dismiss() {
        dialog.dismiss()
    }

    fun show() {
        dialog.show()
    }
}
