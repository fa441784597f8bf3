/*
 * Shows the signed-in user's account details and lets them switch between buyer and seller, open
 * profile and settings pages, or log out. onCreate reads the stored user and account type through
 * the SharedPreference singleton, parses the user from JSON and fills the views. Most actions end
 * the screen with RESULT_OK and an "OPEN_URL" extra on the launching intent, so the calling screen
 * decides what to load. Account-type switches and logout go through AccountViewModel, and their
 * LiveData results drive the loading indicator and navigation.
 */
package top.pritavel.freelancer.ui.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.google.gson.Gson

import top.pritavel.freelancer.R
import top.pritavel.freelancer.databinding.ActivityAccountBinding
import top.pritavel.freelancer.enums.AccountType
import top.pritavel.freelancer.model.User
import top.pritavel.freelancer.ui.viewmodel.AccountViewModel
import top.pritavel.freelancer.utils.AppConstants
import top.pritavel.freelancer.utils.AppConstants.Companion.PREFERENCES
import top.pritavel.freelancer.utils.Global
import top.pritavel.freelancer.utils.LoadingIndicator
import top.pritavel.freelancer.utils.SharedPreference
import top.pritavel.freelancer.utils.Util

/**
 * Holds the binding, context and view model as lateinit fields, so each is set in onCreate before
 * any listener can run.
 */
class AccountActivity : AppCompatActivity() {
    private lateinit var bind: ActivityAccountBinding
    private lateinit var context: Context
    private lateinit var viewModel: AccountViewModel
    /**
     * Public, unlike the other fields; it is shown before each view-model request and dismissed
     * when that request's result arrives.
     */
    lateinit var loadingIndicator: LoadingIndicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(bind.root)
        context = this
        viewModel = ViewModelProvider(this)[AccountViewModel::class.java]
        // Both reads are called before userJson and accountType are taken from the singleton
        // below.
        SharedPreference.getInstance().readUser(context)
        SharedPreference.getInstance().readAccountType(context)
        loadingIndicator = LoadingIndicator(context)


        val gson = Gson()
        val user: User = gson.fromJson(SharedPreference.getInstance().userJson, User::class.java)


        bind.apply {
            tvFullName.text = user.fullName
            tvEmail.text = user.email
            // An empty accountType on the parsed user shows Buyer; otherwise the label comes from
            // the stored preference, not from the user object.
            tvAccountType.text = if (user.accountType == "") {
                AccountType.Buyer.toString()
            } else {
                SharedPreference.getInstance().accountType
            }
            tvUserName.text = user.username
            // balanceAvailable is converted to Double and rounded by Util before it is put, with
            // the currency constant, into the balance format string.
            tvBalance.text = getString(
                R.string.balance_format,
                AppConstants.CURRENCY,
                Util().roundTheNumber(user.balanceAvailable.toDouble())
            )
            tvDateCreated.text = getString(R.string.member_since, user.createdAt)

            ivBack.setOnClickListener {
                finish()
            }


            // The button offers the opposite of the stored type, so any value other than Seller,
            // including an empty one, shows "switch to selling".
            if (SharedPreference.getInstance().accountType == AccountType.Seller.toString()) {
                bind.btnAccountType.text = getString(R.string.switch_to_buying)
            } else {
                bind.btnAccountType.text = getString(R.string.switch_to_selling)
            }
            // The preference is written before the server request, so the stored type flips even
            // while the request is still pending. A stored value that is neither Seller nor Buyer
            // matches no branch, and the tap does nothing.
            btnAccountType.setOnClickListener {
                val type =
                    SharedPreference.getInstance().accountType
                val isSeller =
                    type == AccountType.Seller.toString()
                if (isSeller) {

                    SharedPreference.getInstance().saveStringToPref(
                        context,
                        PREFERENCES.ACCOUNT_TYPE.toString(),
                        AccountType.Buyer.toString()
                    )

                    loadingIndicator.show()
                    // The safe call skips observing when the view model returns null. Otherwise
                    // the first emission closes the screen with RESULT_OK and reuses the launching
                    // intent as the result.
                    viewModel.updateAccountType(user.id, AccountType.Buyer.toString())
                        ?.observe(this@AccountActivity) {
                            loadingIndicator.dismiss()
                            Toast.makeText(this@AccountActivity, "Switched to Buying", Toast.LENGTH_SHORT)
                                .show()
                            intent.putExtra("OPEN_URL", "https://app.example/")
                            setResult(RESULT_OK, intent)
                            finish()
                        }

                } else if (type == AccountType.Buyer.toString()) {

                    SharedPreference.getInstance().saveStringToPref(
                        context,
                        PREFERENCES.ACCOUNT_TYPE.toString(),
                        AccountType.Seller.toString()
                    )

                    loadingIndicator.show()
                    viewModel.updateAccountType(user.id, AccountType.Seller.toString())
                        ?.observe(this@AccountActivity) {
                            loadingIndicator.dismiss()
                            Toast.makeText(this@AccountActivity, "Switched to Selling", Toast.LENGTH_SHORT)
                                .show()
                            intent.putExtra("OPEN_URL", "https://app.example/")
                            setResult(RESULT_OK, intent)
                            finish()
                        }

                }
            }


            // The avatar URL is the storage base plus fileFolder/uid.fileExtension, each read from
            // the user's avatar through a safe call.
            Glide.with(this@AccountActivity).load(
                "https://app.example/public/storage/" +
                        "${user.avatar?.fileFolder}/" +
                        "${user.avatar?.uid}." +
                        "${user.avatar?.fileExtension}"
            ).into(bind.ivAvatar)
        }

