package com.melsavia.bankpocztowy.requestor.list

/**
 * Event that carries the URL and title for opening a web view.
 */
data class ShowWebView(val url: String, val title: String) : ListEvent
