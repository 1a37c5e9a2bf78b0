/*
 * Drives the BLIK ticket settings screen: it loads the current settings, compares the two toggles
 * against what was loaded, and saves them with a PIN. Screen data moves through stateData as fresh
 * ViewState copies, and save outcomes are posted to eventChannel as TicketServiceState values. The
 * PIN confirmation can only become visible after a successful loadData, because hasChanges returns
 * false until initialSettingsData is set. Every subscription is added to the inherited
 * disposables.
 */
package com.melsavia.bankpocztowy.blik.settings.services.ticket

import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.extensions.getBlockadeWarn
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import app.blik.settings.BlikTicketSettings
import app.blik.settings.GetBlikTicketSettings
import app.blik.settings.ModifyBlikTicketSettings

class BlikTicketSettingsViewModel(
    private val fetchBlikPaymentSettings: GetBlikTicketSettings,
    private val modifyBlikPaymentSettings: ModifyBlikTicketSettings,
    private val useFingerprint: Boolean
) : BaseViewModel() {

    /**
     * The defaults start the screen with the loader visible, and the confirmation type is fixed
     * from useFingerprint.
     */
    private val stateData = MutableLiveData(ViewState(confirmationType = confirmationViewType()))
    val state: LiveData<ViewState> = stateData

    private val eventChannel = SingleLiveEvent<TicketServiceState>()
    val event: LiveData<TicketServiceState> = eventChannel

    // True when the checked options differ from the settings loaded at start.
    private fun hasChanges(
        settings: BlikTicketSettings?,
        showCode: Boolean,
        pay: Boolean
    ): Boolean {
        // With no loaded baseline there is nothing to compare against, so after a load error no
        // toggle change shows the PIN confirmation.
        if (settings == null) {
            return false
        } else {
            return showCode != settings.showCodeBeforeLogin ||
                    pay != settings.paymentsWithoutPin
        }
    }

    private fun confirmationViewType(): ConfirmationViewType {
        return if (useFingerprint) {
            ConfirmationViewType.FINGERPRINT
        } else {
            ConfirmationViewType.PIN
        }
    }

    private fun handleDataLoaded(data: BlikTicketSettings) {

        // The toggles are set to the loaded values and the data is kept as the baseline for
        // hasChanges, so pinConfirmationVisible starts false.
        stateData.postUpdatedValue {
            it.copy(
                loaderVisible = false,
                errorVisible = false,
                contentVisible = true,
                showCodeChecked = data.showCodeBeforeLogin,
                paymentsWithoutPinChecked = data.paymentsWithoutPin,
                pinConfirmationVisible = false,
                initialSettingsData = data
            )
        }
    }

    fun loadData() {
        // Both subscribe consumers are empty because success and failure are handled in the doOn
        // callbacks, and passing an error consumer keeps the error from going unhandled.
        val disposable = fetchBlikPaymentSettings.getTicketSettings()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .doOnSubscribe {
                stateData.postUpdatedValue { it.copy(loaderVisible = true) }
            }
            .doOnSuccess {
                handleDataLoaded(it)
            }
            .doOnError {
                timber.log.Timber.e(it)

                handleLoadError()
            }
            .subscribe(io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
        disposable.addTo(disposables)
    }

    fun modifySettings(pin: String) {

        // The toggle values are read from the current state, which is never null because stateData
        // is created with a value.
        val currentState = stateData.value!!

        // showCodeChecked is sent as fastPayment and paymentsWithoutPinChecked as
        // confirmationLessTransactions.
        val completable = modifyBlikPaymentSettings(
            pin = pin,
            fastPayment = currentState.showCodeChecked,
            confirmationLessTransactions = currentState.paymentsWithoutPinChecked
        )
            .doOnSubscribe {
                stateData.postUpdatedValue { it.copy(loaderVisible = true) }
            }
            .doOnComplete {
                eventChannel.postValue(TicketServiceDisabled.INSTANCE)
            }
            .doOnError {
                timber.log.Timber.e(it)
                handleModifySettingsFailed(it)
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        completable.subscribeSilently().addTo(disposables)
    }

    fun onFingerprintFailed() {
        // After a fingerprint failure, later confirmations use the PIN, and TicketServiceFailed is
        // posted so the screen can react.
        stateData.postUpdatedValue { it.copy(confirmationType = ConfirmationViewType.PIN) }
        eventChannel.postValue(TicketServiceFailed.INSTANCE)
    }

    private fun handleModifySettingsFailed(e: Throwable) {
        stateData.postUpdatedValue { it.copy(loaderVisible = false) }

        // An incorrect PIN carries the blockade warning flag, which is false when getBlockadeWarn
        // returns null. BLIK_MCN_ERROR switches the screen to the load-error state, and any code
        // not listed posts TicketServiceReset.
        when (e.getErrorCode()) {
            ErrorCode.PIN_INCORRECT -> eventChannel.postValue(ShowInvalidPin(e.getBlockadeWarn() ?: false))
            ErrorCode.BLIK_PREPARE_ORDER_ERROR -> eventChannel.postValue(TicketServiceSaved.INSTANCE)
            ErrorCode.PUSH_AUTH_CHANNEL_BLOCKED_MAX_NO_OF_ATTEMPT_EXCEEDED -> eventChannel.postValue(TicketServiceSaving.INSTANCE)
            ErrorCode.BLIK_MCN_ERROR -> handleLoadError()
            ErrorCode.BLIK_BLOCKED -> eventChannel.postValue(TicketServiceIdle.INSTANCE)
            else -> eventChannel.postValue(TicketServiceReset.INSTANCE)
        }
    }

    private fun handleLoadError() {
        // Clearing initialSettingsData here makes hasChanges return false until the settings are
        // loaded again.
        stateData.postUpdatedValue {
            it.copy(
                loaderVisible = false,
                errorVisible = true,
                contentVisible = false,
                showCodeChecked = false,
                paymentsWithoutPinChecked = false,
                pinConfirmationVisible = false,
                initialSettingsData = null
            )
        }
    }

    fun onPaymentsWithoutPinStateChange(checked: Boolean) {
        // For example, if the loaded settings have showCode true and pay false, turning pay on
        // compares true with false and shows the confirmation, and turning it back off hides it.
        stateData.postUpdatedValue {
            it.copy(
                paymentsWithoutPinChecked = checked,
                pinConfirmationVisible = hasChanges(
                    it.initialSettingsData,
                    it.showCodeChecked,
                    checked
                )
            )
        }
    }

    fun onShowCodeStateChange(checked: Boolean) {
        // The other toggle is taken from the state being updated, so both toggles are always
        // compared together against the baseline.
        stateData.postUpdatedValue {
            it.copy(
                showCodeChecked = checked,
                pinConfirmationVisible = hasChanges(
                    it.initialSettingsData,
                    checked,
                    it.paymentsWithoutPinChecked
                )
            )
        }
    }
}
