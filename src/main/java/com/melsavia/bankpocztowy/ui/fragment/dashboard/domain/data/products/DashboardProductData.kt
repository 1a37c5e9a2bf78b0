/*
 * Holds one dashboard product row: its type, optional link, summary text and flags.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.domain.data.products

data class DashboardProductData(
    val type: ProductsType,
    val url: String?,
    val showSummary: Boolean,
    val summary: String,
    val disabled: Boolean = false,
)
