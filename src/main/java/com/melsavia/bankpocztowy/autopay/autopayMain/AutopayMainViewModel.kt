/*
 * Loads the autopay client check and the vehicle list for a client, running each request on the IO
 * scheduler and publishing its progress as NetworkResource values in two LiveData streams, which
 * observers read through getters that do not allow writing. Each load posts a loading result when
 * subscribed, then either a success result with the response or an error result with the
 * throwable, which is also logged. Both loads share one disposables container and clear it before
 * adding their own subscription. Starting either load therefore drops any earlier subscription
 * held there, including a pending load of the other kind.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.retrofit.AutopayTokenStorage
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber

class AutopayMainViewModel(
        private val checkClientAutopayEndpoint: CheckClientApi,
        private val vehicleListEndpoint: VehicleListApi,
        private val tokenReset: AutopayTokenStorage
) : BaseViewModel() {
    private val clientLiveData = MutableLiveData<NetworkResource<CheckClientAutopayResponse>>()
    val client : LiveData<NetworkResource<CheckClientAutopayResponse>> get() = clientLiveData
    private val vehiclesLiveData = MutableLiveData<NetworkResource<VehicleListResponse>>()
    val vehicles : LiveData<NetworkResource<VehicleListResponse>> get() = vehiclesLiveData
    fun clearToken() = tokenReset.clearToken()
    /**
     * Example: calling this while loadClient is still in flight disposes that request, so no
     * success or error for it reaches client.
     */
    fun loadVehicles(clientData: ClientData) {
        disposables.clear()
        disposables.add(fetchVehicles(clientData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer { vehiclesLiveData.postValue(NetworkResource.LoadingResult()) })
            .subscribe(Consumer { vehiclesLiveData.postValue(NetworkResource.SuccessResult(it)) },
                Consumer {
                    Timber.e(it)
                    vehiclesLiveData.postValue(NetworkResource.ErrorResult(it))
                })
        )
    }
    /**
     * A null agreementId is sent as 0, and the user id is passed through unchanged.
     */
    private fun fetchVehicles(data: ClientData): Single<VehicleListResponse> {
        return vehicleListEndpoint.getVehicleList(
            VehicleListBodyRequest(
                BM_AP_UserUUID = data.BM_AP_UserUUID,
                agreementId = data.agreementId ?: 0
            )
        )
    }
    fun loadClient() {
        disposables.clear()
        disposables.add(checkClientAutopayEndpoint.checkClient(TokenBodyRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer { clientLiveData.postValue(NetworkResource.LoadingResult()) })
            .subscribe(Consumer { clientLiveData.postValue(NetworkResource.SuccessResult(it)) },
                Consumer {
                    Timber.e(it)
                    clientLiveData.postValue(NetworkResource.ErrorResult(it))
                })
        )
    }
}
