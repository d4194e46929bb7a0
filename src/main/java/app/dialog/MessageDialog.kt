/*
 * Shows a full-screen, non-cancelable message box with an OK button and an optional cancel button,
 * and routes the choice to okCallback or cancelCallback. Callers assign the callbacks before
 * show(). Each button runs its callback and then dismisses the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Window
import android.widget.RelativeLayout
import com.ixvolix.listenandwrite.english.R
import binding.MessageDialogBinding
import app.util.setHidden

class MessageDialog(context: Context, message: String = "", subtitle: String? = null, hideCancel: Boolean = true) {
    private val dialog =  Dialog(context, R.style.CustomDialog)
    /**
     * When null, the button only dismisses. When set, the callback runs while the dialog is still
     * showing.
     */
    var okCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null

    init {
        val dialogBinding = MessageDialogBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(false)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.window?.setLayout(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        // Each button has its own timestamp, so a cancel tap does not block an OK tap that follows
        // quickly.
        var lastCancelClickTime = 0L
        dialogBinding.tvCancel.setOnClickListener {
            // Ignore clicks that come within 1000 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastCancelClickTime < 1000) return@setOnClickListener
            lastCancelClickTime = SystemClock.elapsedRealtime()
            cancelCallback?.invoke()
            dismiss()
        }

        var lastOkClickTime = 0L
        dialogBinding.tvOke.setOnClickListener {
            // Ignore clicks that come within 1000 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastOkClickTime < 1000) return@setOnClickListener
            lastOkClickTime = SystemClock.elapsedRealtime()
            okCallback?.invoke()
            dismiss()
        }

        // hideCancel defaults to true, which gives callers a single-button dialog unless they pass
        // false.
        dialogBinding.tvCancel.setHidden(hideCancel)
        dialogBinding.tvMessage.text = message
        // A null subtitle leaves the layout's own text in tvSubtitle untouched, while an empty
        // string would overwrite it.
        if (subtitle != null) {
            dialogBinding.tvSubtitle.text = subtitle
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show() {
        dialog.show()
    }
}
