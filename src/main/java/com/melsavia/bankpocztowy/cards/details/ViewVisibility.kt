/*
 * Holds the card-details screen's visibility flags, which CardViewStateMapper fills positionally
 * for credit and debit cards.
 */
package com.melsavia.bankpocztowy.cards.details

data class ViewVisibility(
    val contactless: Boolean,
    val warning: Boolean,
    val holds: Boolean,
    val funds: Boolean,
    val accounts: Boolean,
    val creditCard: Boolean,
    val isMainCreditCard: Boolean,
    val creditLastStatement: Boolean,
    val inAppVisibility: InAppVisibility
)
