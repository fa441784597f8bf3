/*
 * Shows a full-screen dialog that asks for an email and hands the typed text to a callback when
 * the user continues. Back presses and outside touches are ignored. Cancel or a tap on the outer
 * layout closes it without calling back.
 */
package top.pritavel.freelancer.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import top.pritavel.freelancer.R

class GitHubDialog {
    fun show(
        mContext: Context,
        callback: (String) -> Unit,
    ) {
        val dialog = Dialog(mContext)
        dialog.setContentView(R.layout.dialog_github)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent))
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        val btnContinue: MaterialButton = dialog.findViewById(R.id.btnContinue)
        val btnCancel: MaterialButton = dialog.findViewById(R.id.btnCancel)
        val etEmail: EditText = dialog.findViewById(R.id.etEmail)
        val lytMain: LinearLayout = dialog.findViewById(R.id.lytMain)

        btnContinue.setOnClickListener {
            // The text is passed as typed, even when empty; the callback runs before the dialog is
            // dismissed.
            callback(etEmail.text.toString())
            dialog.dismiss()
        }

        lytMain.setOnClickListener {
            dialog.dismiss()
        }

        btnCancel.setOnClickListener { dialog.dismiss() }
    }
}
