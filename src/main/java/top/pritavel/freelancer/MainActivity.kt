/*
 * Runs the app's main screen, which mixes native lists of gigs, freelancers, projects and
 * categories with a WebView that shows every other page of the site. onCreate loads the saved
 * login data, sets up the WebView and logs it in, wires the controls, then loads the home lists.
 * Each list getter observes a LiveData from MainViewModel, parses the response's JSON with Gson,
 * and hands the result to a set* method that builds a new adapter or extends the existing one.
 * Paging state lives in the view model (page, isLoadingMore, noMoreResult, activeList) and is
 * shared by the search box, the scroll listeners and the next-page methods. The selected
 * bottom-navigation item follows the web page on show, and onResume refreshes the user from the
 * API so the drawer items fit the account type.
 */
package top.pritavel.freelancer

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.net.URLEncoder
import java.util.Timer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.pritavel.freelancer.adapters.CategoryAdapter
import top.pritavel.freelancer.adapters.FreelancerAdapter
import top.pritavel.freelancer.adapters.GigAdapter
import top.pritavel.freelancer.adapters.ProjectAdapter
import top.pritavel.freelancer.adapters.SubCategoryAdapter
import top.pritavel.freelancer.data.remote.entity.ApiResponse
import top.pritavel.freelancer.data.remote.retrofit.ApiInterface
import top.pritavel.freelancer.data.remote.retrofit.RetrofitHelper
import top.pritavel.freelancer.databinding.ActivityMainBinding
import top.pritavel.freelancer.enums.AccountType
import top.pritavel.freelancer.enums.ActiveList
import top.pritavel.freelancer.model.Category
import top.pritavel.freelancer.model.Gig
import top.pritavel.freelancer.model.Project
import top.pritavel.freelancer.model.User
import top.pritavel.freelancer.ui.dialogs.FilterDialog
import top.pritavel.freelancer.ui.viewmodel.MainViewModel
import top.pritavel.freelancer.ui.views.AccountActivity
import top.pritavel.freelancer.ui.views.NotificationActivity
import top.pritavel.freelancer.ui.views.SinglePageActivity
import top.pritavel.freelancer.utils.Animate
import top.pritavel.freelancer.utils.AppConstants
import top.pritavel.freelancer.utils.SharedPreference

