/*
 * Drives the card limits edit screen. fetchData loads two message dictionaries and then publishes
 * the starting limits. submitLimits checks the edited values and asks the endpoint to prepare a
 * change order, and updateViolations turns server violations into per-row messages. Results reach
 * observers through three LiveData streams, posted as loading, success or error. submittedLimits
 * and modifiableLimits are set by a valid submit and read later, when the order response arrives
 * and when violations are mapped back to rows, so violations are resolved against the most recent
 * submit.
 */
package com.melsavia.bankpocztowy.cards.limits.edit

import androidx.lifecycle.MutableLiveData

import api.CardLimitsEndpoint
import cardlimits.CardLimitsMapper

import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsForm
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsViolation
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitOrder
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitsPrepare
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitsPrepareResponse
import com.melsavia.bankpocztowy.cards.limits.common.ModifiedLimitValue
import com.melsavia.bankpocztowy.common.repository.Violation
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter
import com.melsavia.bankpocztowy.dictionary.toItemList
import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class CardLimitsEditViewModel(
    private val productId: String,
    private val form: CardLimitsForm,
    private val limits: List<ModifiedLimitValue>,
    private val repository: CardLimitsEndpoint,
    private val dictionaryService: DictionaryService,
    private val violations: ViolationFormatter
) : BaseViewModel() {

    private var orderId: String? = null
    /**
     * Starts as the constructor list and is replaced only by a submit that passes validation, so
     * the success Triple carries the list that was actually sent.
     */
    private var submittedLimits: List<ModifiedLimitValue> = limits

    val fetchDataResource = MutableLiveData<NetworkResource<List<ModifiedLimitValue>>>()
    val prepareOrderResource = MutableLiveData<NetworkResource<Triple<String, ChangeLimitOrder, List<ModifiedLimitValue>>>>()
    /**
     * Receives an empty list when client validation passes, and null when no server violation maps
     * to a row.
     */
    val violationMessagesUpdates = MutableLiveData<List<CardLimitsViolation>?>()

    private var messages: List<DictionaryItem> = emptyList()
    /**
     * Violation indexes from the server count only modifiable limits, so this list is needed to
     * translate them back to rows.
     */
    private var modifiableLimits: List<ModifiedLimitValue> = limits.filter { it.modifiable }

    private fun violationMessage(violation: Violation): String? = violations.format(violation)
    private fun handleDictionaries(dictionaries: Pair<Map<String, DictElement>, Map<String, DictElement>>?) {
        if (dictionaries != null) {
            val (messagesAndroid, messages) = dictionaries
            this.messages = (messagesAndroid.toItemList() + messages.toItemList())
        }
        // Runs after both success and failure, so the starting limits are always published; after
        // a failure, messages keeps its previous value.
        fetchDataResource.postValue(NetworkResource.SuccessResult(limits))
    }

    private fun handlePrepareLimitsFinished(it: ApiResponse<ChangeLimitsPrepareResponse>) {
        orderId = it.data.order.orderId
        prepareOrderResource.postValue(NetworkResource.SuccessResult(Triple(orderId!!, it.data.order, submittedLimits)))
    }

    private fun validateLimits(limits: List<ModifiedLimitValue>): Boolean {
        val violationMessages: List<CardLimitsViolation> =
            limits.mapIndexedNotNull { limitIndex, newValue ->
                if (newValue.value.isBlank()) {
                    CardLimitsViolation(
                        limitIndex,
                        null,
                        true
                    )
                } else null
            }
        // Posted even when the list is empty, so observers also learn that every value is filled.
        violationMessagesUpdates.postValue(violationMessages)
        return violationMessages.isEmpty()
    }

    // Maps the number in a violation's property path (an index into the modifiable limits)
    // to the position of that limit in the full list.
    private fun findLimitIndex(property: String?): Int? {
        // All digits in the property are joined into a single number, so a path with two numbers
        // yields their concatenation.
        val limitsIndex = property?.parseDigits()
        if (limitsIndex == null) {
            return null
        } else {
            // Example: if limits are A (not modifiable), B and C, and the index is 1, then
            // modifiableLimits[1] is C, which is at position 2 in limits; a code with no match
            // gives null.
            val targetLimitIndex = limits.indexOfFirst { it.code == modifiableLimits.getOrNull(limitsIndex)?.code }
            return targetLimitIndex.takeIf { it > -1 }
        }
    }

    private fun prepareOrder(changeLimits: ChangeLimitsPrepare): Boolean {
        // The Boolean comes from disposables.add, not from the outcome of the request.
        return disposables.add(
            repository.prepare(changeLimits)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Loading is posted on subscription, before the request is made.
                    prepareOrderResource.postValue(NetworkResource.LoadingResult())
                }
                .subscribe(
                    { handlePrepareLimitsFinished(it) },
                    { prepareOrderResource.postValue(NetworkResource.ErrorResult(it)) })
        )
    }

    /**
     * zip emits only when both dictionary requests succeed; if either fails, the error path still
     * publishes the limits.
     */
    fun fetchData() = Single
        .zip(
            dictionaryService.requestDictionary(DictionaryName.MESSAGES_AN),
            dictionaryService.requestDictionary(DictionaryName.MESSAGES),
            BiFunction<Map<String, DictElement>, Map<String, DictElement>, Pair<Map<String, DictElement>, Map<String, DictElement>>> { messagesAndroid, messages -> messagesAndroid to messages }
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
            fetchDataResource.postValue(NetworkResource.LoadingResult())
        }
        .subscribeBy(
            onSuccess = ::handleDictionaries,
            onError = { handleDictionaries(null) },
        )
        .addTo(disposables)

    fun submitLimits(limits: List<ModifiedLimitValue>) {
        // An invalid list stops here, leaving the stored lists unchanged and sending no request.
        if (!validateLimits(limits)) return
        submittedLimits = limits
        // Filter out non-modifiable limits
        modifiableLimits = limits.filter { it.modifiable }
        // The screen's form, not each limit's own form, picks one mapper for the whole list.
        val limitsData = when (form) {
            CardLimitsForm.AMOUNT -> {
                CardLimitsMapper.toAmountLimits(modifiableLimits)
            }
            CardLimitsForm.QUANTITATIVE -> {
                CardLimitsMapper.toQuantitativeLimits(modifiableLimits)
            }
        }
        val prepareData = ChangeLimitsPrepare(productId, limitsData)
        prepareOrder(prepareData)
    }

    fun updateViolations(violations: Set<Violation>) {
        // Violations whose property has no digits or matches no row are dropped; if none remain,
        // null is posted instead of an empty list.
        violationMessagesUpdates.postValue(
            violations.mapNotNull { violation ->
                findLimitIndex(violation.property)
                    ?.let { limitIndex ->
                        CardLimitsViolation(limitIndex, violationMessage(violation), false)
                    }
            }
                .takeUnless { it.isEmpty() }
        )
    }
}
