/*
 * Runs the details form of a top-up transfer: it loads the data the form needs, fills an editable
 * bindable state, validates user edits and submits the order. Loading goes in a fixed order:
 * dictionaries first, then transfer params, operators and accounts fetched in parallel. Each of
 * those three is fetched only when the shared TopUpViewModel data lacks it, and the result is then
 * written back there. The update methods change bindableState directly and set its error types.
 * Screen state goes out through state, one-off results through event, and every subscription is
 * added to disposables.
 */
package com.melsavia.bankpocztowy.transfers.topup.details

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.domain.amount.parseAmount
import com.melsavia.bankpocztowy.domain.transfer.TransferType
import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams
import com.melsavia.bankpocztowy.domain.transfer.topup.PrepaidStatus
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpAmountType
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpTransferOrderData
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.retrofit.ApiException
import com.melsavia.bankpocztowy.transfers.topup.TopUpErrorViewModel
import com.melsavia.bankpocztowy.transfers.topup.TopUpTransferData
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.validator.TextValidators.isEmail
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function3
import app.rx.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import phone.formatNumber
import phone.formatNumberForDisplay
import phone.normalizeNumber
import timber.log.Timber
import app.topup.OperatorListSource
import app.topup.TopUpOperatorData
import app.topup.TopUpOperatorVerifier
import app.topup.TopUpSubmitter
import app.transfer.type.TransferTypeSource
import kotlin.Triple
import kotlin.collections.List
import kotlin.collections.firstOrNull
import kotlin.collections.toTypedArray

/**
 * Keeps no form data of its own apart from bindableState; lasting top-up data lives in
 * sharedViewModel.data, which is read here and changed only through sharedViewModel's update,
 * clear, accept, select and reset calls.
 */
