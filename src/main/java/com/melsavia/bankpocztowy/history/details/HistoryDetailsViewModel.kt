/*
 * Drives the operation details screen: it holds the rows shown, the menu chosen at construction
 * and one-shot navigation events. Construction calls loadData at once, which fetches the
 * operation-type dictionary and turns it into rows through DetailsRowsProvider, exposing progress
 * through Compose-observable state. User actions map the operation's type to an event that carries
 * data derived from the operation, and observers of event get each event once. Types without a
 * matching branch only log at debug level.
 */
package com.melsavia.bankpocztowy.history.details

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import pin.ClipboardApi
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.history.data.OperationType.PREPAID_CHARGE
import com.melsavia.bankpocztowy.domain.history.data.OperationType.PRZELEW_NA_TELEFON_BLIK
import com.melsavia.bankpocztowy.domain.history.data.OperationType.SPLIT_PAYMENT_RB
import com.melsavia.bankpocztowy.domain.history.data.OperationType.SPLIT_PAYMENT_RB_ONE_OWN
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER_EXPRESS
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER_OWN
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER_SEPA
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER_SORBNET
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER_US
import com.melsavia.bankpocztowy.domain.history.data.OperationType.TRANSFER_ZUS
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import app.transfer3.beneficiaryCounterparty
import app.transfer3.beneficiaryTransferHelper
import app.transfer3.counterpartTransferHelper
import app.transfer3.remitterTransferHelper
import app.transfer3.toDomesticTransferHelper
import app.transfer3.domesticCounterparty
import app.transfer3.prepaidCounterparty
import app.transfer3.foreignCounterparty
import app.transfer3.toStandardTransferHelper
import app.transfer3.toTransferData
import pl.envelobank.aplikacja.R
import app.rx.addTo
import rows.DetailsRowsProvider
import timber.log.Timber

