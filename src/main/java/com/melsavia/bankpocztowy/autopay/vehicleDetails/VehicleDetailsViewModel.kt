/*
 * Loads and changes a vehicle's autopay setup through five network endpoints and an account
 * fetcher, publishing each request's progress to the UI as LiveData. Each public method cancels
 * its previous request of the same kind, subscribes on the IO scheduler, and sets a Loading,
 * Success or Error NetworkResource on its own LiveData on the main thread. Initial data is zipped
 * with the accounts whose role is OWNER, and a vehicle update is zipped with a payment-source
 * change, so each pair arrives as one result or one error. All subscriptions live in one
 * CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import io.reactivex.rxjava3.core.Single

class VehicleDetailsViewModel(
    private val initialDataEndpoint: InitialDataApi,
    private val updateVehicleEndpoint: UpdateVehicleAutopayApi,
    private val paymentSourceEndpoint: SetPaymentSourceAutopayApi,
    private val registerEndpoint: RegisterVehicleAutopayApi,
    private val removeVehicleEndpoint: RemoveVehicleAutopayApi,
    private val fetchAccounts: AccountFetcher
): ViewModel() {

    /**
     * Each private MutableLiveData is written only inside this class; observers see it through the
     * read-only LiveData getter below it.
     */
    private val _initialData = MutableLiveData<NetworkResource<VehicleDetails>>()
    val initialData: LiveData<NetworkResource<VehicleDetails>>
        get() = _initialData
    private val _registerData = MutableLiveData<NetworkResource<RegisterVehicleAutopayResponse>>()
    val registerData: LiveData<NetworkResource<RegisterVehicleAutopayResponse>>
        get() = _registerData
    private val _removeData = MutableLiveData<NetworkResource<RemoveVehicleAutopayResponse>>()
    val removeData: LiveData<NetworkResource<RemoveVehicleAutopayResponse>>
        get() = _removeData
    private val _updateData = MutableLiveData<NetworkResource<VehicleUpdate>>()
    val updateData: LiveData<NetworkResource<VehicleUpdate>>
        get() = _updateData

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Handle of the latest initial-data request, kept so the next call can remove it from
     * disposables; the three fields below do the same for their own requests.
     */
    private var initialDataDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    private var registerDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    private var removeDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    private var updateDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Single.zip emits only when both sources succeed; if either fails, the zip fails with that
     * error and the other result is dropped.
     */
    private fun zipInitialData() = Single.zip(
        initialDataEndpoint.fetchInitialData(InitialDataBodyRequest()),
        // AccountFetcher declares Single<*>; its repository gives the accounts' list.
        @Suppress("UNCHECKED_CAST")
        (fetchAccounts.fetchAccounts(AccountRepository.FetchAccountLevel.TRANSFER_DOMESTIC) as Single<List<AccountData>>),
        OwnerAccountsZipper
    )

    private fun zipUpdateRequests(
        updateRequestData: UpdateVehicleAutopayBodyRequest,
        paymentSourceRequestData: SetPaymentSourceAutopayBodyRequest
    ) = Single.zip(
        updateVehicleEndpoint.updateVehicleAutopay(updateRequestData),
        paymentSourceEndpoint.setPaymentSourceAutopay(paymentSourceRequestData),
        UpdateResultsZipper
    )

    /**
     * Disposing the composite cancels every request still running, so no result is set on LiveData
     * once the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun getInitialData() {
        // The previous request of this kind is removed from the shared holder before the new
        // request is added, the same as in every other request method.
        initialDataDisposable?.let { disposables.remove(it) }
        // CompositeDisposable.remove also disposes the removed request, so a slower earlier
        // response can no longer overwrite the newer request's LiveData value.
        disposables.add(
            zipInitialData()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // doOnSubscribe sits below subscribeOn, so it runs on the thread that calls
                    // this method; since it sets LiveData.value, every request method must be
                    // called on the main thread.
                    _initialData.value = NetworkResource.LoadingResult()
                }.subscribe({
                    _initialData.value = NetworkResource.SuccessResult(it)
                }, {
                    // The error goes to timber.log.Timber.a.e before the Error result is published.
                    timber.log.Timber.e(it)
                    _initialData.value = NetworkResource.ErrorResult(it)
                }).also { initialDataDisposable = it }
        )
    }

    /**
     * Publishes the register response on registerData with the same cancel-then-subscribe steps as
     * getInitialData.
     */
    internal fun registerVehicle(requestData: RegisterVehicleAutopayBodyRequest) {
        registerDisposable?.let { disposables.remove(it) }
        disposables.add(
            registerEndpoint.registerVehicleAutopay(requestData)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _registerData.value = NetworkResource.LoadingResult()
                }.subscribe({
                    _registerData.value = NetworkResource.SuccessResult(it)
                }, {
                    timber.log.Timber.e(it)
                    _registerData.value = NetworkResource.ErrorResult(it)
                }).also { registerDisposable = it }
        )
    }

    fun removeVehicle(removeRequestData: RemoveVehicleAutopayBodyRequest) {
        removeDisposable?.let { disposables.remove(it) }
        disposables.add(
            removeVehicleEndpoint.removeVehicleAutopay(removeRequestData)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _removeData.value = NetworkResource.LoadingResult()
                }.subscribe({
                    _removeData.value = NetworkResource.SuccessResult(it)
                }, {
                    timber.log.Timber.e(it)
                    _removeData.value = NetworkResource.ErrorResult(it)
                }).also { removeDisposable = it }
        )
    }

    /**
     * Both requests go out as one zip, so updateData gets Success only when the vehicle update and
     * the payment-source change both succeed; one failure yields Error even if the other call went
     * through.
     */
    fun updateVehicle(
        updateRequestData: UpdateVehicleAutopayBodyRequest,
        paymentSourceRequestData: SetPaymentSourceAutopayBodyRequest
    ) {
        updateDisposable?.let { disposables.remove(it) }
        disposables.add(
            zipUpdateRequests(updateRequestData, paymentSourceRequestData)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _updateData.value = NetworkResource.LoadingResult()
                }.subscribe({
                    _updateData.value = NetworkResource.SuccessResult(it)
                }, {
                    timber.log.Timber.e(it)
                    _updateData.value = NetworkResource.ErrorResult(it)
                }).also { updateDisposable = it }
        )
    }

    /**
     * Keeps only accounts whose role is OWNER: of three accounts with one OWNER, VehicleDetails
     * gets a one-item list, and an empty list if none qualify.
     */
    private object OwnerAccountsZipper :
        io.reactivex.rxjava3.functions.BiFunction<InitialDataResponse, List<AccountData>, VehicleDetails> {

        override fun apply(
            initialDataResponse: InitialDataResponse,
            accountsResponse: List<AccountData>
        ) = VehicleDetails(
            initialDataResponse,
            accountsResponse.filter { it.role == ProductRole.OWNER }
        )
    }

    /**
     * Pairs the two update responses unchanged into one VehicleUpdate.
     */
    private object UpdateResultsZipper :
        io.reactivex.rxjava3.functions.BiFunction<UpdateVehicleAutopayResponse, SetPaymentSourceAutopayResponse, VehicleUpdate> {

        override fun apply(
            updateVehicleAutopayResponse: UpdateVehicleAutopayResponse,
            setPaymentSourceAutopayResponse: SetPaymentSourceAutopayResponse
        ) = VehicleUpdate(updateVehicleAutopayResponse, setPaymentSourceAutopayResponse)
    }
}
