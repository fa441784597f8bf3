/*
 * Wraps one Dialog built from the loading_view layout. Callers show it before a request and
 * dismiss it afterwards, and they can turn off back-press cancelling through setCancelable.
 */
package top.pritavel.freelancer.utils

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import top.pritavel.freelancer.R

/**
 * A dialog with a progress circle, shown while a request runs.
 */
class LoadingIndicator(mContext: Context) {
    private val dialog = Dialog(mContext)

    init {
        dialog.setContentView(R.layout.loading_view)
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent))
        )
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }
}
