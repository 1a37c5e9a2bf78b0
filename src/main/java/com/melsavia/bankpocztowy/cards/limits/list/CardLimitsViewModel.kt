/*
 * Loads a product's card limits from the endpoint and publishes loading, success and error states
 * through cardLimits. LimitsResponseMapper splits the response into amount and quantity lists
 * keyed by CardLimitsForm. That is the map shape CardLimitsPagerAdapter takes.
 */
package com.melsavia.bankpocztowy.cards.limits.list

import androidx.lifecycle.MutableLiveData
import api.CardLimitsEndpoint
import cardlimits.CardLimitsMapper
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.cards.limits.common.CardLimit
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsForm
import com.melsavia.bankpocztowy.cards.limits.common.GetCardLimitsRequest
import com.melsavia.bankpocztowy.cards.limits.common.GetCardLimitsResultData
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers

class CardLimitsViewModel(private val endpoint: CardLimitsEndpoint) : BaseViewModel() {

    val cardLimits = MutableLiveData<NetworkResource<Map<CardLimitsForm, List<CardLimit>>>>()

    fun fetchLimits(productId: String) {
        // The subscription is added to the disposables from BaseViewModel.
        disposables.add(
            endpoint
                .getCardLimits(GetCardLimitsRequest(productId))
                .map(LimitsResponseMapper)
                .doOnSuccess { cardLimits.postValue(NetworkResource.SuccessResult(it)) }
                .doOnError { cardLimits.postValue(NetworkResource.ErrorResult(it)) }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { cardLimits.postValue(NetworkResource.LoadingResult()) }
                // Results and errors are delivered through cardLimits, so the subscriber ignores both.
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
        )
    }

    private object LimitsResponseMapper :
        Function<ApiResponse<GetCardLimitsResultData>, Map<CardLimitsForm, List<CardLimit>>> {
        override fun apply(response: ApiResponse<GetCardLimitsResultData>) =
            with(response.data.limits) {
                // Both entries are built from the same response.data.limits, so a successful load
                // always holds both forms.
                mapOf(
                    CardLimitsForm.AMOUNT to CardLimitsMapper.toAmountLimits(this),
                    CardLimitsForm.QUANTITATIVE to CardLimitsMapper.toQuantityLimits(this)
                )
            }
    }
}
