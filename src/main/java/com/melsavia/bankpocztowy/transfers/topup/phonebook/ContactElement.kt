/*
 * A phonebook list row holding a contact's display name and formatted number.
 */
package com.melsavia.bankpocztowy.transfers.topup.phonebook

data class ContactElement(
    val name: String,
    val number: String,
) : PhonebookSectionItem
