/*
 * Loads invoice data as soon as the view model is built and sends edits on request, both through
 * the injected API. Each call runs on an IO thread and delivers its result on the main thread.
 * Each call's loading, success or error state goes to its own LiveData, so a pending edit never
 * replaces the fetched data shown to observers. Every subscription is added to the disposables
 * inherited from BaseViewModel.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class InvoiceDataViewModel(
    private val invoiceDataEndpoint: InvoiceDataApi
) : BaseViewModel() {

    /**
     * Only this private holder is written, and observers get the read-only view below. LiveData
     * keeps the last state, so an observer that attaches late still receives it.
     */
    private val getLiveDataMutable = MutableLiveData<NetworkResource<GetInvoiceDataResponse>>()
    val getLiveData: LiveData<NetworkResource<GetInvoiceDataResponse>> get() = getLiveDataMutable
    private val editLiveDataMutable = MutableLiveData<NetworkResource<UpdateInvoiceDataResponse>>()
    val editLiveData: LiveData<NetworkResource<UpdateInvoiceDataResponse>> get() = editLiveDataMutable


    init {
        getData()
    }

    fun getData() {
        invoiceDataEndpoint.getInvoiceData(GetInvoiceDataRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe sits after observeOn, so it runs on the thread that calls getData;
                // setting value is only allowed on the main thread.
                getLiveDataMutable.value = NetworkResource.LoadingResult()
            }
            .subscribe({
                getLiveDataMutable.value = NetworkResource.SuccessResult(it)
            }, {
                Timber.e(it)
                // The throwable is kept in the state, and it stays ErrorResult until getData is
                // called again.
                getLiveDataMutable.value = NetworkResource.ErrorResult(it)
            })
            .addTo(disposables)
    }

    fun editData(invoiceData: InvoiceData) {
        val updateInvoiceDataRequest = UpdateInvoiceDataRequest(invoiceData = invoiceData)

        invoiceDataEndpoint.updateInvoiceData(updateInvoiceDataRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // This only touches the edit LiveData, so getLiveData keeps showing the last
                // fetched data while the update is pending.
                editLiveDataMutable.value = NetworkResource.LoadingResult()
            }
            .subscribe({
                editLiveDataMutable.value = NetworkResource.SuccessResult(it)
            }, {
                Timber.e(it)
                editLiveDataMutable.value = NetworkResource.ErrorResult(it)
            })
            .addTo(disposables)

    }
}
