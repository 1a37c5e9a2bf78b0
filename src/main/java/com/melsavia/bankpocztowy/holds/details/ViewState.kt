/*
 * Carries the formatted hold details. The show flags tell the view which optional rows to display.
 */
package com.melsavia.bankpocztowy.holds.details

import com.melsavia.bankpocztowy.domain.amount.Amount

data class ViewState(
    val authDate: String,
    val authAmount: Amount,
    val authTitle: String?,
    val place: String?,
    val beneficiaryNumber: String?,
    val beneficiaryName: String?,
    val remitterNumber: String?,
    val remitterName: String?,
    val cardNumber: String?,
    val holdType: String?
) {
    /**
     * The title, place, card and type rows are hidden when their value is null or empty.
     */
    val showAuthTitle: Boolean
        get() = authTitle.isNullOrEmpty().not()

    val showPlace: Boolean
        get() = place.isNullOrEmpty().not()

    /**
     * Beneficiary and remitter rows show when either part is non-null, even an empty string.
     */
    val showBeneficiary: Boolean
        get() = beneficiaryNumber != null || beneficiaryName != null

    val showRemitter: Boolean
        get() = remitterNumber != null || remitterName != null

    val showCardNumber: Boolean
        get() = cardNumber.isNullOrEmpty().not()

    val showAuthType: Boolean
        get() = holdType.isNullOrEmpty().not()
}
