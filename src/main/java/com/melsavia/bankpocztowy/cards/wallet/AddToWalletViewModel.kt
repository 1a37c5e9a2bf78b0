/*
 * Drives adding a card to the device wallet. It collects the PIN, fetches tokenization data for
 * the card through TorroRoUseCase, and turns the result into WalletAction events that the screen
 * receives once each through event. Compose state holds the confirmation method (fingerprint or
 * PIN), the statement checkbox and the loader flag. submitPin must run before fetchTokenization
 * because fetchTokenization reads the stored PIN; handleActivityResult picks up the flow again
 * after the screen returns from another activity.
 */
package com.melsavia.bankpocztowy.cards.wallet

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import torroro.TorroRoData
import torroro.TorroRoUseCase
import torroro.TorroRoUserData
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.domain.wallet.CardInWalletStatus
import com.melsavia.bankpocztowy.extensions.getBlockadeWarn
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import com.melsavia.bankpocztowy.wallet.toNetwork
import com.melsavia.bankpocztowy.wallet.toTokenServiceProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class AddToWalletViewModel(
    private val cardData: WalletCardData,
    private val fetchTorroRoData: TorroRoUseCase,
    fingerprint: Boolean
) : BaseViewModel() {

    private val events = SingleLiveEvent<WalletAction>()
    val event: LiveData<WalletAction> = events

    var confirmationType by mutableStateOf(
        if (fingerprint) ConfirmationViewType.FINGERPRINT else ConfirmationViewType.PIN
    )
        private set

    var statementChecked by mutableStateOf(false)
        private set

    var loaderVisible by mutableStateOf(false)
        private set

    /**
     * Set by submitPin and reused by any later fetchTokenization call, including the one for
     * request code 2. It is null until submitPin has run.
     */
    private var pin: CharArray? = null

    fun handleActivityResult(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            // Request code 1 reports straight to the confirmation screen, with success true
            // exactly when resultCode is RESULT_OK.
            1 -> events.value = ShowConfirmation(resultCode == Activity.RESULT_OK, cardData.number)
            // Request code 2 retries tokenization with the stored PIN on RESULT_OK; any other
            // result shows a failed confirmation. All other request codes are ignored.
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    fetchTokenization()
                } else {
                    events.value = ShowConfirmation(success = false, cardData.number)
                }
            }
            else -> Unit
        }
    }

    fun submitPin(pin: CharArray) {
        this.pin = pin
        loaderVisible = true
        // When no wallet exists yet the screen is asked to dismiss. loaderVisible stays true on
        // this path, because only fetchTokenization's doFinally clears it.
        if (cardData.status == CardInWalletStatus.WalletNotCreated) {
            events.value = WalletDismissAction.INSTANCE
        } else {
            fetchTokenization()
        }
    }

    fun showPinScreen() {
        confirmationType = ConfirmationViewType.PIN
    }

    fun updateStatementChecked(statementChecked: Boolean) {
        this.statementChecked = statementChecked
    }

    private fun fetchTokenization() {
        // A card with PartiallyAdded status resumes with its existing tokenId; every other status
        // starts a fresh push tokenization. If the fetched value is not a TorroRoData, the cast
        // throws inside map and the failure goes to handleError. The fetch runs on the io
        // scheduler, and events are set on the main thread.
        fetchTorroRoData(cardData.cardId, pin!!)
            .map { torroRoInfo ->
                when (val status = cardData.status) {
                    is CardInWalletStatus.PartiallyAdded -> ContinueTokenization(
                        tokenId = status.tokenId,
                        tokenServiceProvider = (torroRoInfo as TorroRoData).cardNetwork.toTokenServiceProvider(),
                        cardNetwork = torroRoInfo.cardNetwork.toNetwork(),
                        displayName = cardData.displayName
                    )
                    else -> PushTokenizeAction(
                        (torroRoInfo as TorroRoData).buildPushRequest()
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { repository ->
                events.value = repository
            }
            .doOnError { error ->
                handleError(error)
            }
            .doFinally { loaderVisible = false }
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer()).addTo(disposables)
    }

    /**
     * A wrong PIN shows the invalid-PIN message, with the blockade warning treated as false when
     * the error carries none. Too many attempts emits the retry action, and any other code shows a
     * failed confirmation for this card number.
     */
    private fun handleError(error: Throwable) {
        when (error.getErrorCode()) {
            ErrorCode.PUSH_AUTH_PIN_INCORRECT -> {
                events.value =
                    ShowInvalidPin(error.getBlockadeWarn() ?: false)
            }
            ErrorCode.PUSH_AUTH_CHANNEL_BLOCKED_MAX_NO_OF_ATTEMPT_EXCEEDED ->
                events.value = WalletRetryAction.INSTANCE
            else -> events.value = ShowConfirmation(success = false, cardData.number)
        }
    }

    /**
     * Network and token service provider both come from the fetched cardNetwork. The display name
     * comes from the card passed to this screen, not from the fetched data.
     */
    private fun TorroRoData.buildPushRequest(): PushTokenizeRequest =
        PushTokenizeRequest.Builder()
            .setOpaquePaymentCard(opc.toByteArray())
            .setNetwork(cardNetwork.toNetwork())
            .setTokenServiceProvider(cardNetwork.toTokenServiceProvider())
            .setLastDigits(last4Digits)
            .setUserAddress(userData.buildUserAddress())
            .setDisplayName(cardData.displayName)
            .build()

    /**
     * Copies each fetched address and contact field into the wallet's UserAddress unchanged.
     */
    private fun TorroRoUserData.buildUserAddress(): UserAddress =
        UserAddress.Builder()
            .setAddress1(addressFirstLine)
            .setAddress2(addressSecondLine)
            .setCountryCode(countryCode)
            .setLocality(locality)
            .setName(name)
            .setPhoneNumber(phoneNumber)
            .setPostalCode(postalCode)
            .build()
}
