/*
 * Pages through the autopay invoice list and fetches single invoice downloads, exposing the
 * progress of each request as NetworkResource LiveData. Construction starts the first page load,
 * and the screen then calls loadMoreIfNeeded as it scrolls. Each successful page is appended to
 * invoiceList and moves offset on by twelve. canLoadMore stays false while a page is in flight, so
 * only one page load runs at a time. Downloads use their own disposable, so a page load and a
 * download do not cancel each other.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

private const val ITEMS_TO_LOAD = 12

class InvoiceListViewModel constructor(
    private val invoiceListEndpoint: InvoiceListApi,
    private val downloadInvoiceEndpoint: InvoiceDownloadApi
) : BaseViewModel() {

    /**
     * Holds the format of the latest downloadInvoice call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastInvoiceType: InvoiceType
        private set
    var responseDownload: InvoiceDownloadAutopayResponse? = null
        private set

    private var offset = 0
    private var downloadDisposable: Disposable? = null
    private var loadDisposable: Disposable? = null
    private val invoicesData = MutableLiveData<NetworkResource<InvoiceListAutopayResponse>>()
    private val invoiceDownloadData = MutableLiveData<NetworkResource<InvoiceDownloadAutopayResponse>>()
    val invoiceList: MutableList<InvoiceAutopay> = mutableListOf()
    private val invoicesListEmpty: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts at the largest Int so that any position passes the check in loadMoreIfNeeded until
     * the first response sets the real total.
     */
    private var totalItemCount: Int = Integer.MAX_VALUE
    private var canLoadMore: Boolean = true

    init {
        loadInvoices()
    }

    fun getInvoiceDownloadData(): LiveData<NetworkResource<InvoiceDownloadAutopayResponse>> = invoiceDownloadData
    fun getInvoicesData(): LiveData<NetworkResource<InvoiceListAutopayResponse>> = invoicesData
    fun isInvoicesListEmpty(): LiveData<Boolean> = invoicesListEmpty

    fun downloadInvoice(request: InvoiceDownloadAutopayRequest, pdfCsv: InvoiceType) {
        lastInvoiceType = pdfCsv
        // Disposes only a download that is still running; a page load is left running.
        downloadDisposable?.dispose()
        disposables.add(downloadInvoiceEndpoint.getInvoiceDownload(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { invoiceDownloadData.value = NetworkResource.LoadingResult() }
            .subscribe(
                { response ->
                    responseDownload = response
                    invoiceDownloadData.value = NetworkResource.SuccessResult(response)
                },
                { error ->
                    Timber.e(error)
                    invoiceDownloadData.value = NetworkResource.ErrorResult(error)
                }
            ).also { downloadDisposable = it })
    }

    private fun loadInvoices() {
        // Set before the request so that scroll callbacks during the load cannot start a second
        // one; doFinally sets it back after success or error.
        canLoadMore = false
        // Disposes only a page load that is still running; a download is left running.
        loadDisposable?.dispose()
        // Only the offset is passed; the other request fields use their defaults
        disposables.add(invoiceListEndpoint.getInvoiceList(InvoiceListAutopayRequest(resultsOffset = offset))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { invoicesData.value = NetworkResource.LoadingResult() }
            .doFinally {
                // After an error the offset is unchanged, so the next load asks for the same page
                // again.
                canLoadMore = true
                updateEmptyState()
            }
            .subscribe(
                { response ->
                    handleInvoiceListResponse(response)
                    invoicesData.value = NetworkResource.SuccessResult(response)
                },
                { error ->
                    Timber.e(error)
                    invoicesData.value = NetworkResource.ErrorResult(error)
                }
            ).also { loadDisposable = it })
    }

    private fun updateEmptyState() {
        if (invoiceList.isEmpty()) {
            invoicesListEmpty.value = true
        }
    }

    private fun handleInvoiceListResponse(t: InvoiceListAutopayResponse) {
        // A missing total becomes 0, after which no position passes the check and paging stops.
        totalItemCount = t.totalItemCount ?: 0
        t.invoiceList?.let(invoiceList::addAll)
        // The offset grows by twelve whatever number of invoices the page returned, so requests go
        // out with offsets 0, 12, 24 and so on.
        offset += ITEMS_TO_LOAD
    }

    fun loadMoreIfNeeded(adapterPositionAt: Int) {
        // Example: with 30 invoices reported and no load running, position 11 triggers a load but
        // position 30 does not.
        if (canLoadMore && adapterPositionAt < totalItemCount) {
            loadInvoices()
        }
    }
}
