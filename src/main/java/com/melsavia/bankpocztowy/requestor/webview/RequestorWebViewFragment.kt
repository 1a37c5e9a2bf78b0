package com.melsavia.bankpocztowy.requestor.webview

import android.os.Bundle
import android.view.View
import app.binding.WebViewBinding2
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.PlainWebViewClient
import pl.envelobank.aplikacja.R

/**
 * The requestor graph's web view: the bank's page of a request (its online form, or the branch
 * locator), under the request's title, as RequestorNavigationActions.toWebView hands them on.
 */
class RequestorWebViewFragment : BaseFragmentKt(R.layout.fragment_requestor_web_view) {
    private val binding by FragmentViewBindingProperty(WebViewBinding2::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(requireArguments().getString("title").orEmpty())
        binding.webView.webViewClient = PlainWebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(requireArguments().getString("url")!!)
    }
}
