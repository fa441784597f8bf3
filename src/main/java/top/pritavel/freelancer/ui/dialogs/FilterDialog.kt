/*
 * Shows a full-screen dialog, prefilled with the current price bounds and rating, and reports the
 * user's filter through a callback. Views are looked up after show(), once the layout is attached.
 * Only the filter button calls the callback; cancel and taps on the outer layout just close the
 * dialog.
 */
package top.pritavel.freelancer.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import top.pritavel.freelancer.R

class FilterDialog {
    fun show(
        mContext: Context,
        currMin: String,
        currMax: String,
        currRating: String,
        callback: (String?, String?, String?) -> Unit,
    ) {
        val dialog = Dialog(mContext)
        dialog.setContentView(R.layout.dialog_filter)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent))
        )
        // With both flags off, neither the back key nor an outside touch closes the dialog, so the
        // buttons and the outer layout are the only exits.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        val btnFilter: MaterialButton = dialog.findViewById(R.id.btnFilter)
        val btnCancel: MaterialButton = dialog.findViewById(R.id.btnCancel)
        val rbFilter: RatingBar = dialog.findViewById(R.id.rbFilter)
        val btnClearRating: ImageButton = dialog.findViewById(R.id.btnClearRating)
        val etMinPrice: EditText = dialog.findViewById(R.id.etMinPrice)
        val etMaxPrice: EditText = dialog.findViewById(R.id.etMaxPrice)
        val lytMain: LinearLayout = dialog.findViewById(R.id.lytMain)
        val cvMain: MaterialCardView = dialog.findViewById(R.id.cvMain)

        btnClearRating.setOnClickListener {
            rbFilter.rating = 0F
        }

        // currRating must parse as a float, such as "3.5"; any other text throws here.
        rbFilter.rating = currRating.toFloat()
        etMinPrice.setText(currMin)
        etMaxPrice.setText(currMax)

        btnFilter.setOnClickListener {
            // Blank or non-integer text becomes null, so "" or "12.5" give null rather than an
            // error.
            val min = etMinPrice.text.toString().toIntOrNull()
            val max = etMaxPrice.text.toString().toIntOrNull()

            if (min != null && max != null) {
                // Runs only when both bounds parse: min 500 with max 100 shows the toast and
                // leaves the dialog open.
                if (min > max) {
                    Toast.makeText(
                        mContext,
                        "Minimum price should be lesser than maximum price",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    callback(min.toString(), max.toString(), rbFilter.rating.toString())
                    dialog.dismiss()
                }
            } else {
                // If either bound is missing, no comparison is made and null is passed for that
                // side; a cleared rating arrives as "0.0".
                callback(min?.toString(), max?.toString(), rbFilter.rating.toString())
                dialog.dismiss()
            }
        }

        lytMain.setOnClickListener {
            dialog.dismiss()
        }

        // Takes clicks on the card so they do not reach the outer layout's dismiss listener.
        cvMain.setOnClickListener { }

        btnCancel.setOnClickListener { dialog.dismiss() }
    }
}