class MainActivity : AppCompatActivity() {
    /**
     * View binding, set first in onCreate before any other member touches a view; it is not
     * private, so code outside this class can reach the views too.
     */
    lateinit var bind: ActivityMainBinding
    /**
     * The activity itself, assigned in onCreate; used for preference reads and writes and for
     * building intents.
     */
    private lateinit var context: Context
    /**
     * The SharedPreference singleton. onCreate loads login and account data into it, and the
     * WebView login, the URL checks and updateUserData read its email, password, provider and
     * accessToken.
     */
    private lateinit var sp: SharedPreference
    /**
     * Obtained through ViewModelProvider, so lists, adapters, filters and paging state outlive a
     * configuration change of this activity.
     */
    lateinit var viewModel: MainViewModel
    private lateinit var gson: Gson
    /**
     * Request code for the startup permission request; it is the only code
     * onRequestPermissionsResult acts on.
     */
    private val mediaPermissionCode = 531
    /**
     * Request code for camera-only requests made from the drawer and from web page permission
     * prompts.
     */
    private val cameraPermissionCode = 682
    /**
     * File-chooser callback from the WebView, kept until onActivityResult passes the picked files
     * back; null while no chooser is pending.
     */
    var upload: ValueCallback<Array<Uri>>? = null
    /**
     * Launches the notification and account screens. A RESULT_OK reply with data has its OPEN_URL
     * extra loaded in the WebView. The launcher is registered in a field initializer, which meets
     * the rule that registration happens before the activity starts.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.data?.let {
                if (result.resultCode == Activity.RESULT_OK) {
                    val url = it.getStringExtra("OPEN_URL").toString()
                    loadWebView(url)
                }
            }
            // Runs on every return, also after a cancel, so coming back from those screens leaves
            // no real bottom tab selected.
            noActiveBottomNavMenu()
        }

    /**
     * Order matters here: the preferences must be loaded before loginWebView reads the provider
     * and token, and the WebView clients must be set before the first load so that onPageFinished
     * can hide the spinner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind = ActivityMainBinding.inflate(layoutInflater)
        setContentView(bind.root)

        context = this@MainActivity
        sp = SharedPreference.getInstance()
        sp.readLoginCredentials(context)
        sp.readAccountType(context)
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        gson = Gson()

        // Asks for camera and storage permissions up front so that uploads and camera pages in the
        // WebView can use them.
        checkCameraPermission()
        initWebView()
        loginWebView()
        setUI()
        // Shows the spinner and the category and home lists; the WebView stays hidden until a
        // non-home page finishes.
        getHome()
    }

    /**
     * JavaScript and DOM storage are on for the site's pages, and media may play without a user
     * gesture; the clients set below drive the spinner, the home/web switch and the bottom-tab
     * state.
     */
    private fun initWebView() {
        bind.webView.apply {
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.allowContentAccess = true
            setLayerType(WebView.LAYER_TYPE_NONE, null)
            settings.setGeolocationEnabled(true)
            webChromeClient = MyWebChromeClient()
            webViewClient = object : WebViewClient() {
                // Hides the spinner after every page. Any page other than the site root and the
                // two login callbacks swaps the native home screen for the WebView, so those login
                // pages finish loading behind the home lists.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    bind.lpLoading.visibility = GONE

                    // The Google callback only matches with the current token in it, the same
                    // string loginWebView builds.
                    if (url !="https://freelance-hub.example/callback/login" &&
                        url != "https://freelance-hub.example/callback/google-login?access_token=${sp.accessToken}" &&
                        url != "https://freelance-hub.example/") {
                        hideHome()
                    }
                }

                // Called for every resource, not only for top-level pages. Once the seller home
                // loads, the account is stored as Seller, which onResume then reads to pick the
                // drawer items and the post button target.
                override fun onLoadResource(view: WebView?, url: String?) {
                    if (url =="https://freelance-hub.example/seller/home") {
                        sp.saveStringToPref(
                            context,
                            AppConstants.Companion.PREFERENCES.ACCOUNT_TYPE.toString(),
                            AccountType.Seller.toString()
                        )
                    }
                    if (url == "https://freelance-hub.example/") {
                        // Setting selectedItemId runs the bottom-nav listener, so this also calls
                        // showHome and reloads the native home.
                        bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_home
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    // Only the default handling; HTTP errors leave the page and the spinner state
                    // to the other callbacks.
                    super.onReceivedHttpError(view, request, errorResponse)
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    // Logs after the default handling; nothing else changes here.
                    super.onReceivedError(view, request, error)
                    Log.e("TAG", "onReceivedError ")
                }

                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    // The default handling called here cancels the load; the error is only logged.
                    super.onReceivedSslError(view, handler, error)
                    Log.e("TAG", "SSL error ")
                }

                // This string overload is the one called on older Android versions, and it does
                // the same as the request overload below. Returning false lets the WebView load
                // the URL itself.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url== "https://freelance-hub.example/auth/login") {
                        // Starts a fresh login with the saved credentials when the site's login
                        // page is requested.
                        loginWebView()
                    }
                    if (url == "https://freelance-hub.example/") {
                        bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_home
                    }
                    return false
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // If request is null, toString gives the text "null", which matches neither
                    // URL, so nothing extra happens.
                    if (request?.url.toString() == "https://freelance-hub.example/auth/login") {
                        loginWebView()
                    }
                    if (request?.url.toString() == "https://freelance-hub.example/") {
                        bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_home
                    }
                    return false
                }
            }
        }
    }

    /**
     * Request code 101 matches the file chooser started in MyWebChromeClient. parseResult turns
     * the result into an array of URIs, or null on cancel. The WebView expects onReceiveValue once
     * for each chooser, also on cancel, and upload is cleared so an old callback is never answered
     * twice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            // No chooser is waiting, so there is nothing to answer.
            if (upload == null) return
            upload!!.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    data
                )
            )
            upload = null
        }
    }

    /**
     * Wires every control once; the listeners read bind and viewModel at event time, not when they
     * are set up.
     */
    private fun setUI() {
        bind.ivNotification.setOnClickListener {
            resultLauncher.launch(
                Intent(context, NotificationActivity::class.java)
            )
        }

        bind.btnFilter.setOnClickListener {
            // Opens the filter dialog with the current filter. Unset min and max show as empty
            // text and an unset rating as "0".
            FilterDialog().show(
                this,
                viewModel.currMin ?: "",
                viewModel.currMax ?: "",
                viewModel.currRating ?: "0",
                FilterChangeHandler(this)
            )
        }
        //Sort Gig List
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_item, listOf(
                "Newest", "Oldest",
                "Highest Price", "Lowest Price", "Most Popular"
            )
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // No selection listener is attached here; setCategories and showAllGigs attach
        // SortSelectedListener once a gig list is opened.
        bind.spSort.adapter = adapter

        // With the drawer locked closed, the swipe gesture does not open it; only the drawer
        // button does.
        bind.lytDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        bind.sideNav.navigationView.setNavigationItemSelectedListener {
            // Unchecks the item and returns false, so no drawer item stays highlighted after a
            // tap.
            it.isChecked = false
            drawerClick(it.itemId)
            false
        }
        bind.ivOpenDrawer.setOnClickListener {
            bind.lytDrawer.openDrawer(GravityCompat.START)
        }

        // Handle search query
        bind.etSearch.addTextChangedListener(object : TextWatcher {
            // Holds the pending search so each keystroke cancels the one before. Typing "abc"
            // quickly posts three runnables, but only the last one runs, 1000 ms after the "c".
            private var runnable: Runnable? = null
            private val handler = Handler(Looper.getMainLooper())

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Stop the previous runnable
                runnable?.let { handler.removeCallbacks(it) }

                // Schedule a new runnable with a 1-second delay
                runnable = Runnable {
                    // On the home screen an empty box runs nothing, so clearing the search keeps
                    // home in place. On a list screen an empty box reloads that full list.
                    when (viewModel.activeList) {
                        ActiveList.ALL_GIGS_HOME -> {
                            if (bind.etSearch.text.isNotEmpty()) getLatestGigs()
                        }

                        ActiveList.ALL_GIGS -> {
                            getLatestGigs()
                        }

                        ActiveList.PROJECTS -> {
                            getLatestProjects()
                        }

                        ActiveList.FREELANCERS -> {
                            getAllFreelancers()
                        }

                        else -> {}
                    }
                    // Hide the keyboard
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(bind.etSearch.windowToken, 0)
                    bind.etSearch.clearFocus()
                }
                // Safe to unwrap, since runnable was assigned just above.
                handler.postDelayed(runnable!!, 1000)

            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Fires when the scroll state changes. When the list cannot scroll further down and more
        // results may exist, the load-more spinner shows and the next page is scheduled after 1000
        // ms. Repeated triggers while a page is loading are dropped by the isLoadingMore check in
        // the next-page methods.
        bind.rvAllGigs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1) && !viewModel.noMoreResult) {
                    bind.cpLoadMore.visibility = VISIBLE
                    Timer().schedule(LatestGigsScrollTask(this@MainActivity), 1000)
                }
            }
        })

        // Same end-of-list paging as the gig list, for freelancers.
        bind.rvAllFreelancers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1) && !viewModel.noMoreResult) {
                    bind.cpLoadMore.visibility = VISIBLE
                    Timer().schedule(AllFreelancersScrollTask(this@MainActivity), 1000)
                }
            }
        })

        // Same end-of-list paging as the gig list, for projects.
        bind.rvAllProjects.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1) && !viewModel.noMoreResult) {
                    bind.cpLoadMore.visibility = VISIBLE
                    Timer().schedule(LatestProjectsScrollTask(this@MainActivity), 1000)
                }
            }
        })

        bind.tvLatestGigs.setOnClickListener { showAllGigs() }
        // Clears the search text before loading, so the list starts unfiltered.
        bind.tvAllFreelancers.setOnClickListener { bind.etSearch.text.clear(); getAllFreelancers() }
        bind.tvAllProjects.setOnClickListener { bind.etSearch.text.clear(); getLatestProjects() }

        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                // Before going back, the previous history entry picks the bottom tab. Site root
                // and login callbacks select Home, the projects page selects My Jobs, the inbox
                // selects Messages, and any other page clears the selection. With no history the
                // press is consumed and nothing happens, since this callback is always enabled.
                override fun handleOnBackPressed() {
                    if (bind.webView.canGoBack()) {
                        val mWebBackForwardList = bind.webView.copyBackForwardList()
                        // The currentIndex > 0 guard keeps currentIndex - 1 a valid history index.
                        if (mWebBackForwardList.currentIndex > 0) {
                            val previousUrl: String? = mWebBackForwardList.getItemAtIndex(
                                mWebBackForwardList.currentIndex -
                                        1
                            ).url
                            if (previousUrl == "https://freelance-hub.example/" ||
                                previousUrl == "https://freelance-hub.example/callback/login" ||
                                previousUrl == "https://freelance-hub.example/callback/google-login?access_token=${sp.accessToken}"){
                                bind.bottomNav.bottomNavigationView.selectedItemId =
                                    R.id.menu_home
                            } else if (previousUrl == "https://freelance-hub.example/account/projects") {
                                bind.bottomNav.bottomNavigationView.selectedItemId =
                                    R.id.menu_my_jobs
                            } else if (previousUrl == "https://freelance-hub.example/inbox") {
                                bind.bottomNav.bottomNavigationView.selectedItemId =
                                    R.id.menu_message
                            } else {
                                noActiveBottomNavMenu()
                            }
                        }
                        bind.webView.goBack()
                    }
                }
            })

        bind.ivCart.setOnClickListener {
            loadWebView("https://freelance-hub.example/cart")
        }

        bind.ivSearch.setOnClickListener {
            // Toggles between logo and search box; the icon shows close while the box is open.
            if (bind.ivAppLogo.isVisible) {
                bind.ivAppLogo.visibility = GONE
                bind.etSearch.visibility = VISIBLE
                bind.ivSearch.setImageResource(R.drawable.ic_close)
            } else {
                bind.ivAppLogo.visibility = VISIBLE
                bind.etSearch.visibility = GONE
                bind.ivSearch.setImageResource(R.drawable.ic_search)
            }
        }

        //Bottom Navigation
        bind.bottomNav.bottomNavigationView.setOnItemSelectedListener {
            // Returning true marks the item as selected; false for an unknown id leaves the
            // selection as it was.
            when (it.itemId) {
                R.id.menu_account -> {
                    // Opened through resultLauncher so that a URL sent back from the account
                    // screen is loaded.
                    resultLauncher.launch(
                        Intent(context, AccountActivity::class.java)
                    )
                    return@setOnItemSelectedListener true
                }

                R.id.menu_home -> {
                    bind.tvNoResult.visibility = GONE
                    bind.ivNoResult.visibility = GONE
                    // Home clears any no-result view left from an empty list and rebuilds the
                    // native home.
                    showHome()
                    return@setOnItemSelectedListener true
                }

                R.id.menu_message -> {
                    loadWebView("https://freelance-hub.example/inbox")
                    return@setOnItemSelectedListener true
                }

                R.id.menu_my_jobs -> {
                    loadWebView("https://freelance-hub.example/account/projects")
                    return@setOnItemSelectedListener true
                }

                // Does nothing but can be selected, so noActiveBottomNavMenu can park the
                // selection here when a page matches no tab.
                R.id.menu_post_jobs -> {
                    return@setOnItemSelectedListener true
                }

                else -> false
            }
        }
    }

    /**
     * Parses four JSON fields from the home response. categoryList is stored in the view model for
     * setCategories and showHome, and the other three lists go straight to setHome. If the view
     * model returns no LiveData, the spinner stays and home stays hidden.
     */
    private fun getHome() {
        // ALL_GIGS_HOME makes the search box act only on non-empty text.
        viewModel.activeList = ActiveList.ALL_GIGS_HOME
        bind.etSearch.hint = getString(R.string.search_gigs)
        bind.svHome.visibility = GONE
        bind.lpLoading.visibility = VISIBLE

        viewModel.getHome()?.observe(
            this
        ) { res ->
            viewModel.categoryList =
                gson.fromJson(
                    res.categories,
                    Array<Category>::class.java
                ).toList()
            val homeGigList = gson.fromJson(
                res.gigs,
                Array<Gig>::class.java
            ).toMutableList()
            val topFreelancerList = gson.fromJson(
                res.topFreelancers,
                Array<User>::class.java
            ).toMutableList()
            val projectList = gson.fromJson(
                res.projects,
                Array<Project>::class.java
            ).toMutableList()

            setCategories()
            setHome(homeGigList, topFreelancerList, projectList)
            bind.svHome.visibility = VISIBLE
            bind.lpLoading.visibility = GONE
        }
    }

    /**
     * Starts a fresh first page. The list is cleared, the page reset and noMoreResult cleared so
     * the scroll listener can page again. The query uses the search text plus the view model's
     * sort, category, sub-category, price range and rating.
     */
    fun getLatestGigs() {
        viewModel.activeList = ActiveList.ALL_GIGS
        bind.etSearch.hint = getString(R.string.search_gigs)
        bind.lpLoading.visibility = VISIBLE
        bind.svHome.visibility = GONE
        bind.rvAllFreelancers.visibility = GONE
        bind.rvAllProjects.visibility = GONE

        viewModel.clearGigList()
        viewModel.resetPage()
        viewModel.noMoreResult = false
        val search = bind.etSearch.text.toString()
        viewModel.getGigs(
            search, AppConstants.RESULT_COUNT, viewModel.currentPage, viewModel.sortBy,
            viewModel.categoryId, viewModel.subCategoryId, viewModel.currMin,
            viewModel.currMax, viewModel.currRating
        )?.observe(this) { resp ->
            viewModel.gigList = gson.fromJson(resp.data, Array<Gig>::class.java).toMutableList()
            setLatestGigs(true, viewModel.gigList.size)
            bind.rvAllGigs.visibility = VISIBLE
            bind.lytFilterGigs.visibility = VISIBLE
            bind.lpLoading.visibility = GONE
        }
    }

    /**
     * Fresh first page of freelancers filtered only by the search text; hides the gig list, gig
     * filters and projects before loading.
     */
    private fun getAllFreelancers() {
        viewModel.activeList = ActiveList.FREELANCERS
        bind.etSearch.hint = getString(R.string.search_freelancers)
        bind.lpLoading.visibility = VISIBLE
        bind.svHome.visibility = GONE
        bind.rvAllGigs.visibility = GONE
        bind.lytFilterGigs.visibility = GONE
        bind.rvAllProjects.visibility = GONE

        viewModel.clearFreelancerList()
        viewModel.resetPage()
        viewModel.noMoreResult = false
        val search = bind.etSearch.text.toString()
        viewModel.getAllFreelancers(
            search, AppConstants.RESULT_COUNT, viewModel.currentPage
        )?.observe(this) { resp ->
            viewModel.freelancerList =
                gson.fromJson(resp.data, Array<User>::class.java).toMutableList()
            setAllFreelancers(true, viewModel.gigList.size)
            bind.rvAllFreelancers.visibility = VISIBLE
            bind.lpLoading.visibility = GONE
        }

    }

    /**
     * Fresh first page of projects filtered only by the search text; the result replaces
     * projectList and gets a new adapter.
     */
    private fun getLatestProjects() {
        viewModel.activeList = ActiveList.PROJECTS
        bind.etSearch.hint = getString(R.string.search_projects)
        bind.lpLoading.visibility = VISIBLE
        bind.svHome.visibility = GONE
        bind.rvAllGigs.visibility = GONE
        bind.lytFilterGigs.visibility = GONE
        bind.rvAllFreelancers.visibility = GONE

        viewModel.clearProjectList()
        viewModel.resetPage()
        viewModel.noMoreResult = false
        val search = bind.etSearch.text.toString()
        viewModel.getLatestProjects(
            search, AppConstants.RESULT_COUNT, viewModel.currentPage
        )?.observe(this) { resp ->
            viewModel.projectList =
                gson.fromJson(resp.data, Array<Project>::class.java).toMutableList()
            setLatestProjects(true, viewModel.projectList.size)
            bind.rvAllProjects.visibility = VISIBLE
            bind.lpLoading.visibility = GONE
        }
    }

    /**
     * The no-result view depends only on the gig list. A gig tap loads its service page by slug,
     * while the freelancer and project adapters hand back a value that is loaded as the URL as it
     * stands.
     */
    private fun setHome(
        homeGigList: List<Gig>,
        topFreelancerList: List<User>,
        projectList: List<Project>
    ) {
        if (homeGigList.isEmpty()) {
            showNoResult()
        } else {
            hideNoResult()
        }

        val homeGigAdapter = GigAdapter(this@MainActivity, homeGigList) { it, view ->
            loadWebView("https://freelance-hub.example/service/${it.slug}")
        }
        val topFreelancersAdapter =
            FreelancerAdapter(this@MainActivity, topFreelancerList) { id ->
                loadWebView(id)
            }
        val projectsAdapter = ProjectAdapter(this@MainActivity, projectList) { id ->
            loadWebView(id)
        }

        // The layout is picked on each call: one column in portrait and a two-column grid
        // otherwise, so a rebuild after rotation gets the right one.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            bind.rvHomeGigs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            bind.rvHomeTopFreelancers.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            bind.rvHomeProjects.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        } else {
            bind.rvHomeGigs.layoutManager = GridLayoutManager(this,2)
            bind.rvHomeTopFreelancers.layoutManager = GridLayoutManager(this,2)
            bind.rvHomeProjects.layoutManager = GridLayoutManager(this,2)
        }

        bind.rvHomeGigs.adapter = homeGigAdapter
        bind.rvHomeTopFreelancers.adapter = topFreelancersAdapter
        bind.rvHomeProjects.adapter = projectsAdapter
    }

    /**
     * With isFresh a new adapter is built over viewModel.gigList and attached. Otherwise the
     * existing adapter is only told that items were appended, so gigList must already hold them.
     */
    private fun setLatestGigs(isFresh: Boolean, nextPageSize: Int) {
        if (viewModel.gigList.isEmpty()) {
            showNoResult()
        } else {
            hideNoResult()
        }

        if (isFresh) {
            viewModel.gigAdapter = GigAdapter(this@MainActivity, viewModel.gigList) { it, view ->
                loadWebView("https://freelance-hub.example/service/${it.slug}")
            }
            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                bind.rvAllGigs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            } else {
                bind.rvAllGigs.layoutManager = GridLayoutManager(this, 2)
            }
            bind.rvAllGigs.adapter = viewModel.gigAdapter
        } else {
            // The start index is the size minus the new count. With 30 items after a page of 10,
            // the range inserted is positions 20 to 29.
            viewModel.gigAdapter.notifyItemRangeInserted(
                viewModel.gigList.size - nextPageSize, nextPageSize
            )
        }
    }

    /**
     * Same fresh-or-append logic as setLatestGigs, for projectList and projectAdapter.
     */
    private fun setLatestProjects(isFresh: Boolean, nextPageSize: Int) {
        if (viewModel.projectList.isEmpty()) {
            showNoResult()
        } else {
            hideNoResult()
        }

        if (isFresh) {
            viewModel.projectAdapter = ProjectAdapter(this@MainActivity, viewModel.projectList) { id ->
                loadWebView(id)
            }

            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                bind.rvAllProjects.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            } else {
                bind.rvAllProjects.layoutManager = GridLayoutManager(this, 2)
            }

            bind.rvAllProjects.adapter = viewModel.projectAdapter
        } else {
            viewModel.projectAdapter.notifyItemRangeInserted(
                viewModel.projectList.size - nextPageSize, nextPageSize
            )
        }
    }

    /**
     * Same fresh-or-append logic as setLatestGigs, for freelancerList and freelancerAdapter.
     */
    private fun setAllFreelancers(isFresh: Boolean, nextPageSize: Int) {
        if (viewModel.freelancerList.isEmpty()) {
            showNoResult()
        } else {
            hideNoResult()
        }

        if (isFresh) {
            viewModel.freelancerAdapter =
                FreelancerAdapter(this@MainActivity, viewModel.freelancerList) { id ->
                    loadWebView(id)
                }

            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                bind.rvAllFreelancers.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            } else {
                bind.rvAllFreelancers.layoutManager = GridLayoutManager(this, 2)
            }

            bind.rvAllFreelancers.adapter = viewModel.freelancerAdapter
        } else {
            viewModel.freelancerAdapter.notifyItemRangeInserted(
                viewModel.freelancerList.size - nextPageSize,
                nextPageSize
            )
        }
    }

    /**
     * bgSelected marks the highlighted category chip and is sized to categoryList. Tapping a chip
     * that is already highlighted returns to home. Tapping another one opens the gig list filtered
     * by that category, and its sub-category row slides in.
     */
    private fun setCategories() {
        viewModel.initBgSelected(viewModel.categoryList.size)

        viewModel.categoryAdapter = CategoryAdapter(
            this@MainActivity,
            viewModel.categoryList,
            viewModel.bgSelected
        ) { category, id ->
            bind.spSort.onItemSelectedListener = SortSelectedListener(this)
            viewModel.activeList = ActiveList.ALL_GIGS
            bind.etSearch.hint = getString(R.string.search_gigs)
            // A new category always drops any earlier sub-category filter.
            viewModel.categoryId = category.id
            viewModel.subCategoryId = null

            // With text in the box, clearing it fires the TextWatcher; 1000 ms later it calls
            // getLatestGigs, since activeList is now ALL_GIGS. An empty box loads right away,
            // unless this tap is a deselect.
            if (bind.etSearch.text.isNotEmpty()) {
                bind.etSearch.text.clear()
            } else if (!viewModel.bgSelected[id]) {
                getLatestGigs()
            }

            // bgSelected[id] is read before any reset: true means this chip was already
            // highlighted, so the tap deselects it.
            if (viewModel.bgSelected[id]) {
                // home displayed
                viewModel.resetBgSelected()
                Animate().slideDownFadeIn(false, bind.rvCategories.height.toFloat(), bind.rvSubCategories)
                bind.rvAllGigs.visibility = GONE
                // getHome sets activeList back to ALL_GIGS_HOME, so the search runnable posted by
                // a clear above finds empty text and does nothing.
                bind.svHome.visibility = VISIBLE
                getHome()
            } else {
                // all gigs displayed
                bind.rvAllGigs.visibility = VISIBLE
                bind.lytFilterGigs.visibility = VISIBLE
                bind.svHome.visibility = GONE
                viewModel.resetBgSelected()
                // Only the tapped chip stays highlighted.
                viewModel.setBgSelected(id, true)

                val subCategoryAdapter = SubCategoryAdapter(
                    category.subcategories,
                    SubCategoryClickHandler(this, category)
                )
                bind.rvSubCategories.layoutManager =
                    LinearLayoutManager(this@MainActivity, LinearLayoutManager.HORIZONTAL, false)
                bind.rvSubCategories.adapter = subCategoryAdapter
                Animate().slideDownFadeIn(true, bind.rvCategories.height.toFloat(), bind.rvSubCategories)

            }
        }
        bind.rvCategories.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        bind.rvCategories.adapter = viewModel.categoryAdapter
    }

    /**
     * Called through the scroll task. The page is advanced before the request, which uses the same
     * search and filters as getLatestGigs. An empty page sets noMoreResult, which stops the scroll
     * listener until a fresh load clears it.
     */
    fun getLatestGigsNextPage() {
        if (viewModel.isLoadingMore) return // Prevent multiple calls while loading
        viewModel.nextPage()
        viewModel.isLoadingMore = true

        val search = bind.etSearch.text.toString()
        viewModel.getGigs(
            search, AppConstants.RESULT_COUNT, viewModel.currentPage, viewModel.sortBy,
            viewModel.categoryId, viewModel.subCategoryId, viewModel.currMin,
            viewModel.currMax, viewModel.currRating
        )?.observe(this@MainActivity) { resp ->
            val nextGigList = gson.fromJson(resp.data, Array<Gig>::class.java).toMutableList()

            if (nextGigList.size == 0) {
                viewModel.noMoreResult = true
                viewModel.noMoreGigList()
                setLatestGigs(false, 1)
            } else {
                // scrollPos is taken from the size before the new page is added: 20 items give 21.
                viewModel.scrollPos = viewModel.gigList.size + 1
                viewModel.addGigList(nextGigList)
                setLatestGigs(false, nextGigList.size)
            }

            // Reset only once the response arrives, which lets the next end-of-list scroll fetch
            // again.
            viewModel.isLoadingMore = false
            bind.cpLoadMore.visibility = GONE
        }
    }

    /**
     * Same paging flow as getLatestGigsNextPage, for projects filtered only by the search text.
     */
    fun getLatestProjectsNextPage() {
        if (viewModel.isLoadingMore) return // Prevent multiple calls while loading
        viewModel.nextPage()
        viewModel.isLoadingMore = true

        val search = bind.etSearch.text.toString()
        viewModel.getLatestProjects(
            search, AppConstants.RESULT_COUNT, viewModel.currentPage
        )?.observe(
            this
        ) { resp ->
            val nextProjectList = gson.fromJson(
                resp.data,
                Array<Project>::class.java
            ).toMutableList()

            if (nextProjectList.size == 0) {
                viewModel.noMoreResult = true
                viewModel.noMoreProjectList()
                setLatestProjects(false, 1)
            } else {
                viewModel.scrollPos = viewModel.projectList.size + 1
                viewModel.addProjectList(nextProjectList)
                setLatestProjects(false, nextProjectList.size)
            }

            viewModel.isLoadingMore = false
            bind.cpLoadMore.visibility = GONE
        }
    }

    /**
     * Same paging flow as getLatestGigsNextPage, for freelancers filtered only by the search text.
     */
    fun getAllFreelancersNextPage() {
        if (viewModel.isLoadingMore) return // Prevent multiple calls while loading
        viewModel.nextPage()
        viewModel.isLoadingMore = true

        val search = bind.etSearch.text.toString()
        viewModel.getAllFreelancers(
            search, AppConstants.RESULT_COUNT, viewModel.currentPage
        )?.observe(
            this
        ) { resp ->
            val nextFreelancerList = gson.fromJson(
                resp.data,
                Array<User>::class.java
            ).toMutableList()

            if (nextFreelancerList.size == 0) {
                viewModel.noMoreResult = true
                viewModel.noMoreFreelancerList()
                setAllFreelancers(false, 1)
            } else {
                viewModel.scrollPos = viewModel.freelancerList.size + 1
                viewModel.addFreelancerList(nextFreelancerList)
                setAllFreelancers(false, nextFreelancerList.size)
            }

            viewModel.isLoadingMore = false
            bind.cpLoadMore.visibility = GONE
        }
    }

    /**
     * The spinner is hidden by onPageFinished; the WebView itself is shown there only through
     * hideHome, for pages other than home and the login callbacks.
     */
    private fun loadWebView(url: String) {
        bind.lpLoading.visibility = VISIBLE
        bind.webView.loadUrl(url)
    }

    private fun loginWebView() {
        // Social providers load their callback with the token in the query. Any other provider
        // value, null or empty included, posts the email and password as a form. URLEncoder turns
        // "a b&c" into "a+b%26c", so such values cannot break the form fields.
        when (sp.provider) {
            "github" -> {
                // Handle GitHub Sign-in
                val url =
                    "https://freelance-hub.example/callback/github-login?access_token=${sp.accessToken}"
                loadWebView(url)
            }

            "google" -> {
                // Handle Google Sign-in
                val url =
                    "https://freelance-hub.example/callback/google-login?access_token=${sp.accessToken}"
                loadWebView(url)
            }

            "facebook" -> {
                // Handle Facebook Sign-in
                val url =
                    "https://freelance-hub.example/callback/facebook-login?access_token=${sp.accessToken}"
                loadWebView(url)
            }

            else -> {
                // Handle Email-Password login: the credentials go in the request body, not the address
                val form = "email=${URLEncoder.encode(sp.email, "UTF-8")}&password=${URLEncoder.encode(sp.password, "UTF-8")}"
                // postUrl does not go through loadWebView, so the spinner is shown here.
                bind.lpLoading.visibility = VISIBLE
                bind.webView.postUrl("https://freelance-hub.example/callback/login", form.toByteArray())
            }
        }
    }

    /**
     * Each id is checked on its own. Web pages first clear the bottom-tab selection, and the gig,
     * project and freelancer items select Home before opening their native list. The drawer is
     * closed in every case.
     */
    private fun drawerClick(menuId: Int) {
        if (menuId == R.id.menu_deposit) {
            noActiveBottomNavMenu()
            loadWebView("https://freelance-hub.example/account/deposit")
        }
        if (menuId == R.id.menu_my_orders) {
            noActiveBottomNavMenu()
            loadWebView("https://freelance-hub.example/account/orders")
        }
        if (menuId == R.id.menu_reviews) {
            noActiveBottomNavMenu()
            loadWebView("https://freelance-hub.example/account/reviews")
        }

        if (menuId == R.id.menu_seller_dashboard) {
            noActiveBottomNavMenu()
            loadWebView("https://freelance-hub.example/seller/home")
        }

        if (menuId == R.id.menu_create_gig) {
            noActiveBottomNavMenu()
            loadWebView("https://freelance-hub.example/create")
        }

        if (menuId == R.id.menu_submitted_offers) {
            noActiveBottomNavMenu()
            loadWebView("https://freelance-hub.example/account/offers")
        }

        if (menuId == R.id.menu_post_new_job) {
            noActiveBottomNavMenu()
            loadWebView("https://freelance-hub.example/post/project")
        }

        if (menuId == R.id.menu_refunds) {
            noActiveBottomNavMenu()
            loadWebView("https://freelance-hub.example/account/refunds")
        }

        if (menuId == R.id.menu_gigs) {
            showAllGigs()
        }

        if (menuId == R.id.menu_projects) {
            // Selecting Home runs showHome first; getLatestProjects then swaps the home screen for
            // the project list.
            bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_home
            bind.etSearch.text.clear()
            getLatestProjects()
        }

        if (menuId == R.id.menu_verification_center) {
            // Without camera permission only the request is made and the page is not opened; a tap
            // after granting opens it.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                    ), cameraPermissionCode
                )
            } else {
                noActiveBottomNavMenu()
                loadWebView("https://freelance-hub.example/account/verification")
            }
        }

        if (menuId == R.id.menu_privacy_policy) {
            // Static pages open in SinglePageActivity by slug, started without resultLauncher, so
            // no URL is loaded on return.
            var intent = Intent(context, SinglePageActivity::class.java)
            intent.putExtra("SLUG", "privacy")
            startActivity(intent)
        }

        if (menuId == R.id.menu_terms_and_conditions) {
            var intent = Intent(context, SinglePageActivity::class.java)
            intent.putExtra("SLUG", "terms")
            startActivity(intent)
        }

        if (menuId == R.id.menu_contact_us) {
            noActiveBottomNavMenu()
            loadWebView("https://freelance-hub.example/help/contact")
        }

        if (menuId == R.id.menu_freelancers) {
            bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_home
            bind.etSearch.text.clear()
            getAllFreelancers()
        }

        bind.lytDrawer.closeDrawer(GravityCompat.START)
    }

    private fun showAllGigs() {
        // Selecting Home runs showHome; getLatestGigs below then replaces home with the full gig
        // list.
        bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_home

        bind.spSort.onItemSelectedListener = SortSelectedListener(this)

        // All gigs: no category or sub-category left from an earlier category tap
        viewModel.categoryId = 0
        viewModel.subCategoryId = null
        // The clear posts a search, but getLatestGigs sets activeList to ALL_GIGS first, so 1000
        // ms later the empty box reloads the full list through the TextWatcher.
        bind.etSearch.text.clear()
        getLatestGigs()
    }

    private fun noActiveBottomNavMenu() {
        // The post-jobs item stands for "no tab", since its listener branch does nothing.
        bind.bottomNav.bottomNavigationView.selectedItemId = R.id.menu_post_jobs
    }

    /**
     * Clears the category highlight and redraws every chip. The search box is cleared before
     * getHome sets ALL_GIGS_HOME, so the delayed search finds empty text and does nothing.
     */
    private fun showHome() {
        viewModel.resetBgSelected()
        viewModel.categoryAdapter?.notifyItemRangeChanged(
            0, viewModel.categoryList.size
        )
        bind.etSearch.text.clear()
        getHome()
        bind.svHome.visibility = VISIBLE
        bind.webView.visibility = GONE
        bind.rvCategories.visibility = VISIBLE
        bind.rvSubCategories.visibility = GONE
        // Alpha is set to 0, so the sub-category row starts transparent when it is next animated
        // in.
        bind.rvSubCategories.alpha = 0f
        bind.rvAllGigs.visibility = GONE
        bind.lytFilterGigs.visibility = GONE
        bind.rvAllProjects.visibility = GONE
        bind.rvAllFreelancers.visibility = GONE
    }

    /**
     * Shows only the WebView; every native list and the no-result view are hidden.
     */
    private fun hideHome() {
        bind.webView.visibility = VISIBLE
        bind.svHome.visibility = GONE
        bind.rvCategories.visibility = GONE
        bind.rvSubCategories.visibility = GONE
        bind.rvAllGigs.visibility = GONE
        bind.lytFilterGigs.visibility = GONE
        bind.rvAllProjects.visibility = GONE
        bind.rvAllFreelancers.visibility = GONE
        hideNoResult()
    }

    private fun showNoResult() {
        // Hides the WebView too, so the no-result view is not covered by a page.
        bind.webView.visibility = GONE
        bind.tvNoResult.visibility = VISIBLE
        bind.ivNoResult.visibility = VISIBLE
    }

    private fun hideNoResult() {
        bind.tvNoResult.visibility = GONE
        bind.ivNoResult.visibility = GONE
    }

    private fun updateUserData() {
        // Returns unless there is an email with either a password or a token. An email with an
        // empty password and a set token goes on; an empty email always returns.
        if ((sp.email == "" || sp.password == "") && (sp.email == "" || sp.accessToken == "")) return

        val userApi = RetrofitHelper.getInstance().create(ApiInterface::class.java)
        // launching a new coroutine
        // a failed call ends the refresh; the app goes on with the saved user
        val scope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Log.e("TAG", "User refresh failed: $e") })
        scope.launch {
            // The provider picks the endpoint only when a token is set; otherwise email and
            // password are used. A null result ends the refresh.
            val result = when {
                sp.accessToken != "" && sp.provider == "google" ->
                    userApi.loginUpdateDataGoogle(sp.accessToken)

                sp.accessToken != "" && sp.provider == "github" ->
                    userApi.loginUpdateDataGitHub(sp.accessToken)

                sp.accessToken != "" && sp.provider == "facebook" ->
                    userApi.loginUpdateDataFacebook(sp.accessToken)

                else ->
                    userApi.loginUpdateData(sp.email, sp.password)
            } ?: return@launch
            // A missing body becomes "", and Gson returns null for empty input, so the null check
            // below ends the refresh.
            val responseString = result.body()?.string() ?: ""
            val resp: ApiResponse? = gson.fromJson(responseString, ApiResponse::class.java)
            val userJson = resp?.data ?: return@launch
            val user = gson.fromJson(userJson, User::class.java)
            // The menu is changed on the main thread. This server-based choice overrides the one
            // onResume made from the saved account type.
            withContext(Dispatchers.Main) {
                // Show the drawer items that fit the account type
                val isSeller = user.accountType == "seller"
                val menu = bind.sideNav.navigationView.menu
                menu.findItem(R.id.menu_seller_dashboard).isVisible = isSeller
                menu.findItem(R.id.menu_create_gig).isVisible = isSeller
                menu.findItem(R.id.menu_post_new_job).isVisible = !isSeller
                UserNotificationUpdate(this@MainActivity, user).apply()
            }
            // The raw user JSON and the account type are saved after the menu update. Any type
            // other than seller is saved as Buyer, and onResume reads this value on the next
            // resume.
            SharedPreference.getInstance()
                .saveStringToPref(
                    this@MainActivity.context,
                    AppConstants.Companion.PREFERENCES.USER_JSON.toString(),
                    userJson
                )

            SharedPreference.getInstance()
                .saveStringToPref(
                    this@MainActivity.context,
                    AppConstants.Companion.PREFERENCES.ACCOUNT_TYPE.toString(),
                    if (user.accountType == "buyer") AccountType.Buyer.toString()
                    else if (user.accountType == "seller") AccountType.Seller.toString()
                    else AccountType.Buyer.toString()
                )
        }
    }

    /**
     * Picks the drawer items and the post button target from the saved account type, then
     * refreshes the user from the server, which may change the menu again.
     */
    override fun onResume() {
        super.onResume()
        sp.readAccountType(context)
        val menu = bind.sideNav.navigationView.menu
        val menuSellerDashboard = menu.findItem(R.id.menu_seller_dashboard)
        val menuCreateGig = menu.findItem(R.id.menu_create_gig)
        val menuPostJob = menu.findItem(R.id.menu_post_new_job)
        if (sp.accountType == AccountType.Seller.toString()) {
            menuSellerDashboard.isVisible = true
            menuPostJob.isVisible = false
            menuCreateGig.isVisible = true
        } else {
            menuSellerDashboard.isVisible = false
            menuPostJob.isVisible = true
            menuCreateGig.isVisible = false
        }
        // Set on each resume; the click reads the account type at click time.
        bind.bottomNav.fabPostJob.setOnClickListener {
            if (sp.accountType == AccountType.Seller.toString()) {
                loadWebView("https://freelance-hub.example/create")
            } else {
                loadWebView("https://freelance-hub.example/post/project")
            }
        }
        updateUserData()
    }

    /**
     * If any of the three is missing, all three are requested together; the answer comes back in
     * onRequestPermissionsResult.
     */
    private fun checkCameraPermission() {
        val requiredPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // Check if all required permissions are granted
        val allPermissionsGranted = arePermissionsGranted(requiredPermissions)

        if (!allPermissionsGranted) {
            requestPermissions(requiredPermissions, mediaPermissionCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == mediaPermissionCode) {
            // Checks the current grant state again instead of reading grantResults; a single
            // missing permission shows the toast.
            if (!arePermissionsGranted(permissions)) {
                Toast.makeText(
                    this,
                    "Gallery and Camera is required!, please allow in settings",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Stops at the first permission not granted; an empty array gives true.
     */
    private fun arePermissionsGranted(permissions: Array<out String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Lets the page open a system file picker and ask for the camera.
     */
    inner class MyWebChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            super.onShowFileChooser(
                webView,
                filePathCallback,
                fileChooserParams
            )
            // createIntent builds a picker from the page's accept settings; code 101 is matched in
            // onActivityResult, and returning true tells the WebView the callback will be
            // answered.
            val intent = fileChooserParams.createIntent()
            upload = filePathCallback
            startActivityForResult(intent, 101)
            return true
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            // Video capture is granted for all requested resources once the app holds camera
            // permission. Without it, Android is asked for the camera and this request gets no
            // answer. Other resources get the default handling, which denies them.
            if (request?.resources?.contains(Manifest.permission.CAMERA) == true ||
                request?.resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) == true) {
                // Request permission from the user.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this@MainActivity,
                        arrayOf(Manifest.permission.CAMERA), cameraPermissionCode
                    )
                } else {
                    request?.grant(request.resources)
                }
            } else {
                super.onPermissionRequest(request)
            }
        }
    }
}
