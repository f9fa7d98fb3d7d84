/*
 * Hosts a full-screen WebView and loads the URL found in a string extra of the launching intent;
 * when that extra is absent, nothing loads.
 */
package com.common.game.web

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import com.common.game.StringDecoder

class X5WebActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra(StringDecoder.decode(""))?.let(webView::loadUrl)
    }
}
