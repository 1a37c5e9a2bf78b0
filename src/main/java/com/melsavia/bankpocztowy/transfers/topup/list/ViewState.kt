/*
 * Holds the top-up list screen's visibility flags and rows. The defaults describe the loading
 * state, with only the loader and the header shown.
 */
package com.melsavia.bankpocztowy.transfers.topup.list

import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty

data class ViewState(
	val loaderVisible: Boolean = true,
	val errorVisible: Boolean = false,
	val contentVisible: Boolean = false,
	val headerAdapterVisible: Boolean = true,
	val counterparties: List<Counterparty> = emptyList()
) {

	/**
	 * True only while the header is hidden (search expanded) and no rows remain, so an empty list
	 * outside search shows no message.
	 */
	val emptyResultsVisible: Boolean
		get() = !headerAdapterVisible && counterparties.isEmpty()
}
