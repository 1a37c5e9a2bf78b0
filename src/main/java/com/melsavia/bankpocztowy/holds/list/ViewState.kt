/*
 * Screen state for the hold list: three explicit flags plus properties derived from the data. For
 * example, content with no holds shows the empty view.
 */
package com.melsavia.bankpocztowy.holds.list

data class ViewState(
    val loaderVisible: Boolean = false,
    val errorVisible: Boolean = false,
    val contentVisible: Boolean = false,
    val qualaLia: QualaLiaViewData? = null
) {
    val emptyHoldsVisible: Boolean
        get() = contentVisible && (qualaLia == null || qualaLia.holds.isEmpty())

    val holdsVisible
        get() = qualaLia != null && qualaLia.holds.isNotEmpty()

    val summaryVisible
        get() = qualaLia != null
}