        setListeners()
    }

    /**
     * Each profile row sets a different OPEN_URL extra on the same launching intent and finishes
     * with RESULT_OK; this screen loads nothing itself.
     */
    private fun setListeners() {
        bind.tvViewProfile.setOnClickListener {
            intent.putExtra("OPEN_URL", "https://app.example/profile/userdemo")
            setResult(RESULT_OK, intent)
            finish()
        }

        bind.tvEditProfile.setOnClickListener {
            intent.putExtra("OPEN_URL", "https://app.example/account/profile")
            setResult(RESULT_OK, intent)
            finish()
        }

        bind.tvAccountSettings.setOnClickListener {
            intent.putExtra("OPEN_URL", "https://app.example/account/settings")
            setResult(RESULT_OK, intent)
            finish()
        }

        bind.tvUpdatePassword.setOnClickListener {
            intent.putExtra("OPEN_URL", "https://app.example/account/password")
            setResult(RESULT_OK, intent)
            finish()
        }

        bind.tvLogout.setOnClickListener {
            // Logout runs only from the dialog's positive button; the negative button just closes
            // the dialog.
            MaterialAlertDialogBuilder(context)
                .setTitle(getString(R.string.logout))
                .setMessage(getString(R.string.logout_msg))
                .setPositiveButton(getString(R.string.logout)) { _, _ ->
                    logOut()
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                .show()
        }
    }

    /**
     * Local preferences are cleared before the server logout, and the provider-specific sign-out
     * waits until appLogout emits. Each branch dismisses the loader and opens LoginActivity with
     * FLAG_ACTIVITY_CLEAR_TOP; this method does not call finish.
     */
    private fun logOut() {
        SharedPreference.getInstance().clear(this)
        loadingIndicator.show()
        viewModel.appLogout()?.observe(
            this
        ) {
            val provider = SharedPreference.getInstance().provider
            if (provider == "google") {
                val global = Global.instance
                // A Google sign-in client is built here only so that signOut can be called on it.
                // Its options ask for an ID token, a server auth code and the email.
                val mGoogleSignInOptions = GoogleSignInOptions.Builder(
                    GoogleSignInOptions.DEFAULT_SIGN_IN
                )
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestServerAuthCode(global.googleClientId)
                    .requestEmail()
                    .build()
                val mGoogleSignInClient = GoogleSignIn.getClient(this, mGoogleSignInOptions)
                // The loader is dismissed and LoginActivity is started only after Google's signOut
                // task completes, whether or not it succeeded.
                mGoogleSignInClient.signOut().addOnCompleteListener(this) {
                    loadingIndicator.dismiss()
                    val intent =
                        Intent(applicationContext, LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            } else if (provider == "github") {
                // The github branch signs out of Firebase auth directly, then navigates right away
                // without waiting on a task.
                Firebase.auth.signOut()
                loadingIndicator.dismiss()
                val intent =
                    Intent(applicationContext, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            } else {
                // Any other provider value, including null, skips the external sign-out and only
                // opens the login screen.
                loadingIndicator.dismiss()
                val intent =
                    Intent(applicationContext, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }
}
