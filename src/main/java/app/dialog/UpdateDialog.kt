/*
 * Shows a full-screen notice that cannot be cancelled and names the installed and new versions.
 * Its only action opens the store page from the given activity. Everything is wired in init, and
 * then show displays it. Back presses are disabled and nothing in this class dismisses the dialog,
 * so it stays up after the store page opens.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.ixvolix.listenandwrite.english.R
import com.ixvolix.listenandwriteenglish.utils.AppStoreHelper
import app.ui.binding.UpdateAppDialogBinding

class UpdateDialog(val activity: Activity, private val currentVersion: String,
                   private val newVersion: String) {
    private val dialog: Dialog
    init {
        dialog = Dialog(activity, R.style.CustomDialog)
        val binding = UpdateAppDialogBinding.inflate(LayoutInflater.from(activity), null, false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // currentVersion and newVersion are passed as the first and second format arguments of the
        // des_update_app string.
        binding.tvMessage.text = String.format(activity.getString(R.string.des_update_app), currentVersion, newVersion)
        // Ignores clicks that come within 1000 ms of the previous one
        var lastClickOke = 0L
        binding.tvOke.setOnClickListener {
            // The dialog stays open after a tap, so this check is what keeps a double tap from
            // opening the store twice within a second.
            if (SystemClock.elapsedRealtime() - lastClickOke < 1000) return@setOnClickListener
            lastClickOke = SystemClock.elapsedRealtime()
            AppStoreHelper.openStorePage(this.activity)
        }
    }

    public fun show(){
        dialog.show()
    }
}
