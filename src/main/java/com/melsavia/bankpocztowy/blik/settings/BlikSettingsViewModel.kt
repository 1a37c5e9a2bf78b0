/*
 * Drives the BLIK settings screen: it loads the current BLIK settings and the eligible accounts,
 * shows them for editing, validates the limit fields, and saves the changes once the user confirms
 * with a PIN or fingerprint. One mutable BlikSettingsState object is shared through every
 * ViewState, and helpers update it in place, while the other screen data lives in immutable
 * ViewState copies. Changing the enabled flag, the account or a limit recomputes whether
 * confirmation is needed, which then sets the section visibility flags. loadData must succeed
 * before the limit handlers or a save are used, because they dereference the loaded data with !!.
 */
package com.melsavia.bankpocztowy.blik.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import blik.BlikTicketCanceller
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.domain.blik.settings.BlikLimitType
import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.melsavia.bankpocztowy.extensions.getBlockadeWarn
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeIoObserveMain
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import app.lanlenix.LanleNixTitleLoader
import app.blik.settings2.BlikLimitData
import app.blik.settings2.BlikSettingsData
import app.blik.settings2.BlikSettingsLoader
import app.blik.settings2.ModifyBlikSettingsData
import app.blik.settings2.ModifySettingsUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class BlikSettingsViewModel(
    private val fetchBlikSettings: BlikSettingsLoader,
    private val modifyBlikSettings: ModifySettingsUseCase,
    private val fetchAccounts: AccountFetcher,
    private val fetchContactCenterNumber: LanleNixTitleLoader,
    private val useFingerprint: Boolean,
    private val clearBlikTicket: BlikTicketCanceller
) : BaseViewModel() {

    /**
     * Single instance mutated in place by every update helper; the same object is placed into the
     * initial ViewState and carried along by each copy.
     */
    private val bindableState: BlikSettingsState = BlikSettingsState()

    /**
     * Evaluated once when the initial state is built; only onFingerprintFailed later switches the
     * type to PIN.
     */
    private fun confirmationViewType() = if (useFingerprint) ConfirmationViewType.FINGERPRINT else ConfirmationViewType.PIN

    private val mutableState = MutableLiveData(
        ViewState(confirmationType = confirmationViewType(), bindableState = bindableState)
    )

    val state: LiveData<ViewState> = mutableState

    private val mutableEvent = SingleLiveEvent<Any>()
    val event: LiveData<Any> = mutableEvent

    private fun updateTransactionsAccount(newState: BlikSettingsState, transactionsAccount : AccountData?) {
        newState.transactionsAccount = transactionsAccount
        updateConfirmationVisible(newState)
    }

    private fun updateBlikEnabled(newState: BlikSettingsState, enabled: Boolean) {
        newState.blikEnabled = enabled
        updateConfirmationVisible(newState)
    }

    private fun updateConfirmationVisible(newState: BlikSettingsState) {
        // Never null, because mutableState is created with an initial ViewState.
        val viewState = mutableState.value!!
        // Without loaded settings there is nothing to confirm
        val needsSaving = viewState.initialSettings != null && with(viewState) {
            val isFormValid = isValid

            // Because && binds tighter than ||, a pending activation alone makes saving needed;
            // otherwise there must be no limit errors and at least one changed field on a valid
            // form.
            isBlikActivationPending || hasLimitErrors.not() &&
                    (isBlikStatusChanged && isFormValid
                            || isTransactionsAccountChanged && isFormValid
                            || isCashLimitChanged && isFormValid
                            || isCashlessLimitChanged && isFormValid
                            || isInternetLimitChanged && isFormValid
                            || isPhoneLimitChanged && isFormValid)
        }

        newState.confirmationVisible = needsSaving
        updateVisibilityFlags(newState)
    }

    /**
     * Disabled BLIK hides the account and limit sections and shows the warning only when there is
     * something to confirm; enabled BLIK shows both sections and no warning.
     */
    private fun updateVisibilityFlags(newState: BlikSettingsState) = newState.run {
        when {
            !blikEnabled && confirmationVisible -> {
                showFromAccount = false
                showLimits = false
                showWarning = true
            }
            !blikEnabled && !confirmationVisible -> {
                showFromAccount = false
                showLimits = false
                showWarning = false
            }
            else -> {
                showFromAccount = true
                showLimits = true
                showWarning = false
            }
        }
    }

    private fun updateStateAfterLoad(settings: BlikSettingsData, accounts: List<AccountData>) {
        // Updates the shared state first; at this moment initialSettings still holds its earlier
        // value (null on the first load), so the confirmation check here sees no settings and
        // yields false.
        val newState = bindableState.apply { contentVisible = true }
        updateBlikEnabled(newState, settings.status == BlikStatus.ACTIVE)
        updateTransactionsAccount(newState, settings.accountData)

        mutableState.postUpdatedValue { viewState ->
            viewState.copy(
                initialSettings = settings,
                showLoader = false,
                errorVisible = false,
                cashLimit = settings.cashLimit.toLimitData(),
                cashlessLimit = settings.cashlessLimit.toLimitData(),
                internetLimit = settings.internetLimit.toLimitData(),
                phoneLimit = settings.phoneLimit.toLimitData(),
                accounts = accounts
            )
        }
    }

    /**
     * A null limit stays null; a present limit must carry a maxValue, and its value is kept as
     * text for the input field.
     */
    private fun BlikLimitData?.toLimitData() =
            this?.let { limit ->
                LimitData(limit.maxValue!!).apply {
                    value = limit.value.toString()
                }
            }

    /**
     * Clears the shared state so the form is hidden and nothing counts as needing confirmation,
     * then drops the loaded settings and limits and shows the error view.
     */
    private fun updateStateAfterLoadError() {
        val newState = bindableState.apply { contentVisible = false }
        updateBlikEnabled(newState, false)
        updateTransactionsAccount(newState, null)
        mutableState.postUpdatedValue { viewState ->
            viewState.copy(
                initialSettings = null,
                showLoader = false,
                errorVisible = true,
                cashLimit = null,
                cashlessLimit = null,
                internetLimit = null,
                phoneLimit = null
            )
        }
    }

    /**
     * Checks run in order: empty text, above maxValue, below 1. For example, with maxValue 500,
     * "600" gives MAX_LIMIT_REACHED, "0.5" gives MIN_LIMIT_NOT_REACHED and "250" gives NONE.
     */
    private fun validateLimit(value: CharSequence?, limit: LimitData) {
        with(limit) {
            this.value = value.toString()
            errorType =
                if (this.value.isEmpty()) {
                    LimitData.ErrorType.EMPTY_FIELD
                } else if (this.value.toFloat() > maxValue) {
                    LimitData.ErrorType.MAX_LIMIT_REACHED
                } else if (this.value.toFloat() < 1) {
                    LimitData.ErrorType.MIN_LIMIT_NOT_REACHED
                } else {
                    this.value = value.toString()
                    LimitData.ErrorType.NONE
                }
        }
    }

    /**
     * Compares only account ids; both the chosen account and the loaded settings' account must be
     * present or the !! throws.
     */
    private fun isAccountChanged(): Boolean = bindableState.transactionsAccount!!.accountId != mutableState.value!!.initialSettings!!.accountData!!.accountId

    /**
     * Sends a one-off event and moves all later confirmations to PIN.
     */
    fun onFingerprintFailed() {
        mutableEvent.value = SettingsDisabled.INSTANCE
        mutableState.postUpdatedValue { viewState ->
            viewState.copy(confirmationType = ConfirmationViewType.PIN)
        }
    }

    /**
     * Sends one of two events, depending on whether the form currently has changes that need
     * confirmation.
     */
    fun onConfirmationRequested() {
        if (bindableState.confirmationVisible) {
            mutableEvent.value = SettingsReset.INSTANCE
        } else {
            mutableEvent.value = SettingsIdle.INSTANCE
        }
    }

    /**
     * Requires a successful load first, since the limit must not be null; the revalidated field
     * then feeds the confirmation check.
     */
    fun onCashLimitChanged(value: CharSequence?) {
        validateLimit(value, mutableState.value!!.cashLimit!!)
        updateConfirmationVisible(bindableState)
    }

    fun onCashlessLimitChanged(value: CharSequence?) {
        validateLimit(value, mutableState.value!!.cashlessLimit!!)
        updateConfirmationVisible(bindableState)
    }

    fun onInternetLimitChanged(value: CharSequence?) {
        validateLimit(value, mutableState.value!!.internetLimit!!)
        updateConfirmationVisible(bindableState)
    }

    fun onPhoneLimitChanged(value: CharSequence?) {
        validateLimit(value, mutableState.value!!.phoneLimit!!)
        updateConfirmationVisible(bindableState)
    }

    private fun buildCurrentSettingsChange(): ModifyBlikSettingsData {
        return buildSettingsChange(mutableState.value!!)
    }

    /**
     * Enabled BLIK sends the chosen account and the typed limits parsed as integers; disabled BLIK
     * sends DELETED along with the originally loaded limits.
     */
    private fun buildSettingsChange(viewState: ViewState): ModifyBlikSettingsData {
        val newState = viewState.bindableState
        return if (newState.blikEnabled) {
            ModifyBlikSettingsData(
                accountId = newState.transactionsAccount!!.accountId,
                blikStatus = BlikStatus.ACTIVE,
                cashLimit = BlikLimitData(BlikLimitType.SBI_LMT_BLIK_CASH, viewState.cashLimit!!.value.toInt()),
                cashlessLimit = BlikLimitData(BlikLimitType.SBI_LMT_BLIK_PURCHASE, viewState.cashlessLimit!!.value.toInt()),
                internetLimit = BlikLimitData(BlikLimitType.SBI_LMT_BLIK_PURCHASE_WEB, viewState.internetLimit!!.value.toInt()),
                phoneLimit = BlikLimitData(BlikLimitType.SBI_LMT_P2P_DAILY, viewState.phoneLimit!!.value.toInt())
            )
        } else {
            // Falls back when the loaded settings carry no account, while all four original limits
            // must be present.
            ModifyBlikSettingsData(
                accountId = viewState.initialSettings!!.accountData?.accountId ?: "",
                blikStatus = BlikStatus.DELETED,
                cashLimit = viewState.initialSettings.cashLimit!!,
                cashlessLimit = viewState.initialSettings.cashlessLimit!!,
                internetLimit = viewState.initialSettings.internetLimit!!,
                phoneLimit = viewState.initialSettings.phoneLimit!!
            )
        }
    }

    /**
     * The ticket is cancelled when BLIK ends up disabled or the account differs from the one
     * originally loaded; the event is sent first in either case.
     */
    private fun onSettingsSaved() {
        mutableEvent.value = SettingsUnchanged.INSTANCE
        if (!bindableState.blikEnabled || isAccountChanged()) {
            clearBlikTicket.cancelTicket()
        }
    }

    /**
     * Hides the loader for every error, then maps known error codes to specific events; the two
     * registration-related codes show the error view instead.
     */
    private fun handleChangeSettingsError(error: Throwable) {
        mutableState.postUpdatedValue { viewState -> viewState.copy(showLoader = false) }
        when (error.getErrorCode()) {
            ErrorCode.BLIK_CONFIG_INVALID_NRB -> mutableEvent.value = ShowModifySettingsFailed(ErrorCode.BLIK_CONFIG_INVALID_NRB)
            ErrorCode.BLIK_VALID_NRB_NOT_FOUND -> mutableEvent.value = ShowContactCenterEvent(fetchContactCenterNumber.getTitle())
            ErrorCode.PIN_INCORRECT -> mutableEvent.value = ShowInvalidPin(error.getBlockadeWarn() ?: false)
            ErrorCode.BLIK_MCN_ERROR, ErrorCode.BLIK_ACCOUNT_NOT_REGISTERED -> {
                mutableState.postUpdatedValue { viewState ->
                    viewState.copy(showLoader = false, errorVisible = true)
                }
            }
            ErrorCode.BLIK_PREPARE_ORDER_ERROR -> mutableEvent.value = SettingsSaving.INSTANCE
            ErrorCode.PUSH_AUTH_CHANNEL_BLOCKED_MAX_NO_OF_ATTEMPT_EXCEEDED -> mutableEvent.value = SettingsSaved.INSTANCE
            else -> mutableEvent.value = ShowModifySettingsFailed()
        }
    }

    /**
     * The change is built inside fromCallable, so a failure while building it, such as a missing
     * account, reaches doOnError like a server error.
     */
    fun changeSettings(pin: String) {
        Single
            .fromCallable { buildCurrentSettingsChange() }
            .flatMapCompletable { modifyBlikSettings(it, pin) }
            .subscribeIoObserveMain()
            .doOnSubscribe { mutableState.postUpdatedValue { viewState -> viewState.copy(showLoader = true) } }
            .doOnError { error ->
                Timber.e(error)
                // Routes the failure to the error mapping after it has been logged.
                handleChangeSettingsError(error)
            }
            .doOnComplete { onSettingsSaved() }
            .subscribeSilently().addTo(disposables)
    }

    /**
     * Both account-number errors keep the current content and point the user to the contact
     * center; any other error switches to the error view.
     */
    private fun handleLoadError(error: Throwable) {
        when (error.getErrorCode()) {
            ErrorCode.BLIK_CONFIG_INVALID_NRB, ErrorCode.BLIK_VALID_NRB_NOT_FOUND -> {
                mutableState.postUpdatedValue { state -> state.copy(showLoader = false) }
                mutableEvent.value = ShowContactCenterEvent(fetchContactCenterNumber.getTitle())
            }
            else -> {
                updateStateAfterLoadError()
            }
        }
    }

    /**
     * Both requests must succeed: zip fails as soon as either one fails, and the combining
     * function only applies the loaded state rather than producing a result.
     */
    fun loadData() {
        Single
            .zip(
                fetchBlikSettings.load(),
                fetchAccounts.fetchAccountsOfTypes(
                    AccountRepository.FetchAccountLevel.TRANSFER_DOMESTIC,listOf(
                        AccountType.ACCOUNT)
                )
            ) { settings, accounts -> updateStateAfterLoad(settings, accounts as List<AccountData>) }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mutableState.postUpdatedValue { viewState -> viewState.copy(showLoader = true) } }
            .doOnError { error ->
                Timber.e(error)
                // Runs the error handling; the empty error consumer in subscribe then swallows the
                // error, so nothing else receives it.
                handleLoadError(error)
            }
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            .addTo(disposables)
    }

    /**
     * The account picker result goes through the same update as a loaded account, so the
     * confirmation and visibility flags are recomputed.
     */
    fun selectTransactionsAccount(accountData: AccountData) {
        updateTransactionsAccount(bindableState, accountData)
    }

    /**
     * Passes the loaded accounts together with the number of the current account; the number is
     * null if no account has been chosen.
     */
    fun openAccountPicker() {
        mutableEvent.value = ShowChooseAccount(
            accounts = mutableState.value!!.accounts,
            accountNumber = bindableState.transactionsAccount?.number
        )
    }

    /**
     * Toggling BLIK recomputes the confirmation need and switches the account and limit sections
     * on or off.
     */
    fun onBlikEnabledChanged(blikEnabled: Boolean) {
        updateBlikEnabled(bindableState, blikEnabled)
    }

}