class TopUpTransferDetailsViewModel(
    private val sharedViewModel: TopUpViewModel,
    private val fetchTransferParams: TransferTypeSource,
    private val fetchTopUpTransferOperators: OperatorListSource,
    private val verifyTopUpOperator: TopUpOperatorVerifier,
    private val fetchAccounts: AccountFetcher,
    private val prepareTopUpTransferOrder: TopUpSubmitter,
    private val dictionary: DictionaryService,
    private val violationsDictionary: ViolationFormatter
) : TopUpErrorViewModel() {

  val bindableState = TopUpDetailsBindableState()

  /**
   * Starts with no value; refreshData uses isInitialized to pick between a form restore and a full
   * load, and loadDataForce sets the first value that later copy-based updates build on.
   */
  private val stateLiveData = MutableLiveData<ViewState>()
  val state: LiveData<ViewState> = stateLiveData

  /**
   * Carries one-off items to the view: error messages, the prepared order, or TopupDetailsEmpty
   * when an order error has no specific message.
   */
  private val eventSource = SingleLiveEvent<TopupDetailsItem>()
  val event: LiveData<TopupDetailsItem> = eventSource

  /**
   * Returns the saved counterparty's id only while both its normalized number and operator code
   * still match the form, so an edited recipient is submitted with a null counterparty id.
   */
  private fun findCounterpartyId() = sharedViewModel.data.counterparty
      ?.takeIf {
        it.phoneNumber?.normalizeNumber() == bindableState.recipientNumber.normalizeNumber() &&
            it.operatorCode == bindableState.operator?.operatorCode
      }
      ?.id

  /**
   * Picks the operator in three cases: with no code and no stored operator it completes without
   * calling updateOperator; with no code it re-applies the stored operator; with a code it looks
   * the code up in the loaded list. A code missing from that list gives null, which makes
   * Maybe.fromCallable complete empty, so updateOperator is skipped.
   */
  private fun defineOperator(operatorCode: String?): Completable {
    // The defer makes the shared data be read at subscription time, after onDataLoaded has stored
    // the fresh lists.
    return Maybe.defer<TopUpOperatorData> {
      val operator = sharedViewModel.data.operator

      when {
        operatorCode == null && operator == null -> {
          Maybe.empty()
        }
        operatorCode == null -> {
          Maybe.fromCallable { operator }
        }
        else -> Maybe.fromCallable {
          sharedViewModel.data.operators
              .firstOrNull { it.operatorCode == operatorCode }
        }
      }
    }
        .flatMapCompletable { operator -> Completable.fromAction { sharedViewModel.updateOperator(operator) } }
  }

  /**
   * Fetches only the listed account types at the domestic-transfer level, and only when the shared
   * list is empty; otherwise the cached list is reused.
   */
  private fun deferAccounts(): Single<out List<AccountData>> = Single.defer {
    if (sharedViewModel.data.accounts.isEmpty()) {
      fetchAccounts.fetchAccountsOfTypes(
          AccountRepository.FetchAccountLevel.TRANSFER_DOMESTIC,
          listOf(AccountType.ACCOUNT, AccountType.SAVER, AccountType.SAVING, AccountType.SAVING_BP)
      )
    } else {
      Single.just(sharedViewModel.data.accounts)
    }
  }

  private fun deferOperators(): Single<out List<TopUpOperatorData>> = Single.defer {
    if (sharedViewModel.data.operators.isEmpty()) {
      fetchTopUpTransferOperators.fetchOperators()
    } else {
      Single.just(sharedViewModel.data.operators)
    }
  }

  private fun deferTransferParams(): Single<TransferParams> = Single.defer {
    if (sharedViewModel.data.transferParams == null) {
      fetchTransferParams.resolve(TransferType.TOP_UP_TRANSFER)
    } else {
      Single.just(sharedViewModel.data.transferParams!!)
    }
  }

  /**
   * Hides the loader and shows the error view; it is the only error path of the whole load chain
   * in loadDataForce.
   */
  private fun handleLoadError(throwable: Throwable) {
    Timber.e(throwable)
    stateLiveData.postUpdatedValue { it.copy(loaderVisible = false, errorVisible = true) }
  }

  /**
   * Chooses the message in this order: an ApiException with one of the two operator error codes
   * gives a prepaid-status text; otherwise a non-empty violation set gives formatted violations;
   * anything else posts TopupDetailsEmpty.
   */
  private fun handlePrepareTransferOrderError(throwable: Throwable) {
    Timber.e(throwable)
    stateLiveData.postUpdatedValue { it.copy(loaderVisible = false) }

    // Stays null unless one of the postValue branches assigns its Unit result, which is how the
    // fallback below knows nothing was posted.
    var handled: Unit? = null

    (throwable as? ApiException)?.let { ex ->
      val topUpError = ex
          .takeIf {
            it.err?.errorCode in arrayOf(
                ErrorCode.PAY_GET_OPERATOR_DATA_ERROR,
                ErrorCode.PAY_VERIFY_TOPUP_PREPARE_ORDER_ERROR
            )
          }
          ?.toTopUpErrorResponse()

      if (topUpError != null) {
        handled = eventSource
            .postValue(ShowErrorEvent(dictionary.getPrepaidStatusName(topUpError.prepaidStatus)))
      } else {
        val violations = ex.err
            ?.violationSet
            ?.takeIf { it.isNotEmpty() }

        if (violations != null) {
          handled = eventSource
              .postValue(ShowErrorEvent(violationsDictionary.format(*violations.toTypedArray())))
        }
      }
    }

    // No specific message could be shown for this error
    if (handled == null) eventSource.postValue(TopupDetailsEmpty.INSTANCE)
  }

  // True when the number without the +48 prefix is longer than nine digits
  private fun isNumberCut(data: TopUpTransferData): Boolean =
      data.recipientNumber.formatNumber().removePrefix("+48").length > 9

  /**
   * The params must be stored in sharedViewModel first, because the operator step and the form
   * fill both read sharedViewModel.data. With neither an operator nor a code, the operator is
   * verified from the number; with only a code, it is looked up in the list.
   */
  private fun onDataLoaded(params: Triple<TransferParams, List<TopUpOperatorData>, List<AccountData>>) =
      Completable.fromAction {
        sharedViewModel.updateParams(params.first, params.second, params.third)
      }
          .andThen(
              Completable.defer {
                val data = sharedViewModel.data
                when {
                  data.operator == null && data.operatorCode == null -> verifyOperatorByNumber()
                  data.operator == null -> defineOperator(data.operatorCode)
                  else -> Completable.complete()
                }
              }
          )
          .andThen(
              Completable.fromAction {
                val data = sharedViewModel.data

                bindableState.recipientName = data.recipientName
                // Keeps the last nine characters of the formatted number, so if formatNumber
                // returns "+48600100200" the form shows "600100200" formatted for display. Any
                // longer number loses its leading digits, which isNumberCut reports as
                // NUMBER_WAS_CUT.
                bindableState.recipientNumber = data.recipientNumber.formatNumber().takeLast(9).formatNumberForDisplay()
                bindableState.recipientNumberErrorType = if (isNumberCut(data)) {
                  ErrorType.NUMBER_WAS_CUT
                } else {
                  ErrorType.NONE
                }
                bindableState.amount = data.amount?.amount?.toString() ?: ""
                bindableState.operator = data.operator
                bindableState.canSelectOperators = !data.operatorVerified
                bindableState.mail = data.mail ?: ""
                // The mail confirmation box starts checked exactly when a mail is stored.
                bindableState.mailConfirmationChecked = !data.mail.isNullOrEmpty()
                // Account preference: the stored account, then the main account, then the first
                // account, else null.
                bindableState.chosenAccount = data.account ?: data
                    .accounts
                    .find { it.mainAccount }
                    ?: data.accounts.firstOrNull()

                stateLiveData.postUpdatedValue {
                  it.copy(
                      loaderVisible = false,
                      contentVisible = true,
                      errorVisible = false,
                      transferParams = params.first,
                      operators = params.second,
                      accounts = params.third,
                      amountType = sharedViewModel.data.operator?.amountType ?: TopUpAmountType.UNDEFINED
                  )
                }
              }
          )

  /**
   * Only completion matters here; the dictionary data is ignored, but a failure stops the rest of
   * the load because of andThen.
   */
  private fun loadDictionaries(): Completable =
      dictionary.requestDictionaries(
          listOf(
              DictionaryName.DAY_OFF_REACTION,
              DictionaryName.PREPAID_STATUS,
              DictionaryName.CYCLE_UNIT,
              DictionaryName.TAX_CUSTOMER_ID_TYPE,
              DictionaryName.MESSAGES
          )
      ).ignoreElement()

  private fun postPhoneNumberError() {
    eventSource.postValue(
        ShowErrorEvent(dictionary.getPrepaidStatusName(PrepaidStatus.ERR_PHONENUMBER))
    )
  }

  private fun postOrderData(transferData: TopUpTransferOrderData) {
    eventSource.postValue(OrderPreparedEvent(transferData))
  }

  /**
   * Checks only RANGE operators, and needs both amountMin and amountMax to be set. The range is
   * inclusive: with min 5 and max 500, "500" gives NONE, while "4" or an unparsable text gives
   * AMOUNT_NOT_IN_RANGE.
   */
  private fun validateAmountRange() {
    val operator = bindableState.operator ?: return

    if (operator.amountType != TopUpAmountType.RANGE) return

    val value = bindableState.amount.parseAmount("PLN")?.amount
    val range = operator.amountMin!!.toBigDecimal()..operator.amountMax!!.toBigDecimal()

    bindableState.amountErrorType = when {
      value != null && value in range -> ErrorType.NONE
      else -> ErrorType.AMOUNT_NOT_IN_RANGE
    }
  }

  fun selectAccount(value: AccountData) {
    bindableState.chosenAccount = value
  }

  /**
   * Restores only name, number and operator from the shared data; the other fields keep their
   * bindableState values, and the number is not cut to nine characters as it is in onDataLoaded.
   */
  private fun restoreFormState() {
    with(sharedViewModel.data) {
      bindableState.recipientName = recipientName
      bindableState.recipientNumber = recipientNumber.formatNumberForDisplay()
      bindableState.operator = operator
    }
  }

  /**
   * Does nothing when the operator is equal to the current one. A CONSTANT operator clears the
   * amount and its error; any other operator, null included, re-runs the range check. A null
   * operator sets the amount type to UNDEFINED.
   */
  private fun updateStateOnOperatorChange(operator: TopUpOperatorData?) {
    if (bindableState.operator == operator) return

    bindableState.operator = operator

    if (operator?.amountType == TopUpAmountType.CONSTANT) {
      bindableState.amount = ""
      bindableState.amountErrorType = ErrorType.NONE
    } else {
      validateAmountRange()
    }

    stateLiveData.updateValue {
      it.copy(amountType = operator?.amountType ?: TopUpAmountType.UNDEFINED)
    }
  }

  /**
   * Any failure, whether from verify or from defineOperator, clears the operator and posts the
   * phone-number error. The Completable then completes, so loading still goes on to fill the form.
   */
  private fun verifyOperatorByNumber(): Completable =
      verifyTopUpOperator.verify(sharedViewModel.data.recipientNumber)
          .flatMapCompletable { defineOperator(it.operatorCode) }
          .onErrorResumeNext {
            Completable.fromAction {
              sharedViewModel.clearOperator()
              postPhoneNumberError()
            }
          }

  /**
   * On success it locks operator choice and selects the loaded operator with the returned code, or
   * null if none matches. On error it clears the number error and posts a message only for
   * ERR_PHONENUMBER. The empty subscribe handlers swallow the error, and the loader is hidden in
   * both cases.
   */
  private fun verifyPhoneNumber(value: String) {
    stateLiveData.postUpdatedValue { it.copy(loaderVisible = true) }

    verifyTopUpOperator.verify(value)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess {
          bindableState.recipientNumberErrorType = ErrorType.NONE
          bindableState.canSelectOperators = false
          updateStateOnOperatorChange(stateLiveData.value?.operators?.firstOrNull { o -> o.operatorCode == it.operatorCode })
        }
        .doOnError {
          Timber.e(it)
          bindableState.recipientNumberErrorType = ErrorType.NONE

          it
              .toTopUpErrorResponse()
              ?.takeIf { er -> er.prepaidStatus == PrepaidStatus.ERR_PHONENUMBER }
              ?.also { _ ->
                postPhoneNumberError()
              }
        }
        .doFinally { stateLiveData.updateValue { it.copy(loaderVisible = false) } }
        .subscribe({}, {})
        .addTo(disposables)
  }

  fun refreshData() {
    when (stateLiveData.isInitialized) {
      true -> restoreFormState()
      else -> loadDataForce()
    }
  }

  /**
   * Resets the view state before loading. The zip waits for all three sources and fails if any one
   * fails, which leads to handleLoadError. Everything runs on the io scheduler.
   */
  fun loadDataForce() {
    stateLiveData.value = ViewState(bindableState = bindableState)

    val loadStepsCompletable = loadDictionaries()
        .andThen(
            Single.zip(
                deferTransferParams(), deferOperators(), deferAccounts(),
                Function3 { params: TransferParams, operators: List<TopUpOperatorData>, accounts: List<AccountData> ->
                  Triple(params, operators, accounts)
                }
            )
                .flatMapCompletable { params -> onDataLoaded(params) }
        )
        .doOnError(this::handleLoadError)
        .subscribeOn(Schedulers.io())
        .subscribeSilently()

    loadStepsCompletable.addTo(disposables)
  }

  /**
   * Stores the text before validating, because validateAmountRange reads the amount from
   * bindableState.
   */
  fun updateAmount(value: String) {
    bindableState.amount = value

    validateAmountRange()
  }

  fun onBackClick() {
    sharedViewModel.reset()
  }

  /**
   * Reports mail errors only while confirmation is checked: an empty value gives EMPTY_FIELD and a
   * malformed one gives INVALID_EMAIL.
   */
  fun updateMail(value: CharSequence?) {
    bindableState.mail = value?.toString() ?: ""
    bindableState.mailErrorType = when {
      bindableState.mailConfirmationChecked.not() -> ErrorType.NONE
      value.isNullOrEmpty() -> ErrorType.EMPTY_FIELD
      isEmail(value.toString()) -> ErrorType.NONE
      else -> ErrorType.INVALID_EMAIL
    }
  }

  /**
   * Toggling the box clears the error without re-validating the stored mail.
   */
  fun updateMailConfirmation(value: Boolean) {
    bindableState.mailConfirmationChecked = value
    bindableState.mailErrorType = ErrorType.NONE
  }

  /**
   * Runs on the io scheduler. A null amount, operator or chosen account throws inside the chain,
   * so it reaches handlePrepareTransferOrderError, which posts TopupDetailsEmpty because the error
   * is not an ApiException.
   */
  fun onNextClick() {
    with(bindableState) {
      Single.fromCallable { amount.parseAmount("PLN")!! }
          .flatMap { amount ->
            prepareTopUpTransferOrder.submitTopUp(
                orderAmount = amount,
                email = mail.takeIf { it.isNotEmpty() },
                operator = operator!!,
                recipientPhoneNumber = PhoneNumberUtils.stripSeparators(recipientNumber),
                counterpartyId = findCounterpartyId(),
                account = chosenAccount!!
            ).doOnSuccess {
              // Stores the accepted transfer, with the phone number returned by the submit, before
              // the order event is posted, so the shared data is current when the view reacts.
              sharedViewModel.acceptTransfer(
                  amount,
                  mail,
                  operator!!,
                  it.phoneNumber,
                  recipientName,
                  chosenAccount!!
              )
              postOrderData(it)
            }
          }
          .subscribeOn(Schedulers.io())
          .doOnSubscribe {
            // Shows the loader as soon as the submit is subscribed; the success and error paths
            // hide it again.
            stateLiveData.postUpdatedValue { state ->
              state.copy(loaderVisible = true)
            }
          }
          .doOnError(this@TopUpTransferDetailsViewModel::handlePrepareTransferOrderError)
          .doOnSuccess {
            stateLiveData.postUpdatedValue { state ->
              state.copy(loaderVisible = false)
            }
          }
          .subscribe({}, {})
          .addTo(disposables)
    }
  }

  /**
   * Needs the state set by loadDataForce; a name not in the loaded list passes null, which clears
   * the operator.
   */
  fun updateOperatorByName(operatorName: String) {
    if (bindableState.operator?.operatorName == operatorName) return

    updateStateOnOperatorChange(stateLiveData.value!!.operators.firstOrNull { it.operatorName == operatorName })
  }

  /**
   * Passes the number as displayed, with its separators.
   */
  fun saveRecipient() {
    sharedViewModel.selectRecipient(
        bindableState.recipientName,
        bindableState.recipientNumber,
        bindableState.operator
    )
  }

  fun updateRecipientName(value: String) {
    bindableState.recipientName = value
    bindableState.recipientNameErrorType = if (value.isBlank()) ErrorType.EMPTY_FIELD else ErrorType.NONE
  }

  /**
   * Acts only on a changed value. Separators are stripped before counting, so "600 100 200" has 9
   * characters and triggers verification, while "+48600100200" has 12 and is flagged
   * INVALID_NUMBER with manual operator choice allowed.
   */
  fun updateRecipientNumber(value: String) {
    if (bindableState.recipientNumber != value) {
      bindableState.recipientNumber = value

      if (PhoneNumberUtils.stripSeparators(value).length == 9) {
        verifyPhoneNumber(value)
      } else {
        bindableState.recipientNumberErrorType = ErrorType.INVALID_NUMBER
        bindableState.canSelectOperators = true
      }
    }
  }

  fun updateRegulationSwitch(value: Boolean) {
    bindableState.regulationSwitchChecked = value
  }
}
