/*
 * Shows a web page on a transparent screen. The URL is kept across saves, and once the view is
 * ready the web view gets JavaScript, a clear background and a close button, then loads the URL if
 * one is set, with UrlClient keeping later navigation in place.
 */
package app.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.BaseFragment
import app.model.Screen
import com.brisavo.reelgood.R

class WebViewFragment : BaseFragment(R.layout.fragment_web_view) {

    /**
     * When null, the web view is set up but loads nothing.
     */
    var url: String? = null

    override fun isTransparentScreen(): Boolean = true

    override fun createViewModel(): Screen = Screen.undefined

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("url", url)
    }

    override fun onRestoreState(state: Bundle, bundle: Bundle?) {
        url = state.getString("url", null)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewReady(view: View, state: Bundle, bundle: Bundle?) {
        super.onViewReady(view, state, bundle)
        val webView: WebView = this.view!!.findViewById<WebView>(R.id.webview)
        webView.settings.setJavaScriptEnabled(true)
        this.view!!.findViewById<WebView>(R.id.webview).setBackgroundColor(Color.TRANSPARENT)
        setupCloseButton()
        val pageUrl = url
        if (pageUrl != null) {
            this.view!!.findViewById<WebView>(R.id.webview).setWebViewClient(UrlClient())
            this.view!!.findViewById<WebView>(R.id.webview).loadUrl(pageUrl)
        }
    }

    // Keeps every navigation inside this web view.
    class UrlClient : WebViewClient() {
        /**
         * Returning true tells the web view that the host handled the request, so the page is
         * loaded here by hand. A null URL or view cancels the navigation and loads nothing.
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            if (url != null && webView != null) {
                webView.loadUrl(url)
            }
            return true
        }
    }
}
