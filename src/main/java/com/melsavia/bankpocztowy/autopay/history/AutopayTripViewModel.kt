/*
 * Loads the user's trips page by page from TripApi, keeps them in one growing list, and polls each
 * trip whose payment is still pending or in progress until it settles. List pages, single-trip
 * refreshes and payment retries each publish a loading, success or error NetworkResource on their
 * own LiveData, delivered on the main thread. The first page is requested on construction; later
 * pages come from loadMoreIfNeeded, which uses loadComplete so only one list request runs at a
 * time. Every subscription, including the poll timers, is added to disposables.
 */
package com.melsavia.bankpocztowy.autopay.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AutopayTripViewModel(
    private val endpoint: TripApi,
    private val computationScheduler: Scheduler = Schedulers.computation()
) : BaseViewModel() {
    private var pageOffset = 0
    /**
     * Starts at Int.MAX_VALUE so the first paging check cannot stop loading before any count has
     * arrived.
     */
    private var totalCount = Int.MAX_VALUE
    private var loadComplete = true
    private val trips = mutableListOf<Trip>()
    private val _tripData = MutableLiveData<NetworkResource<TripResponse>>()
    val tripData: LiveData<NetworkResource<TripResponse>> get() = _tripData
    private val _retryPaymentData = MutableLiveData<NetworkResource<TripPaymentResponse>>()
    val retryPaymentData: LiveData<NetworkResource<TripPaymentResponse>> get() = _retryPaymentData
    private val _tripGetData = MutableLiveData<NetworkResource<TripGetResponse>>()
    val tripGetData: LiveData<NetworkResource<TripGetResponse>> get() = _tripGetData

    private val _responseEmpty = MutableLiveData<Boolean>(false)
    val isResponseEmpty: LiveData<Boolean> get() = _responseEmpty

    val tripList: List<Trip> get() = trips

    init {
        fetchTripList()
    }

    private fun scheduleRefresh(response: TripGetResponse) {
        // Polls again every 5 seconds while the trip stays PENDING or IN_PROGRESS. It is disposed
        // with disposables.
        Completable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(computationScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refreshTrip(response.tripRef)
            }
            .addTo(disposables)
    }

    /**
     * Only ever sets true; nothing here resets it, even when a later page adds trips.
     */
    private fun notifyIfEmpty() {
        if (trips.isEmpty()) {
            _responseEmpty.value = true
        }
    }

    private fun fetchTripList() {
        loadComplete = false
        endpoint.getTripList(TripRequest(resultsOffset = pageOffset))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _tripData.value = NetworkResource.LoadingResult()
            }
            .doFinally {
                loadComplete = true
                notifyIfEmpty()
            }
            .subscribeBy(
                onSuccess = this::handleListSuccess,
                onError = this::handleListFail
            )
            .addTo(disposables)
    }

    private fun handleListFail(error: Throwable) {
        Timber.e(error)
        _tripData.value = NetworkResource.ErrorResult(error)
    }

    private fun handleListSuccess(it: TripResponse) {
        // A missing count becomes 0, which skips adding items and makes trips.size < totalCount
        // false, ending paging. Example: with totalItemCount 30, the first page adds its items and
        // moves pageOffset from 0 to 12.
        totalCount = it.totalItemCount ?: 0

        if (totalCount > 0) {
            trips.addAll(it.tripList ?: listOf())
            // advance by one page
            pageOffset += 12
        }

        if (it.rsStatus.statusCode == 0) {
            // trips holds every page loaded so far, so a pending trip from an earlier page is
            // requested again after each new page.
            trips.filter { i ->
                i.paymentStatus == PaymentStatus.PENDING || i.paymentStatus == PaymentStatus.IN_PROGRESS
            }
                .forEach { trip ->
                    refreshTrip(trip.tripRef)
                }

        }
        _tripData.value = NetworkResource.SuccessResult(it)
    }

    private fun handleRefreshFail(error: Throwable) {
        Timber.e(error)
        _tripGetData.value = NetworkResource.ErrorResult(error)
    }

    private fun handleRefreshSuccess(refreshResponse: TripGetResponse) {
        // A pending or in-progress result schedules another request in 5 seconds. NONE is
        // published as FAILED. Any other status ends polling for that trip.
        when (refreshResponse.paymentStatus) {
            PaymentStatus.IN_PROGRESS,
            PaymentStatus.PENDING -> {
                scheduleRefresh(refreshResponse)
            }

            PaymentStatus.NONE -> {
                refreshResponse.paymentStatus = PaymentStatus.FAILED
            }

            else -> {
            }
        }
        // All refreshes share this one LiveData, so observers receive results for different trips
        // one after another.
        _tripGetData.value = NetworkResource.SuccessResult(refreshResponse)
    }

    private fun refreshTrip(tripRef: String) {
        endpoint.getTrip(TripGetRequest(tripRef))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _tripGetData.value = NetworkResource.LoadingResult()
            }
            .subscribeBy(
                onSuccess = this::handleRefreshSuccess,
                onError = this::handleRefreshFail
            )
            .addTo(disposables)
    }

    fun retryPayment(tripRef: String, type: String) {
        endpoint.modifyTripPayment(
            TripPaymentRequest(
                tripRef = tripRef,
                type = type
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _retryPaymentData.value = NetworkResource.LoadingResult()
            }
            .subscribe(
                {
                    _retryPaymentData.value = NetworkResource.SuccessResult(it)
                    // Requesting the trip again after a successful retry restarts polling if its
                    // status is now pending or in progress.
                    refreshTrip(tripRef)
                },
                {
                    Timber.e(it)
                    _retryPaymentData.value = NetworkResource.ErrorResult(it)
                }
            )
            .addTo(disposables)
    }

    fun loadMoreIfNeeded(lastVisible: Int) {
        // Example: with a total of 30 and 24 trips loaded, lastVisible 23 triggers a fetch, but only
        // when no fetch is running.
        if (loadComplete && trips.size < totalCount && lastVisible >= trips.size - 1) {
            fetchTripList()
        }
    }


}
