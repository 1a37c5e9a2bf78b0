/*
 * Immutable screen state in which the list, search and empty-phonebook visibility all derive from
 * whether viewElements is empty.
 */
package com.melsavia.bankpocztowy.transfers.topup.phonebook

data class ViewState(
    val contentVisible: Boolean = false,
    val loaderVisible: Boolean = false,
    val errorVisible: Boolean = false,
    val viewElements: List<PhonebookSectionItem> = emptyList(),
) {
    val emptyPhoneBookVisible: Boolean
        get() = !listVisible
    val listVisible: Boolean
        get() = viewElements.isNotEmpty()
    val searchVisible: Boolean
        get() = listVisible
}
