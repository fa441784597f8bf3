/*
 * Runs the sign-up screen. Email sign-up goes to the view model, and the result is shown in a
 * dialog or a toast. Google, GitHub (through Firebase OAuth) and Facebook sign-in each get a token
 * or account, pass it to a matching view model login call, and send the LiveData response to
 * processLogin. processLogin stores the user in shared preferences and opens the main screen.
 * Before each async step the loading indicator is shown, and the callbacks dismiss it. onCreate
 * must run the configure methods before setListeners, because the click handlers read the lateinit
 * fields those methods set.
 */
package top.pritavel.freelancer.ui.views

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import top.pritavel.freelancer.MainActivity
import top.pritavel.freelancer.R
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.databinding.ActivityRegisterBinding
import top.pritavel.freelancer.enums.AccountType
import top.pritavel.freelancer.model.User
import top.pritavel.freelancer.ui.dialogs.GitHubDialog
import top.pritavel.freelancer.ui.viewmodel.RegisterViewModel
import top.pritavel.freelancer.utils.AppConstants
import top.pritavel.freelancer.utils.Global
import top.pritavel.freelancer.utils.LoadingIndicator
import top.pritavel.freelancer.utils.SharedPreference

class RegisterActivity : AppCompatActivity() {

    /**
     * Stays null until the Facebook button is tapped, so onActivityResult's safe call ignores
     * results that come before that.
     */
    private var callbackManager: CallbackManager? = null
    private lateinit var context: Context
    private lateinit var bind: ActivityRegisterBinding
    private lateinit var sp: SharedPreference
    internal lateinit var loadingIndicator: LoadingIndicator
    private lateinit var mGoogleSignInOptions: GoogleSignInOptions
    private lateinit var viewModel: RegisterViewModel
    private var mGoogleSignInClient: GoogleSignInClient? = null

    /**
     * Created once in configureGitHubSignIn. Each GitHub tap adds the chosen login and the scope
     * to this same builder before build() is called.
     */
    internal lateinit var provider: OAuthProvider.Builder
    private lateinit var firebaseAuth: FirebaseAuth

