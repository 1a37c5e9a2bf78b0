/*
 * Runs the screen for closing a savings product. On creation it loads the product details and the
 * MESSAGES dictionary together, fetches transfer data for the product's main account when one is
 * set, and publishes the result as a ViewState. Closing takes two steps: the prepare call stores
 * its order response and switches the screen to SMS confirmation, then the SMS code is sent with
 * that stored order id. The outcome of each step is sent on viewEvent. Every close action casts
 * the current state to Success, so these actions work only after loading has succeeded.
 */
package com.melsavia.bankpocztowy.savings.close

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.updateValue
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.Account
import com.melsavia.bankpocztowy.savings.common.SavingsCloseConfirmationState
import com.melsavia.bankpocztowy.savings.common.SavingsCloseConfirmationState.CONFIRM_BUTTON
import com.melsavia.bankpocztowy.savings.common.SavingsCloseConfirmationState.SMS_CONFIRMATION_VIEW
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.schedulers.Schedulers
import bank.BankNrbData
import app.mapping.toAccount
import timber.log.Timber
import usecase.FetchAccountNrb
import savings.ConfirmSavingsOrderUseCase
import savings.PrepareSavingsOrderUseCase
import app.savings2.ProductFetchUseCase
import app.savings2.SavingDetails

class SavingsCloseViewModel(
	private val productId: String,
	private val getSavingsDetails: ProductFetchUseCase,
	private val fetchAccountNrb: FetchAccountNrb,
	private val prepareCloseSavings: PrepareSavingsOrderUseCase,
	private val pushCloseSavings: ConfirmSavingsOrderUseCase,
	private val dictionaryService: DictionaryService
) : BaseViewModel() {

	/**
	 * Set by a successful prepare call and cleared when confirmation fails. onConfirmSmsCodeClick
	 * requires it to be non-null, so a prepare must succeed before each confirmation attempt.
	 */
	private var prepareOrder: PrepareOrderResponse? = null

	private val stateData = MutableLiveData<ViewState>(ViewState.LoadingState)
	val viewState: LiveData<ViewState> = stateData

	private val eventData = SingleLiveEvent<ViewEvent>()
	val viewEvent: LiveData<ViewEvent> = eventData

	init {
		loadData()
	}

	private fun loadData() {
		// zipWith waits for both the details and the dictionary. A failed details result becomes
		// Error, and a missing savingData or mainAccountId gives Success with a null bankNrb,
		// which the view treats as not closeable. startWith emits LoadingState first, so
		// reloadData shows progress again. onErrorReturn maps errors from the dictionary or the
		// account-data fetch to Error.
		getSavingsDetails.fetchSavingDetails(productId)
			.zipWith(dictionaryService.requestDictionary(DictionaryName.MESSAGES))
			.flatMap<ViewState> { (savingsResult, messages) ->
				savingsResult.fold(
					onSuccess = { savingDetails ->
						savingDetails.savingData?.mainAccountId?.let { mainAccountId ->
							fetchAccountNrb[mainAccountId].map { accountNrb ->
								mapToSuccess(savingDetails, accountNrb, messages)
							}
						}
							?: Single.just(mapToSuccess(savingDetails, null, messages))
					},
					onFailure = { Single.just(ViewState.Error(it)) }
				)
			}
			.startWith(Single.just(ViewState.LoadingState))
			.onErrorReturn(ViewState::Error)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy {
				// Only error states are logged; each emitted state, LoadingState included,
				// replaces the current one on the main thread.
				if (it is ViewState.Error)
					Timber.e(it.throwable)
				stateData.value = it
			}
			.addTo(disposables)
	}

	/**
	 * A dictionary key that is missing gives an empty message rather than failing the whole load.
	 */
	private fun mapToSuccess(
		savingsDetails: SavingDetails,
		bankNrb: BankNrbData?,
		dictionary: Map<String, DictElement>
	): ViewState.Success =
		ViewState.Success(
			savingsDetails,
			bankNrb,
			notCloseableMessage = dictionary[KEY_SAVER_TERMINATION_ON_PREMISES]?.value ?: "",
			oneAttemptErrorMessage = dictionary[KEY_ONE_ATTEMPT_ERROR]?.value ?: ""
		)

	/**
	 * The progress flag is set on the caller's thread before subscribing. The doOnSuccess and
	 * doOnError callbacks run on an io thread, which is why they post values instead of setting
	 * them.
	 */
	private fun performPrepareOrder() {
		setCloseOrderInProgress()
		prepareCloseSavings.prepareSavingsOrder(productId)
			.subscribeOn(Schedulers.io())
			.doOnSuccess {
				prepareOrder = it
				// The SMS event is posted before the state moves to SMS_CONFIRMATION_VIEW and
				// progress is cleared.
				eventData.postValue(ViewEvent.ShowSmsConfirmation)
				updateOnCloseOrderFinished(SMS_CONFIRMATION_VIEW, true)
			}
			.doOnError {
				Timber.e(it)
				updateOnCloseOrderFinished(CONFIRM_BUTTON, true)
				eventData.postValue(ViewEvent.ErrorOccurred(it))
			}.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
			.addTo(disposables)
	}

	/**
	 * The cast fails with a ClassCastException unless the current state is Success, for example
	 * while loading or after a load error.
	 */
	private fun setCloseOrderInProgress() {
		stateData.updateValue {
			(it as ViewState.Success).copy(closeOrderInProgress = true)
		}
	}

	/**
	 * postValue picks the posting update for the io-thread callbacks of the prepare call. The
	 * direct update is for main-thread callbacks such as the SMS confirmation's.
	 */
	private fun updateOnCloseOrderFinished(confirmationState: SavingsCloseConfirmationState, postValue: Boolean) {
		if (postValue) stateData
			.postUpdatedValue { (it as ViewState.Success)
				.copy(closeOrderInProgress = false, confirmationState = confirmationState) }
		else stateData.updateValue {
			(it as ViewState.Success)
				.copy(closeOrderInProgress = false, confirmationState = confirmationState)
		}
	}

	/**
	 * Reports a blocked close with success false and the SAVING_CLOSE_BLOCKS_EXIST_ERROR text. It
	 * needs a loaded Success state with accountDetails present.
	 */
	fun openBlockedConfirmation() {
		val state = (stateData.value as ViewState.Success)
		val account = toAccount(requireNotNull(state.savingsDetails.accountDetails))
		eventData.value = ViewEvent.GoToConfirmation(
			account,
			state.bankNrb?.nrbName,
			dictionaryService.getString(DictionaryName.MESSAGES, KEY_SAVINGS_BLOCKS_ERROR),
			false
		)
	}

	fun handleApiError(apiError: ApiError) {
		// This is true only when data exists and its flag is true; a missing data object counts as
		// false.
		val attemptLeft = apiError.data?.isBlockadeWarn == true
		eventData.value = ViewEvent.ShowSmsErrorDialog(attemptLeft)
	}

	fun onCloseClick() {
		performPrepareOrder()
	}

	/**
	 * On error the stored order is dropped, so the user has to prepare again before retrying. On
	 * success, GoToConfirmation carries success true only for ResultStatus.SUCCESS, and
	 * closeOrderInProgress stays true.
	 */
	fun onConfirmSmsCodeClick(smsCode: String) {
		setCloseOrderInProgress()
		val order = requireNotNull(prepareOrder)
		pushCloseSavings(productId, order.orderId, smsCode)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = {
					Timber.e(it)
					prepareOrder = null
					eventData.value = ViewEvent.ErrorOccurred(it)
					updateOnCloseOrderFinished(CONFIRM_BUTTON, false)
				},
				onSuccess = { result ->
					val state = stateData.value as ViewState.Success
					val account = toAccount(requireNotNull(state.savingsDetails.accountDetails))
					eventData.value = ViewEvent.GoToConfirmation(
						account,
						state.bankNrb?.nrbName,
						reasonMessage = null,
						success = result.resultStatus == ResultStatus.SUCCESS
					)
				}
			)
			.addTo(disposables)
	}


	fun onRetryClick() {
		performPrepareOrder()
	}

	/**
	 * Each call starts a new subscription added to disposables, and it emits LoadingState first.
	 */
	fun reloadData() {
		loadData()
	}


	sealed interface ViewState {

		// Progress is shown while loading and while a close order is being processed
		val progressVisible: Boolean
			get() = this is LoadingState || (this is Success && closeOrderInProgress)

		object LoadingState : ViewState

		data class Error(val throwable: Throwable) : ViewState

		/**
		 * @param notCloseableMessage message shown when product cannot be cancelled
		 */
		data class Success(
			val savingsDetails: SavingDetails,
			val bankNrb: BankNrbData?,
			val notCloseableMessage: String,
			val oneAttemptErrorMessage: String,
			val closeOrderInProgress: Boolean = false,
			val confirmationState: SavingsCloseConfirmationState = CONFIRM_BUTTON
		) : ViewState {

			/**
			 * A null bankNrb or a closeable that is not true makes the product non-closeable. With
			 * closeable true and confirmationState SMS_CONFIRMATION_VIEW, the PIN view shows and
			 * the break button hides.
			 */
			private val isCloseable: Boolean get() = bankNrb?.closeable == true
			val toAccountViewVisible: Boolean get() = isCloseable
			val depositBreakButtonVisible: Boolean get() = isCloseable && confirmationState == CONFIRM_BUTTON
			val pinConfirmationVisible: Boolean get() = isCloseable && confirmationState == SMS_CONFIRMATION_VIEW
			val notAbleToBreakDepositInfoVisible: Boolean get() = !isCloseable

			/**
			 * The date line is shown only when an aim date exists.
			 */
			val secondLineLayoutVisible: Boolean get() = savingsDetails.accountDetails?.aim?.aimDate != null

			val secondLineValueText: String get() = DateFormatter.formatDMY(savingsDetails.accountDetails?.aim?.aimDate)

			/**
			 * Missing accountDetails or funds give an empty amount text.
			 */
			val thirdLineValueText: String get() = savingsDetails.accountDetails?.funds?.formatWithCurrency() ?: ""

			val depositBreakTypeText: String get() = savingsDetails.accountDetails?.name ?: ""

			val depositNrbText: String get() = Formatter.formatAccountNumber(savingsDetails.accountDetails?.number)

			val toReturnNrbAmountText: String get() = bankNrb?.funds?.formatWithCurrency() ?: ""

			/**
			 * Shows `bankData.bankName` when the product id is missing, otherwise `nrbName`
			 */
			val toReturnNameText: String
				get() {
					// Without transfer data the text is empty, and a null chosen name also gives
					// an empty string. A productId of only spaces counts as missing.
					val nrb = bankNrb ?: return ""
					return (if (nrb.productId.isNullOrBlank()) nrb.bankData?.bankName else nrb.nrbName)
						?: ""
				}

			val toReturnNrbText: String get() = Formatter.formatAccountNumber(bankNrb?.nrb)
		}
	}

	/**
	 * Events for the view: SMS confirmation, errors, the SMS error dialog with its
	 * blockade-warning flag, and the final confirmation screen.
	 */
	sealed interface ViewEvent {
		object ShowSmsConfirmation : ViewEvent
		data class ErrorOccurred(val throwable: Throwable) : ViewEvent
		data class ShowSmsErrorDialog(val isBlockadeWarn: Boolean) : ViewEvent
		data class GoToConfirmation(
			val account: Account,
			val nrbName: String?,
			val reasonMessage: String?,
			val success: Boolean
		) : ViewEvent
	}

	/**
	 * Keys looked up in the MESSAGES dictionary.
	 */
	companion object {
		private const val KEY_SAVER_TERMINATION_ON_PREMISES = "SAVER_TERMINATION_ON_PREMISES"
		private const val KEY_ONE_ATTEMPT_ERROR = "AUTH_OTP_LEFT_ONE_ATTEMPT_BI"
		private const val KEY_SAVINGS_BLOCKS_ERROR = "SAVING_CLOSE_BLOCKS_EXIST_ERROR"
	}
}
