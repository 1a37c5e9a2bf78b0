/*
 * Fetches transfer availability when the model is built and again on each later loadAvailability
 * call, and publishes loading, error and success states through one LiveData. getOrThrow turns a
 * failed result into a stream error, so both kinds of failure reach onError. The fetch runs on the
 * io scheduler and its outcome is delivered on the main thread. Each subscription is added to the
 * base class's disposables.
 */
package com.melsavia.bankpocztowy.transfers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.transfer.GetTransferAvailabilityUseCase
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Loads the transfer availability that the transfer tabs are built from.
 */
class TransfersViewModel(
    private val getTransferAvailability: GetTransferAvailabilityUseCase
) : BaseViewModel() {

    private val availabilityData = MutableLiveData<NetworkResource<TransferAvailability>>()

    val availability: LiveData<NetworkResource<TransferAvailability>>
        get() = availabilityData

    init {
        // Observers that attach later still receive the last state this call set.
        loadAvailability()
    }

    fun loadAvailability() {
        getTransferAvailability.getTransferAvailability()
            .map { it.getOrThrow() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { availabilityData.value = NetworkResource.LoadingResult() }
            .subscribeBy(
                onError = { availabilityData.value = NetworkResource.ErrorResult(it) },
                onSuccess = { availabilityData.value = NetworkResource.SuccessResult(it) }
            )
            .addTo(disposables)
    }
}