    /**
     * Registered as a property initializer because Activity Result APIs must be registered before
     * the activity reaches STARTED. The indicator is dismissed first because the Google UI has
     * returned, whether it succeeded or was cancelled.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            loadingIndicator.dismiss()
            val data = result.data
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Throws ApiException on failure or cancel, which jumps to the catch block. The
                // account it returns is ignored, and the last signed-in account is read instead.
                task.getResult(ApiException::class.java)
                val googleAccount = GoogleSignIn.getLastSignedInAccount(this)
                // When there is no account it returns quietly, and the indicator is already
                // dismissed.
                if (googleAccount == null) return@registerForActivityResult

                loadingIndicator.show()
                // The safe call skips observing when the view model returns no LiveData.
                viewModel.loginWithGoogle(this, googleAccount)?.observe(this) { response ->
                    loadingIndicator.dismiss()
                    processLogin(response, "google")
                }
            } catch (e: ApiException) {
                // The ApiException status code indicates the detailed failure reason.
                Log.e("Error", e.toString())
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(bind.root)
        context = this
        sp = SharedPreference.getInstance()
        sp.readLoginCredentials(context)

        loadingIndicator = LoadingIndicator(context)
        // The user cannot dismiss the indicator while a request is in flight.
        loadingIndicator.setCancelable(false)
        viewModel = ViewModelProvider(this)[RegisterViewModel::class.java]

        bind.ivBack.setOnClickListener { finish() }
        // The back arrow and the log-in link both finish this screen and return to whatever
        // activity started it.
        bind.tvLogin.setOnClickListener { finish() }

        bind.btnRegister.setOnClickListener {
            val email = bind.etEmail.text.toString()
            val password = bind.etPassword.text.toString()
            val fullName = bind.etFullName.text.toString()
            val username = bind.etUsername.text.toString()
            // Raw text is read at click time. No field is checked for emptiness here.
            register(email, password, fullName, username)
        }

        //ALL LOGIN METHOD BUTTON
        val global = Global.instance
        // A flag of exactly 1 shows the button, and any other value hides it.
        bind.btnGoogle.visibility = if (global.googleLoginStatus == 1) View.VISIBLE else View.GONE
        bind.btnGithub.visibility = if (global.githubLoginStatus == 1) View.VISIBLE else View.GONE

        // The divider is hidden only when all five flags are 0. For example, linkedinLoginStatus =
        // 2 with all the others at 0 keeps it visible.
        if (global.googleLoginStatus == 0
            && global.facebookLoginStatus == 0
            && global.githubLoginStatus == 0
            && global.twitterLoginStatus == 0
            && global.linkedinLoginStatus == 0
        ) {
            bind.lytDivider.visibility = View.GONE
        }

        //AUTH INITIALIZATION
        configureGoogleSignIn()
        // The setListeners handlers read firebaseAuth, provider and mGoogleSignInClient, so these
        // calls must come first.
        configureGitHubSignIn()
        configureFacebookSignIn()
        setListeners()
    }

    private fun setListeners() {
        // The indicator is shown before the Google UI opens, and resultLauncher dismisses it when
        // that UI returns.
        bind.btnGoogle.setOnClickListener {
            loadingIndicator.show()
            signInWithGoogle()
        }

        bind.btnGithub.setOnClickListener {
            // The email picked in the dialog is passed as GitHub's "login" parameter, and the
            // user:email scope is requested before the Firebase flow starts.
            GitHubDialog().show(this) { email ->
                provider.apply {
                    addCustomParameter("login", email)
                    scopes = listOf("user:email")
                }
                signInWithGitHub()
            }
        }

        bind.btnFacebook.setOnClickListener {
            // Each tap creates a new CallbackManager and registers it with the LoginManager
            // singleton. onActivityResult forwards results to the latest one.
            callbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().logInWithReadPermissions(
                this,
                listOf("email")
            )

            // Registering after the login call is fine, because the result arrives later through
            // onActivityResult.
            LoginManager.getInstance().registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        val accessToken = result.accessToken.token
                        // The Facebook token is saved under ACCESS_TOKEN before the backend login,
                        // so it stays stored even if that login fails.
                        SharedPreference.getInstance().saveStringToPref(
                            context,
                            AppConstants.Companion.PREFERENCES.ACCESS_TOKEN.toString(),
                            accessToken
                        )
                        loadingIndicator.show()
                        viewModel.loginWithFacebook(accessToken).observe(this@RegisterActivity) { response ->
                            loadingIndicator.dismiss()
                            processLogin(response, "facebook")
                        }
                    }

                    // No indicator has been shown on this path yet, so there is nothing to dismiss
                    // on cancel.
                    override fun onCancel() {

                    }

                    override fun onError(error: FacebookException) {
                        Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show()
                    }
                })
        }
    }

    // The Facebook login activity answers here; its callback manager hands the result on.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    //GITHUB SIGNIN
    internal fun signInWithGitHub() {
        loadingIndicator.show()
        // A pending result exists when an earlier provider flow is still in progress. Its success
        // only dismisses the indicator and does not call the backend login.
        val pendingResultTask = firebaseAuth.pendingAuthResult
        if (pendingResultTask != null) {
            pendingResultTask
                .addOnSuccessListener {
                    loadingIndicator.dismiss()
                }
                .addOnFailureListener {
                    loadingIndicator.dismiss()
                    Toast.makeText(this, it.toString(), Toast.LENGTH_LONG).show()
                }
        } else {
            // Opens Firebase's web flow with the builder as configured by the GitHub dialog
            // callback.
            val task = firebaseAuth.startActivityForSignInWithProvider(this, provider.build())
            task.addOnSuccessListener { authResult ->
                val credential = authResult.credential as OAuthCredential
                // The GitHub OAuth access token is what gets stored and sent to the backend login.
                val accessToken = credential.accessToken!!
                SharedPreference.getInstance()
                    .saveStringToPref(
                        context,
                        AppConstants.Companion.PREFERENCES.ACCESS_TOKEN.toString(),
                        accessToken
                    )

                // The indicator shown at the start stays up until the backend answers.
                viewModel.loginWithGitHub(accessToken)?.observe(this) { response ->
                    loadingIndicator.dismiss()
                    processLogin(response, "github")
                }
            }.addOnFailureListener {
                loadingIndicator.dismiss()
                Toast.makeText(this, it.toString(), Toast.LENGTH_LONG).show()
            }
        }
    }

    //GOOGLE SIGNIN
    private fun signInWithGoogle() {
        // The client is set in configureGoogleSignIn, which onCreate runs before any listener can
        // fire.
        val signInIntent: Intent = mGoogleSignInClient!!.signInIntent
        resultLauncher.launch(signInIntent)
    }

    private fun configureFacebookSignIn() {
        FacebookSdk.sdkInitialize(applicationContext)
    }

    private fun configureGitHubSignIn() {
        firebaseAuth = Firebase.auth
        provider = OAuthProvider.newBuilder("github.com")
    }

    private fun configureGoogleSignIn() {
        val global = Global.instance
        // Asks for an ID token for the web client id, a server auth code for
        // global.googleClientId, and the email.
        mGoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestServerAuthCode(global.googleClientId)
                .requestEmail()
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, mGoogleSignInOptions)
    }

    private fun register(email: String, pass: String, fullName: String, username: String) {
        loadingIndicator.show()
        // The indicator is dismissed only when the LiveData emits.
        viewModel.register(email, pass, fullName, username)?.observe(this) { response ->
            loadingIndicator.dismiss()
            val msg = response.message
            // Only the exact status "success" counts. Any other status shows the server's message.
            if (response.status == "success") {
                MaterialAlertDialogBuilder(context)
                    .setTitle(getString(R.string.sign_up_success))
                    .setMessage(getString(R.string.sign_up_success_msg))
                    .setNegativeButton(getString(R.string.close)) { _: DialogInterface?, _: Int -> }
                    .setPositiveButton(getString(R.string.log_in)) { _: DialogInterface?, _: Int ->
                        finish()
                        // finish() does not stop this lambda, so LoginActivity still starts and
                        // replaces this screen.
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                    .show()
            } else Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The provider parameter shadows the OAuthProvider field and is the tag stored under PROVIDER,
     * such as "google".
     */
    internal fun processLogin(response: ApiResponse, provider: String) {
        // Callers have already dismissed the indicator, and dismissing it again here covers any
        // other caller.
        loadingIndicator.dismiss()
        val message = response.message
        val status = response.status
        val data = response.data
        // Parsed before the status check. Gson returns null for null data, and user is only used
        // in the branch that requires data to be non-null.
        val user = Gson().fromJson(data, User::class.java)
        if (status == "success" && data != null) {
            SharedPreference.getInstance()
                .saveStringToPref(context, AppConstants.Companion.PREFERENCES.EMAIL.toString(), user.email)
            SharedPreference.getInstance()
                .saveStringToPref(context, AppConstants.Companion.PREFERENCES.PASSWORD.toString(), "")
            SharedPreference.getInstance()
                .saveStringToPref(
                    context,
                    AppConstants.Companion.PREFERENCES.PROVIDER.toString(),
                    provider
                )
            // The raw JSON is stored as well as the parsed fields, so later screens can rebuild
            // the user.
            SharedPreference.getInstance()
                .saveStringToPref(context, AppConstants.Companion.PREFERENCES.USER_JSON.toString(), data)

            // "seller" maps to Seller. "buyer", any other value and null all map to Buyer.
            SharedPreference.getInstance()
                .saveStringToPref(
                    context,
                    AppConstants.Companion.PREFERENCES.ACCOUNT_TYPE.toString(),
                    if (user.accountType == "buyer") AccountType.Buyer.toString()
                    else if (user.accountType == "seller") AccountType.Seller.toString()
                    else AccountType.Buyer.toString()
                )
            val intent = Intent(this, MainActivity::class.java)
            // This activity is not finished here, so it stays on the back stack under
            // MainActivity.
            startActivity(intent)
        } else Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
