package com.melsavia.bankpocztowy.requestor.list

import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestData
import com.melsavia.bankpocztowy.requestor.ToolbarNavigationType

/**
 * Display state of the requestor list screen. The defaults describe the first loading state: only
 * the loader shows, there are no requests, and the branch locator URL is empty.
 */
data class ViewState(
    val loaderVisible: Boolean = true,
    val contentVisible: Boolean = false,
    val errorVisible: Boolean = false,
    val emptyRequestsVisible: Boolean = false,
    val requests: List<CustomerRequestData> = listOf(),
    val canIgnore: Boolean = true,
    val toolbarNavigation: ToolbarNavigationType = ToolbarNavigationType.ARROW,
    val branchLocatorUrl: String = ""
)
