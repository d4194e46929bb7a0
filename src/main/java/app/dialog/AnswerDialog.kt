/*
 * Shows a full-screen dialog with an answer text and a reward button labelled with a point count,
 * and reports which of its two actions was picked through Listener. The caller sets listener and
 * then calls show(). Each click handler debounces, notifies the listener, then dismisses the
 * dialog.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Window
import android.widget.RelativeLayout
import com.ixvolix.listenandwrite.english.R
import binding.AnswerDialogBinding

@SuppressLint("SetTextI18n")
class AnswerDialog(context: Context, answer: String, points: Int) {
    private val dialog: Dialog =  Dialog(context, R.style.CustomDialog)
    /**
     * Null by default, in which case clicks still debounce and dismiss but notify no one.
     */
    var listener: Listener? = null

    interface Listener {
        fun onNextClicked()
        fun onAdsClicked()
    }

    init {
        val dialogBinding = AnswerDialogBinding.inflate(LayoutInflater.from(context), null, false)
        // Must run before setContentView, since the window rejects feature requests once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        // The back key can close this dialog without calling either Listener method.
        dialog.setCancelable(true)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.window?.setLayout(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        // Each button keeps its own timestamp in this closure, and ignored clicks do not update
        // it. A start of 0 lets the first click through: a tap at 5000 ms passes, one at 5600 ms
        // is dropped (600 < 1000), and one at 6100 ms passes (1100 since the last accepted tap).
        var lastNextClickTime = 0L
        dialogBinding.tvNextQuestion.setOnClickListener {
            // Ignore clicks that come within 1000 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastNextClickTime < 1000) return@setOnClickListener
            lastNextClickTime = SystemClock.elapsedRealtime()
            listener?.onNextClicked()
            dismiss()
        }

        dialogBinding.tvAnswer.text = answer
        dialogBinding.btnAds.tvReward.text = "+ $points"

        var lastAdsClickTime = 0L
        dialogBinding.btnAds.root.setOnClickListener {
            // Ignore clicks that come within 1000 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastAdsClickTime < 1000) return@setOnClickListener
            lastAdsClickTime = SystemClock.elapsedRealtime()
            listener?.onAdsClicked()
            dismiss()
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show() {
        dialog.show()
    }

}
