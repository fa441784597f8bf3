/*
 * Lets the user ask for a password reset email. A submit tap reads the email field and checks it
 * with Util. Only a valid address reaches resetPassword, which shows the loading indicator and
 * observes the view model's response. A "success" status opens a dialog whose Close button
 * finishes this screen and starts LoginActivity. Any other status only dismisses the indicator.
 */
package top.pritavel.freelancer.ui.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import top.pritavel.freelancer.R
import top.pritavel.freelancer.databinding.ActivityForgotPasswordBinding
import top.pritavel.freelancer.ui.viewmodel.ForgotPasswordViewModel
import top.pritavel.freelancer.utils.LoadingIndicator
import top.pritavel.freelancer.utils.Util

class ForgotPasswordActivity: AppCompatActivity() {
    private lateinit var bind: ActivityForgotPasswordBinding
    private lateinit var context: Context
    private lateinit var loadingIndicator: LoadingIndicator
    private lateinit var viewModel: ForgotPasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(bind.root)
        context = this

        viewModel = ViewModelProvider(this)[ForgotPasswordViewModel::class.java]
        loadingIndicator = LoadingIndicator(context)

        bind.ivBack.setOnClickListener { finish() }
        bind.btnSubmit.setOnClickListener {
            val email = bind.etEmail.text.toString()
            // Check if email is valid
            if (!Util().isValidEmail(email)) {
                // An invalid address only marks the field with an error, and no request is sent.
                bind.etEmail.error = "Invalid Email"
            } else {
                resetPassword(email)
            }
        }
    }

    private fun resetPassword(email: String) {
        loadingIndicator.show()

        val data = viewModel.resetPassword(email)
        // The observer is bound to this activity's lifecycle, and each submit tap adds a new
        // observer for a fresh request.
        data?.observe(this) { apiResponse ->
            loadingIndicator.dismiss()
            if (apiResponse.status == "success") {
                MaterialAlertDialogBuilder(context)
                    .setTitle(getString(R.string.email_sent))
                    .setMessage(getString(R.string.forgot_password_message))
                    .setNegativeButton(getString(R.string.close)) { _, _ ->
                        finish()
                        // finish() does not end this lambda, so LoginActivity still starts and
                        // takes this screen's place in the back stack.
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                    .show()
            }
        }
    }
}
