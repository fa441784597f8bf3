/*
 * Signs a user in by email and password or through Google, GitHub (via Firebase OAuth) or
 * Facebook, saves the session in SharedPreference and opens MainActivity. On create it loads
 * stored credentials and requests the login settings. When the settings arrive, it fills Global
 * with provider client ids and on/off flags, shows or hides provider buttons, configures Google
 * and GitHub, and tries an automatic login from the stored values. Each social path gets a
 * provider token, passes it to a LoginViewModel call that returns observable data, and hands the
 * ApiResponse to processLogin; the email path uses checkLogin instead. Google and GitHub sign-in
 * rely on a successful settings response, because only that sets mGoogleSignInClient, firebaseAuth
 * and provider.
 */
package top.pritavel.freelancer.ui.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import org.json.JSONObject
import top.pritavel.freelancer.MainActivity
import top.pritavel.freelancer.R
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.databinding.ActivityLoginBinding
import top.pritavel.freelancer.enums.AccountType
import top.pritavel.freelancer.model.User
import top.pritavel.freelancer.ui.dialogs.GitHubDialog
import top.pritavel.freelancer.ui.viewmodel.LoginViewModel
import top.pritavel.freelancer.utils.AppConstants.Companion.PREFERENCES
import top.pritavel.freelancer.utils.Global
import top.pritavel.freelancer.utils.LoadingIndicator
import top.pritavel.freelancer.utils.SharedPreference
import top.pritavel.freelancer.utils.Util

class LoginActivity : AppCompatActivity() {

    private lateinit var bind: ActivityLoginBinding
    private lateinit var context: Context
    private lateinit var sp: SharedPreference
    private lateinit var global: Global
    private lateinit var viewModel: LoginViewModel
    /**
     * Created anew on each Facebook button tap and read by onActivityResult; while it is null, the
     * forward there is skipped.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * True while the password is shown as plain text; flipped after each tap on the eye icon.
     */
    private var isPasswordShown = false

