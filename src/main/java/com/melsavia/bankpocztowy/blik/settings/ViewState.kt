/*
 * Holds one immutable snapshot of the BLIK settings screen and recomputes its derived flags on
 * each read. The changed flags compare the edited form against initialSettings, while
 * hasLimitErrors and isValid judge the edited limits.
 */
package com.melsavia.bankpocztowy.blik.settings

import app.blik.settings2.BlikSettingsData
import com.melsavia.bankpocztowy.blik.settings.LimitData.ErrorType
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.melsavia.bankpocztowy.view.ConfirmationViewType

data class ViewState(
    val initialSettings: BlikSettingsData? = null,
    val showLoader: Boolean = true,
    val errorVisible: Boolean = false,
    val cashLimit: LimitData? = null,
    val cashlessLimit: LimitData? = null,
    val internetLimit: LimitData? = null,
    val phoneLimit: LimitData? = null,
    val confirmationType: ConfirmationViewType,
    val bindableState: BlikSettingsState,
    val accounts: List<AccountData> = emptyList()) {

    /**
     * When initialSettings is null, any selected account counts as changed.
     */
    val isTransactionsAccountChanged
        get() = initialSettings?.accountData != bindableState.transactionsAccount

    val isBlikStatusChanged
        get() = isBlikActive(initialSettings?.status) != bindableState.blikEnabled

    /**
     * The second operand runs only when BLIK is disabled in the form, and then initialSettings
     * must be non-null.
     */
    val isBlikActivationPending
        get() = !bindableState.blikEnabled
                && initialSettings!!.status == BlikStatus.ACTIVE

    fun hasAccounts(): Boolean =
        accounts.isNotEmpty()

    /**
     * Limits are compared as text, matching the loaded value's toString against the typed string;
     * with no initialSettings, the left side is the text "null".
     */
    val isCashLimitChanged
        get() = initialSettings?.cashLimit?.value.toString() != cashLimit?.value

    val isCashlessLimitChanged
        get() = initialSettings?.cashlessLimit?.value.toString() != cashlessLimit?.value

    val isInternetLimitChanged
        get() = initialSettings?.internetLimit?.value.toString() != internetLimit?.value

    val isPhoneLimitChanged
        get() = initialSettings?.phoneLimit?.value.toString() != phoneLimit?.value

    /**
     * A null limit has a null errorType, which is not NONE, so any absent limit makes this true.
     */
    val hasLimitErrors
        get() = cashLimit?.errorType != ErrorType.NONE
                || cashlessLimit?.errorType != ErrorType.NONE
                || internetLimit?.errorType != ErrorType.NONE
                || phoneLimit?.errorType != ErrorType.NONE

    /**
     * Unlike hasLimitErrors, this check lets a null limit pass; only an empty value string fails.
     */
    val isValid
        get() = bindableState.transactionsAccount != null
                && isLimitValid(cashLimit)
                && isLimitValid(cashlessLimit)
                && isLimitValid(internetLimit)
                && isLimitValid(phoneLimit)

    private fun isLimitValid(data: LimitData?): Boolean =
            data == null || data.value.isNotEmpty()

    private fun isBlikActive(statusStr: BlikStatus?) =
        statusStr == BlikStatus.ACTIVE
}
