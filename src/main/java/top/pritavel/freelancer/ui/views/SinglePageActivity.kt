/*
 * Shows one static page chosen by the SLUG intent extra: privacy and terms are fetched through
 * SinglePageViewModel and shown as HTML-rendered text in a scroll view, while contact_us and
 * verification_center load a fixed URL in a WebView. A loading indicator is shown before either
 * path starts, and each path dismisses it once its content is ready. The binding, view model and
 * indicator are all set in onCreate before any loader runs, since both loaders use them.
 */
package top.pritavel.freelancer.ui.views

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import top.pritavel.freelancer.R
import top.pritavel.freelancer.databinding.ActivitySinglePageBinding
import top.pritavel.freelancer.ui.viewmodel.SinglePageViewModel
import top.pritavel.freelancer.utils.LoadingIndicator

class SinglePageActivity : AppCompatActivity() {

    private lateinit var bind: ActivitySinglePageBinding
    private lateinit var viewModel: SinglePageViewModel
    private lateinit var loadingIndicator: LoadingIndicator
    private lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivitySinglePageBinding.inflate(layoutInflater)
        setContentView(bind.root)
        context = this
        viewModel = ViewModelProvider(this)[SinglePageViewModel::class.java]

        loadingIndicator = LoadingIndicator(this)
        loadingIndicator.setCancelable(false)
        // The indicator cannot be cancelled by the user. It is dismissed once the web page
        // finishes loading or the fetched page has arrived.
        loadingIndicator.show()

        bind.ivBack.setOnClickListener { finish() }

        // A missing SLUG extra makes the !! throw, so the starting intent must supply one; any
        // slug other than the four below matches no branch and loads nothing.
        val type = intent.getStringExtra("SLUG")!!

        when (type) {
            "privacy" -> {
                bind.tvTitle.text = getString(R.string.privacy_policy)
                loadTextViaApi(type)
            }

            "terms" -> {
                bind.tvTitle.text = getString(R.string.terms_of_service)
                loadTextViaApi(type)
            }

            "contact_us" -> {
                bind.tvTitle.text = getString(R.string.contact_us)
                loadWebView( "https://marketplace.example/help/contact")
            }

            "verification_center" -> {
                bind.tvTitle.text = getString(R.string.verification_center)
                loadWebView("https://marketplace.example/account/verification")
            }
        }
    }

    private fun loadWebView(link: String) {
        bind.webView.visibility = View.VISIBLE
        // Setting a client keeps link navigation inside this WebView, and its onPageFinished
        // callback is where the indicator gets dismissed.
        bind.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loadingIndicator.dismiss()
            }
        }
        bind.webView.loadUrl(link)
    }

    private fun loadTextViaApi(slug: String) {
        bind.scrollView.visibility = View.VISIBLE

        // If getPage returns null, nothing is observed. Each emission is expected to look like
        // {"message":{"content":"<html>"}}; a missing message or content renders as empty text.
        viewModel.getPage(slug)?.observe(this) {
            val element =  JsonParser.parseString(it)
            if (element.isJsonObject) {
                val jsonObject = element.asJsonObject
                val messageObject = jsonObject.getAsJsonObject("message")
                val content = messageObject?.get("content")?.asString ?: ""

                // API 24 and up uses the flags overload; older devices fall back to the
                // single-argument form.
                bind.tvContent.text = if (SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        content,
                        FROM_HTML_MODE_COMPACT
                    )
                } else {
                    Html.fromHtml(content)
                }
            }
            // Runs after every emission, even when the response is not a JSON object and the text
            // is left unchanged.
            loadingIndicator.dismiss()
        }
    }
}
