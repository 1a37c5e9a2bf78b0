/*
 * Holds the screen state for turning BLIK P2P on or off and runs the load and save calls behind
 * it. loadData fills ViewState from the fetched settings. onSwitchChange records the wanted flag
 * and shows confirmation only when that flag differs from the loaded one. confirmSettings then
 * sends the flag with the secret entered in the confirmation view. Results update the single
 * ViewState, one-shot outcomes go out through event, and each subscription runs on the io
 * scheduler and joins disposables.
 */
package com.melsavia.bankpocztowy.blik.settings.services.p2p

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.blik.p2p.BlikP2pSettingsData
import app.blik.p2p.BlikP2pSettingsModifier
import app.blik.p2p.BlikP2pSettingsSource
import app.blik.p2p.Fail
import app.blik.p2p.SingletonProvider
import app.blik.p2p.SmsAuthorizationRequired
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.melsavia.bankpocztowy.extensions.getBlockadeWarn
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * The initial state picks fingerprint or PIN confirmation from useFingerprint; getConfirmationType
 * can run inside the initializer because it only reads a constructor parameter.
 */
class BlikP2pSettingsViewModel(
    private val fetchSettings: BlikP2pSettingsSource,
    private val modifySettings: BlikP2pSettingsModifier,
    private val useFingerprint: Boolean
) : BaseViewModel() {

    //region Properties & initialization
    private val mutableState = MutableLiveData(
        ViewState(
            confirmationState = ConfirmationState(
                type = getConfirmationType()
            )
        )
    )

    private val mutableEvent: SingleLiveEvent<P2pServiceState> = SingleLiveEvent()

    internal val state: LiveData<ViewState> = mutableState

    val event: LiveData<P2pServiceState> = mutableEvent

    private fun getConfirmationType() = if (useFingerprint) {
        ConfirmationViewType.FINGERPRINT
    } else {
        ConfirmationViewType.PIN
    }

    //endregion

    //region Result handling
    private fun handleLoadError() {
        // Also reached from a BLIK_MCN_ERROR while saving, so that failure turns on the error view
        // too.
        mutableState.postUpdatedValue {
            it.copy(loaderVisible = false, errorVisible = true)
        }
    }

    private fun handleLoadSuccess(settings: BlikP2pSettingsData) {
        // switchChecked and p2pActive come from the same flag, so the switch starts matching the
        // server, and onSwitchChange measures later changes against p2pActive.
        mutableState.postUpdatedValue {
            it.copy(
                loaderVisible = false,
                errorVisible = false,
                contentVisible = true,

                switchChecked = settings.active,
                p2pActive = settings.active,

                accountNumber = settings.accountNumber,
                phoneNumber = settings.phoneNumber
            )
        }
    }

    private fun handleModifySettingsFailed(e: Throwable) {
        Timber.e(e)

        // The loader is hidden for every error code; the branches below only add an event or the
        // error view.
        mutableState.postUpdatedValue {
            it.copy(loaderVisible = false)
        }

        when (e.getErrorCode()) {
            ErrorCode.PIN_INCORRECT -> {
                val blockadeWarn = e.getBlockadeWarn()
                // A missing blockade warning is treated as false.
                mutableEvent.postValue(ShowInvalidPin(blockadeWarn ?: false))
            }
            ErrorCode.PUSH_AUTH_CHANNEL_BLOCKED_MAX_NO_OF_ATTEMPT_EXCEEDED,
            ErrorCode.SMS_CHANNEL_BLOCKED -> {
                mutableEvent.postValue(P2pServiceSaved.INSTANCE)
            }
            ErrorCode.BLIK_ACCOUNT_NOT_FOUND -> {
                mutableEvent.postValue(P2pServiceSaving.INSTANCE)
            }
            ErrorCode.SMS_INCORRECT_OR_EXPIRED -> {
                mutableEvent.postValue(P2pServiceEnabled.INSTANCE)
            }
            ErrorCode.BLIK_PREPARE_ORDER_ERROR -> {
                mutableEvent.postValue(P2pServiceReset.INSTANCE)
            }
            ErrorCode.BLIK_MCN_ERROR -> {
                handleLoadError()
            }
            else -> {
                // Any code not listed above falls back to this event.
                mutableEvent.postValue(P2pServiceLoading.INSTANCE)
            }
        }
    }

    private fun handleSmsAuthorizationRequired(result: SmsAuthorizationRequired) {
        // The confirmation switches to SMS and keeps the orderId, while visible stays as it was;
        // the stored id makes the next confirmSettings call use SMS authorization.
        mutableState.postUpdatedValue {
            it.copy(
                loaderVisible = false,
                confirmationState = it.confirmationState.copy(
                    type = ConfirmationViewType.SMS,
                    orderId = result.orderId

                )
            )
        }
    }

    private fun isStateChanged(first: Boolean, second: Boolean): Boolean = first != second

    //endregion

    //region Api

    fun loadData() {
        // The loader turns on at subscription, and either handler hides it again. Errors are
        // handled in doOnError, and the empty error consumer keeps them from reaching RxJava's
        // global error handler.
        val disposable = fetchSettings.getSettings()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mutableState.postUpdatedValue { it.copy(loaderVisible = true) }
            }
            .doOnError { e ->
                Timber.e(e)

                handleLoadError()
            }
            .doOnSuccess { settings ->

                handleLoadSuccess(settings)
            }
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())

        disposable.addTo(disposables)
    }

    /**
     * Uses the orderId kept in state. For example, the first call passes null and so uses PIN;
     * after SmsAuthorizationRequired stores an id such as "A1", the next call sends "A1" with SMS.
     */
    fun confirmSettings(secret: String) {
        val state = mutableState.value!!
        modifySettings(secret, state.confirmationState.orderId)
    }

    fun modifySettings(secret: String, orderId: String?) {
        val state = mutableState.value!!

        // Sends switchChecked, the user's pending choice, not the loaded p2pActive; a null orderId
        // selects PIN authorization and any other value selects SMS.
        val disposable = modifySettings.modifyBlikP2pSettings(
            p2pActive = state.switchChecked,
            secret = secret,
            authorizationType = if (orderId == null) AuthorizationType.PIN else AuthorizationType.SMS,
            orderId
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mutableState.postUpdatedValue { it.copy(loaderVisible = true) }
            }
            .doOnSuccess { result ->

                when (result) {
                    is Fail -> {
                        handleModifySettingsFailed(result.throwable)
                    }
                    is SmsAuthorizationRequired -> {
                        handleSmsAuthorizationRequired(result)
                    }
                    // Matched by equality with the singleton, not by type.
                    SingletonProvider.INSTANCE -> {
                        mutableEvent.postValue(P2pServiceUnchanged.INSTANCE)
                    }
                }
            }
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())

        disposable.addTo(disposables)
    }
    //endregion

    //region Events
    fun onFingerprintFailed() {
        // After a fingerprint failure, later confirmations use PIN.
        mutableState.postUpdatedValue {
            it.copy(confirmationState = it.confirmationState.copy(type = ConfirmationViewType.PIN))
        }

        mutableEvent.postValue(P2pServiceDisabled.INSTANCE)
    }

    fun onNavigateUp() {
        with(mutableState.value!!.confirmationState) {
            // Going back from a visible SMS confirmation steps down to PIN, always PIN even if
            // fingerprint came first, and clears orderId so the next confirmation uses PIN again.
            // Every other case, including a hidden confirmation, posts the idle event.
            if (!visible || type != ConfirmationViewType.SMS) {
                mutableEvent.postValue(P2pServiceIdle.INSTANCE)
            } else {
                mutableState.postUpdatedValue {
                    it.copy(
                        confirmationState = it.confirmationState.copy(
                            type = ConfirmationViewType.PIN,
                            orderId = null
                        )
                    )
                }
            }
        }

    }

    fun onSwitchChange(checked: Boolean) {
        mutableState.postUpdatedValue {
            // Turning the switch on with an empty account or phone number posts P2pServiceFailed
            // from inside the update, but the switch state is still changed below.
            if (checked && (it.accountNumber.isEmpty() || it.phoneNumber.isEmpty())) {
                mutableEvent.postValue(P2pServiceFailed.INSTANCE)
            }

            // Confirmation shows only when the choice differs from the loaded flag: with p2pActive
            // true, switching off shows it and switching back on hides it.
            it.copy(
                switchChecked = checked,
                confirmationState = it.confirmationState.copy(
                    visible = isStateChanged(
                        it.p2pActive,
                        checked
                    )
                )
            )
        }
    }
    //endregion
}
