/*
 * Collects a bug report typed by the user and hands it to an email app through a mail chooser.
 * Cancel and Send both debounce and call KeyboardUtils.hideKeyboard on the root view. Send builds
 * a mailto intent from the trimmed text and closes the dialog only when that text is non-empty.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Window
import android.widget.RelativeLayout
import android.widget.Toast
import com.ixvolix.listenandwrite.english.R
import app.ui.binding.ReportBugDialogBinding
import app.util.KeyboardUtils

@SuppressLint("SetTextI18n", "IntentReset")
class ReportBugDialog(private val context: Context) {
    private val dialog =  Dialog(context, R.style.CustomDialog)

    init {
        val dialogBinding = ReportBugDialogBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(false)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.window?.setLayout(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        var lastCancelClickTime = 0L
        dialogBinding.tvCancel.setOnClickListener {
            // Ignore clicks that come within 1000 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastCancelClickTime < 1000) return@setOnClickListener
            lastCancelClickTime = SystemClock.elapsedRealtime()
            KeyboardUtils.hideKeyboard(context, dialogBinding.root)
            dismiss()
        }

        var lastSendClickTime = 0L
        dialogBinding.tvSend.setOnClickListener {
            // Ignore clicks that come within 1000 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastSendClickTime < 1000) return@setOnClickListener
            // The timestamp is set even when the text turns out empty, so a second Send within
            // 1000 ms is dropped.
            lastSendClickTime = SystemClock.elapsedRealtime()
            KeyboardUtils.hideKeyboard(context, dialogBinding.root)
            val comment = dialogBinding.edtFeedback.text.toString().trim()
            // Blank or whitespace-only input does nothing beyond hiding the keyboard, and the
            // dialog stays open for editing.
            if (comment.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a mailto: URI limits handlers to email apps. The recipient,
                // subject and body travel as extras.
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Listen&Write Report Bug")
                intent.putExtra(Intent.EXTRA_TEXT, comment)

                try {
                    context.startActivity(Intent.createChooser(intent, "Send mail..."))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
                }
                dismiss()
            }
        }
    }


    fun dismiss() {
        dialog.dismiss()
    }

    fun show() {
        dialog.show()
    }
}
