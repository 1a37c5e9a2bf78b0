package com.melsavia.bankpocztowy.transfer.blik.p2p.book

data class ViewState(
    val loaderVisible: Boolean = true,
    val contentVisible: Boolean = false,
    val errorVisible: Boolean = false,
    val adapterData: List<BookSectionItem> = emptyList(),
) {
    /**
     * The list, the search view and the empty-phone-book view all follow adapterData, so an empty
     * list shows only the empty view.
     */
    val listVisible: Boolean get() = adapterData.isNotEmpty()

    val emptyPhoneBookVisible: Boolean get() = !listVisible

    val searchVisible: Boolean get() = listVisible //we display search view as long as we have data
}