class HistoryDetailsViewModel(
        private val operationData: OperationData,
        private val openedBy: OpenedBy,
        private val factory: DetailsRowsProvider,
        private val dictionaryService: DictionaryService,
        private val clipboardApi: ClipboardApi,
        menuStateFactory: HistoryDetailsMenuStateFactory,
) : BaseViewModel() {

  /**
   * This is Compose snapshot state, so composables that read it recompose when loadData replaces
   * it; it starts at SpacerItem.INSTANCE before any result arrives.
   */
  private var _state by mutableStateOf<DetailsRow>(SpacerItem.INSTANCE)
  var state: DetailsRow
    get() = _state
    private set(value) {
      _state = value
    }

  /**
   * Only this class emits; setting a LiveData value must happen on the main thread, so the click
   * handlers below must be called there.
   */
  private val _event = SingleLiveEvent<ViewEvent>()
  val event: LiveData<ViewEvent> = _event

  /**
   * This is computed once from the constructor arguments and is not changed by loadData.
   */
  val menuState = menuStateFactory.createMenuStateFor(openedBy, operationData)

  /**
   * init sits below the property declarations, so _state and _event are already initialized when
   * loadData runs.
   */
  init {
    loadData()
  }

  // Builds the detail rows once the operation type dictionary is available.
  fun loadData() {
    // Because of subscribeOn(Schedulers.io()), the subscription, and with it doOnSubscribe and the
    // dictionary request, starts on an io thread.
    dictionaryService.requestDictionary(DictionaryName.PRODUCT_OPERATION_TYPE)
        .map {
          factory.createRows(
              operationData = operationData,
              openedBy = openedBy,
              operationTypeDictionary = it
          )
        }
        .doOnSubscribe { state = SpacerItem.INSTANCE }
        .subscribeOn(Schedulers.io())
        .doOnSuccess { state = ReadyState(it) }
        .doOnError {
          Timber.e(it)
          // On any failure of the dictionary request or of row building, the state becomes
          // DividerItem.INSTANCE instead of ReadyState.
          state = DividerItem.INSTANCE
        }
        .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
        .addTo(disposables)
  }

  fun navigateToConfirmation() {
    _event.value = OpenOperationEvent(operationData.operationId!!)
  }

  private fun emitPhoneBlikEvent() {
    _event.value = HeaderItem.INSTANCE
  }

  private fun emitPrepaidEvent() {
    _event.value = TopUpTransferEvent(operationData.toTransferData())
  }

  private fun emitSepaEvent() {
    _event.value = GoToSepaTransfer(
        transmitHelper = operationData.counterpartTransferHelper(),
        counterparty = operationData.beneficiaryCounterparty()
    )
  }

  private fun emitDomesticEvent(type: DomesticStandardTransferOrder.DomesticTransferType) {
    _event.value = DomesticTransferEvent(operationData.toDomesticTransferHelper(type))
  }

  private fun emitOwnTransferEvent() {
    _event.value = InternalTransferEvent(operationData.toStandardTransferHelper())
  }

  /**
   * Each transfer event takes a different helper: US uses the remitter helper, ZUS the beneficiary
   * helper and SEPA the counterpart helper together with the beneficiary counterparty.
   */
  private fun emitTaxOfficeEvent() {
    _event.value = UsTransferEvent(
        transmitHelper = operationData.remitterTransferHelper()
    )
  }

  private fun emitZusEvent() {
    _event.value = ZusTransferEvent(
        transmitHelper = operationData.beneficiaryTransferHelper()
    )
  }

  /**
   * The handled types are exactly the ones HistoryDetailsMenuStateFactory gives a repeat menu on
   * the debit side. For example, TRANSFER_EXPRESS becomes a DomesticTransferEvent built with
   * EXPRESS, while TRANSFER and SPLIT_PAYMENT_RB both use STANDARD, and TRANSFER_OWN shares the
   * internal transfer event with SPLIT_PAYMENT_RB_ONE_OWN.
   */
  fun onMakeAgainClick() {
    when (operationData.type) {
      TRANSFER_ZUS -> emitZusEvent()
      TRANSFER_US -> emitTaxOfficeEvent()
      TRANSFER_SEPA -> emitSepaEvent()
      TRANSFER, SPLIT_PAYMENT_RB -> emitDomesticEvent(DomesticStandardTransferOrder.DomesticTransferType.STANDARD)
      TRANSFER_EXPRESS -> emitDomesticEvent(DomesticStandardTransferOrder.DomesticTransferType.EXPRESS)
      TRANSFER_SORBNET -> emitDomesticEvent(DomesticStandardTransferOrder.DomesticTransferType.SORBNET)
      PREPAID_CHARGE -> emitPrepaidEvent()
      TRANSFER_OWN, SPLIT_PAYMENT_RB_ONE_OWN -> emitOwnTransferEvent()
      PRZELEW_NA_TELEFON_BLIK -> emitPhoneBlikEvent()
      else -> Timber.d("onMakeAgainClick: unsupported transaction type - ${operationData.type}")
    }
  }

  fun copyAccountNumber(nrb: String, context: Context) {
    // The caller passes the account number text, so it chooses which account is copied; the
    // localized account_number_copied string goes in as the last argument.
    clipboardApi.copyToClipboard("", nrb, context, context.getString(R.string.account_number_copied))
  }

  /**
   * The counterparty built from the operation is passed on as a new one through toNew. SEPA emits
   * EditCounterpartyEvent, the four domestic types emit OpenCounterpartyEvent and PREPAID_CHARGE
   * emits AddCounterpartyEvent, matching the types that get the save menu.
   */
  fun saveReceiver() {
    when (operationData.type) {
      TRANSFER_SEPA -> {
        _event.value = EditCounterpartyEvent(operationData.foreignCounterparty().toNew())
      }

      TRANSFER, SPLIT_PAYMENT_RB,
      TRANSFER_EXPRESS, TRANSFER_SORBNET -> {
        val counterparty = operationData.domesticCounterparty().toNew()
        _event.value = OpenCounterpartyEvent(counterparty)
      }

      PREPAID_CHARGE -> _event.value = AddCounterpartyEvent(operationData.prepaidCounterparty().toNew())
      else -> Timber.d("saveReceiver: unsupported transaction type - %s", operationData.type)
    }
  }
}