    private lateinit var mGoogleSignInOptions: GoogleSignInOptions
    /**
     * Stays null until configureGoogleSignIn succeeds; signInWithGoogle dereferences it with !!.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * The same builder is reused across GitHub attempts; the dialog callback adds the login hint
     * and scopes before signInWithGitHub builds it.
     */
    internal lateinit var provider: OAuthProvider.Builder
    private lateinit var firebaseAuth: FirebaseAuth
    internal lateinit var loadingIndicator: LoadingIndicator

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires; it receives the Google sign-in intent's result for both button
     * and automatic logins.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            loadingIndicator.dismiss()
            val data = result.data
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which jumps
                // to the catch; the account it returns is unused, since the last signed-in account
                // is read next.
                task.getResult(ApiException::class.java)
                val acct = GoogleSignIn.getLastSignedInAccount(this)
                if (acct != null) {
                    // During an automatic login the lytLoggingIn overlay already covers the
                    // screen, so the indicator is added only for button-started sign-ins.
                    if (bind.lytLoggingIn.visibility != View.VISIBLE) {
                        loadingIndicator.show()
                    }
                    val data = viewModel.loginWithGoogle(this, acct)
                    if (data != null) {
                        data.observe(this) { apiResponse ->
                            loadingIndicator.dismiss()
                            processLogin(apiResponse, "google")
                        }
                    }
                }
            } catch (e: ApiException) {
                Log.e("Error", e.toString())
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        installSplashScreen()
        bind = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(bind.root)

        context = this@LoginActivity
        sp = SharedPreference.getInstance()
        // Loads the stored email, password, access token and provider into sp; checkIfLoggedIn
        // reads them once the settings arrive.
        sp.readLoginCredentials(context)
        global = Global.instance

        loadingIndicator = LoadingIndicator(context)
        // Not cancelable, so the user cannot dismiss it while a request is pending.
        loadingIndicator.setCancelable(false)
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        // The overlay covers the form until the settings response arrives; its empty click
        // listener in setListeners swallows taps meanwhile.
        bind.lytLoggingIn.visibility = View.VISIBLE

        getLoginSettings()
        setListeners()
    }

    private fun getLoginSettings() {
        val loginSettings = viewModel.getLoginSettings()
        if (loginSettings != null) {
            loginSettings.observe(this) { apiResponse ->
                // Without the settings (null when the call fails) the screen still opens, with the
                // email and Facebook sign-in, which need none
                bind.lytLoggingIn.visibility = View.GONE
                // Runs whatever the response holds, so the Facebook button works even when the
                // settings failed.
                configureFacebookSignIn()
                if (apiResponse?.data != null) {
                    // Each is_*_login flag is compared with 1 for shown and 0 for off; for example
                    // is_google_login 1 makes btnGoogle visible below.
                    val jsonObject = JSONObject(apiResponse.data)

                    global.facebookClientId = jsonObject.getString("facebook_client_id")
                    global.facebookClientSecret = jsonObject.getString("facebook_client_secret")
                    global.twitterClientId = jsonObject.getString("twitter_client_id")
                    global.twitterClientSecret = jsonObject.getString("twitter_client_secret")
                    global.googleClientId = jsonObject.getString("google_client_id")
                    global.googleClientSecret = jsonObject.getString("google_client_secret")
                    global.githubClientId = jsonObject.getString("github_client_id")
                    global.githubClientSecret = jsonObject.getString("github_client_secret")
                    global.linkedinClientId = jsonObject.getString("linkedin_client_id")
                    global.linkedinClientSecret = jsonObject.getString("linkedin_client_secret")
                    global.facebookLoginStatus = jsonObject.getInt("is_facebook_login")
                    global.googleLoginStatus = jsonObject.getInt("is_google_login")
                    global.twitterLoginStatus = jsonObject.getInt("is_twitter_login")
                    global.githubLoginStatus = jsonObject.getInt("is_github_login")
                    global.linkedinLoginStatus = jsonObject.getInt("is_linkedin_login")

                    // The Facebook button's visibility is left as laid out; the Twitter and
                    // LinkedIn flags only count toward hiding the divider.
                    bind.btnGoogle.visibility = if (global.googleLoginStatus == 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    bind.btnGithub.visibility = if (global.githubLoginStatus == 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The divider hides only when all five flags are 0; a single flag of 1, say
                    // GitHub's, keeps it.
                    if (global.googleLoginStatus == 0 && global.facebookLoginStatus == 0 && global.githubLoginStatus == 0 && global.twitterLoginStatus == 0 && global.linkedinLoginStatus == 0) {
                        bind.lytDivider.visibility = View.GONE
                    }

                    // Google and GitHub must be configured before checkIfLoggedIn, whose Google
                    // and GitHub branches use mGoogleSignInClient, firebaseAuth and provider.
                    configureGoogleSignIn()
                    configureGitHubSignIn()
                    checkIfLoggedIn()
                }
            }
        }
    }

    private fun configureFacebookSignIn() {
        FacebookSdk.sdkInitialize(applicationContext)
    }

    private fun configureGitHubSignIn() {
        firebaseAuth = Firebase.auth
        // The provider id selects Firebase's GitHub OAuth provider.
        provider = OAuthProvider.newBuilder("github.com")
    }

    private fun configureGoogleSignIn() {
        try {
            // One web client id serves both the ID token and the server auth code requests.
            val serverClientId = getString(R.string.default_web_client_id)
            mGoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestServerAuthCode(serverClientId)
                .requestEmail()
                .build()
            mGoogleSignInClient = GoogleSignIn.getClient(this, mGoogleSignInOptions)
        } catch (e: IllegalArgumentException) {
            Log.e("GoogleSignIn", "Error configuring Google Sign-In: ${e.message}")
        }
    }

    private fun checkIfLoggedIn() {
        // An empty stored email means no saved session; the overlay is already hidden, so the form
        // stays usable.
        if (sp.email == "") {
            return
        }

        bind.tvLoadingMessage.text = getString(R.string.logging_in)

        // A non-empty stored password marks an email session; MainActivity opens straight away
        // without another server call, and finish removes this screen from the back stack.
        if (sp.password != "") {
            bind.lytLoggingIn.visibility = View.VISIBLE
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        } else if (sp.accessToken != "" && sp.provider == "google") {
            bind.lytLoggingIn.visibility = View.VISIBLE
            signInWithGoogle()

        } else if (sp.accessToken != "" && sp.provider == "github") {
            bind.lytLoggingIn.visibility = View.VISIBLE
            val firebaseUser = firebaseAuth.currentUser!!
            val task = firebaseUser.startActivityForReauthenticateWithProvider(this, provider.build())
            task.addOnSuccessListener { authResult: AuthResult ->
                val credential = authResult.credential!!
                val accessToken = (credential as OAuthCredential).accessToken
                // Unlike signInWithGitHub, this path sends the new token to the backend without
                // saving it to preferences.
                val data = viewModel.loginWithGitHub(accessToken!!)
                if (data != null) {
                    data.observe(this) { apiResponse ->
                        loadingIndicator.dismiss()
                        processLogin(apiResponse, "github")
                    }
                }
            }.addOnFailureListener { e: Exception ->
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show()
                bind.lytLoggingIn.visibility = View.GONE
            }
        }
    }

    private fun setListeners() {
        // The empty listener makes the overlay consume clicks, so the form behind it cannot be
        // tapped.
        bind.lytLoggingIn.setOnClickListener { }

        bind.btnGoogle.setOnClickListener {
            loadingIndicator.show()
            signInWithGoogle()
        }

        bind.btnGithub.setOnClickListener {
            // The dialog returns an email that becomes GitHub's login hint; the user:email scope
            // requests the account's email addresses.
            GitHubDialog().show(this) { email ->
                provider.addCustomParameter("login", email)
                provider.setScopes(listOf("user:email"))
                signInWithGitHub()
            }
        }

        bind.btnFacebook.setOnClickListener {
            // The callback is registered right after the login starts; the result only comes back
            // later through onActivityResult, which passes it to this manager.
            callbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("email"))
            LoginManager.getInstance()
                .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        loadingIndicator.show()
                        signInWithFacebook(loginResult.accessToken)
                    }

                    // The indicator is shown only in onSuccess, so a cancel leaves nothing to
                    // dismiss.
                    override fun onCancel() {

                    }

                    override fun onError(exception: FacebookException) {
                        Toast.makeText(context, exception.toString(), Toast.LENGTH_LONG).show()
                    }
                })
        }

        bind.tvForgotPassword.setOnClickListener {
            startActivity(Intent(context, ForgotPasswordActivity::class.java))
        }

        bind.tvRegister.setOnClickListener {
            startActivity(Intent(context, RegisterActivity::class.java))
        }

        bind.ivShowHidePassword.setOnClickListener {
            if (!isPasswordShown) {
                bind.ivShowHidePassword.setImageResource(R.drawable.ic_hide_eye)
                bind.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                bind.ivShowHidePassword.setImageResource(R.drawable.ic_eye)
                bind.etPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            // Changing the transformation method resets the cursor, so it is moved back to the
            // end; with "abc" typed it lands at 3.
            bind.etPassword.setSelection(bind.etPassword.text.length)
            isPasswordShown = !isPasswordShown
        }

        bind.tvPrivacyPolicy.setOnClickListener {
            val intent = Intent(context, SinglePageActivity::class.java)
            // The SLUG extra tells SinglePageActivity which page to load.
            @Suppress("HardCodedStringLiteral") intent.putExtra("SLUG", "privacy")
            startActivity(intent)
        }

        bind.tvTermsOfService.setOnClickListener {
            val intent = Intent(context, SinglePageActivity::class.java)
            @Suppress("HardCodedStringLiteral") intent.putExtra("SLUG", "terms")
            startActivity(intent)
        }

        bind.btnLogin.setOnClickListener {
            val email = bind.etEmail.text.toString()
            val password = bind.etPassword.text.toString()
            // A password of exactly 6 characters is rejected and one of 7 passes.
            if (!Util().isValidEmail(email)) {
                bind.etEmail.error = "Invalid Email"
            } else if (password.length <= 6) {
                bind.etPassword.error = "Password must be more than 6 characters"
            } else {
                checkLogin(email, password)
            }
        }
    }

    // The Facebook login activity answers here; its callback manager hands the result on.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // LoginManager reports through the classic onActivityResult, not through resultLauncher,
        // so the result must be forwarded here.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    internal fun signInWithGitHub() {
        loadingIndicator.show()
        // Firebase keeps a pending result when an earlier provider flow is still in progress; that
        // result only dismisses the indicator, and no backend login runs for it.
        val pendingResultTask = firebaseAuth.pendingAuthResult
        if (pendingResultTask != null) {
            pendingResultTask
                .addOnSuccessListener {
                    loadingIndicator.dismiss()
                }
                .addOnFailureListener { e: Exception ->
                    loadingIndicator.dismiss()
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show()
                }
        } else {
            val task = firebaseAuth.startActivityForSignInWithProvider(this, provider.build())
            task
                .addOnSuccessListener { authResult: AuthResult ->
                    val credential = authResult.credential!!
                    val accessToken = (credential as OAuthCredential).accessToken
                    // A non-empty ACCESS_TOKEN, together with the provider that processLogin saves
                    // on success, sends the next launch into checkIfLoggedIn's GitHub branch.
                    SharedPreference.getInstance().saveStringToPref(context, PREFERENCES.ACCESS_TOKEN.toString(), accessToken!!)
                    val data = viewModel.loginWithGitHub(accessToken)
                    if (data != null) {
                        data.observe(this) { apiResponse ->
                            loadingIndicator.dismiss()
                            processLogin(apiResponse, "github")
                        }
                    }
                }.addOnFailureListener { e: Exception ->
                    loadingIndicator.dismiss()
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show()
                }
        }
    }

    private fun signInWithGoogle() {
        // Assumes configureGoogleSignIn ran, which happens only after a successful settings
        // response.
        val signInIntent = mGoogleSignInClient!!.signInIntent
        resultLauncher.launch(signInIntent)
    }

    private fun signInWithFacebook(accessToken: AccessToken) {
        // Saved before the backend call, in the same preference key the Google and GitHub checks
        // in checkIfLoggedIn read.
        SharedPreference.getInstance().saveStringToPref(context, PREFERENCES.ACCESS_TOKEN.toString(), accessToken.token)
        val data = viewModel.loginWithFacebook(accessToken.token)
        if (data != null) {
            data.observe(this) { apiResponse ->
                loadingIndicator.dismiss()
                processLogin(apiResponse, "facebook")
            }
        }
    }

    private fun checkLogin(
        email: String,
        password: String,
    ) {
        loadingIndicator.show()

        val data = viewModel.login(email, password)
        if (data != null) {
            data.observe(this) { apiResponse ->
                loadingIndicator.dismiss()

                val message = apiResponse.message
                val status = apiResponse.status
                val data = apiResponse.data

                // Success needs both the status "success" and non-null data; otherwise the
                // server's message is shown.
                if (status == "success" && data != null) {
                    SharedPreference.getInstance().saveStringToPref(context, PREFERENCES.EMAIL.toString(), email)
                    SharedPreference.getInstance().saveStringToPref(context, PREFERENCES.PASSWORD.toString(), password)
                    // An empty PROVIDER alongside the stored password is what makes
                    // checkIfLoggedIn treat the session as an email login.
                    SharedPreference.getInstance().saveStringToPref(context, PREFERENCES.PROVIDER.toString(), "")
                    SharedPreference.getInstance().saveStringToPref(context, PREFERENCES.USER_JSON.toString(), data)
                    val gson = Gson()
                    // The user JSON is mapped to an account type: "seller" gives Seller, and
                    // "buyer", any other value or none gives Buyer.
                    val user = gson.fromJson(data, User::class.java)
                    SharedPreference.getInstance().saveStringToPref(
                        context,
                        PREFERENCES.ACCOUNT_TYPE.toString(),
                        when (user.accountType) {
                            "buyer" -> AccountType.Buyer.toString()
                            "seller" -> AccountType.Seller.toString()
                            else -> AccountType.Buyer.toString()
                        },
                    )
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Shared finish for the Google, GitHub and Facebook paths; the provider string must match the
     * values checkIfLoggedIn compares against, such as "google" or "github".
     */
    internal fun processLogin(
        apiResponse: ApiResponse,
        provider: String,
    ) {
        loadingIndicator.dismiss()

        val message = apiResponse.message
        val status = apiResponse.status
        val dataResult = apiResponse.data

        val gson = Gson()
        val user = gson.fromJson(dataResult, User::class.java)
        if (status == "success" && dataResult != null) {
            SharedPreference.getInstance().saveStringToPref(context, PREFERENCES.EMAIL.toString(), user.email)
            // The empty password keeps checkIfLoggedIn from taking the email branch, so the next
            // launch goes through the provider's own branch.
            SharedPreference.getInstance().saveStringToPref(context, PREFERENCES.PASSWORD.toString(), "")
            SharedPreference.getInstance().saveStringToPref(context, PREFERENCES.PROVIDER.toString(), provider)
            SharedPreference.getInstance().saveStringToPref(context, PREFERENCES.USER_JSON.toString(), dataResult)
            SharedPreference.getInstance().saveStringToPref(
                context,
                PREFERENCES.ACCOUNT_TYPE.toString(),
                when (user.accountType) {
                    "buyer" -> AccountType.Buyer.toString()
                    "seller" -> AccountType.Seller.toString()
                    else -> AccountType.Buyer.toString()
                },
            )
            val intent = Intent(applicationContext, MainActivity::class.java)
            // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
            // activities above it are cleared, instead of a second copy stacking up.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}
