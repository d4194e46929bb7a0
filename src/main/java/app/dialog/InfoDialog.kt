/*
 * Wraps a full-screen dialog with a fixed info layout and no click handlers, so it closes only
 * when the owner calls dismiss().
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.RelativeLayout
import com.ixvolix.listenandwrite.english.R
import binding.InfoDialogBinding

class InfoDialog(context: Context) {
    private val dialog: Dialog =  Dialog(context, R.style.CustomDialog)

    init {
        val dialogBinding = InfoDialogBinding.inflate(LayoutInflater.from(context), null, false)
        // Must run before setContentView, since the window rejects feature requests once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(false)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Fills the screen, and because the window background is transparent, only the inflated
        // layout's own drawing is visible.
        dialog.window?.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show() {
        dialog.show()
    }
}
