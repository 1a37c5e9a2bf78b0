/*
 * Shows the autopay trip history from AutopayTripViewModel in a RecyclerView and lets the user
 * retry a trip payment. onCreate inflates the binding, sets up the toolbar, and gives the list a
 * scroll listener that asks the view model to load more. It then subscribes to four LiveData
 * streams. A trip response with status code 0 rebuilds the adapter over viewModel.tripList. The
 * empty flag switches between the list and the info text. A retry marks the trip IN_PROGRESS
 * locally before calling the view model, and a later trip-get result overwrites that status by
 * tripRef.
 */
package com.melsavia.bankpocztowy.autopay.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.utils.DialogUtils
import app.binding.ActivityTripBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

class TripActivity : BaseActivityKt(), TripFilterListener {

    companion object {
        fun createIntent(context: Context) = Intent(context, TripActivity::class.java)
    }

    private val viewModel: AutopayTripViewModel by viewModel()
    private val binding by lazy { ActivityTripBinding.inflate(layoutInflater) }

    private fun showTripResponse(response: TripResponse?) {
        // A null response or null rsStatus gives null here, which is not 0, so it falls into the
        // error branch.
        if (response?.rsStatus?.statusCode == 0) {
            showTrips()
        } else {
            // The generic error string is used when the response, its status or its description is
            // null.
            val error = response?.rsStatus?.statusDesc ?:
                    getString(R.string.autopay_invoice_data_error)

            DialogUtils.showStringOkDialog(this, error, R.string.ok_text, null)
        }
    }

    private fun createEmptyObserver() = Observer<Boolean> { empty ->
        binding.recycler.visibility = if (!empty) View.VISIBLE else View.GONE
        binding.infoText.visibility = if (!empty) View.GONE else View.VISIBLE
    }

    private fun onScrollAction(position: Int) {
        viewModel.loadMoreIfNeeded(position)
    }

    private fun createRetryObserver() = Observer<NetworkResource<*>> { resource ->
        if (resource is NetworkResource.ErrorResult) {
            Toast.makeText(this, getString(R.string.autopay_history_payment_error),
                    Toast.LENGTH_LONG).show()
        }
    }

    private fun showTrips() {
        binding.recycler.apply {
            // keep the scroll position when the adapter is replaced
            val state = layoutManager?.onSaveInstanceState()
            // A fresh adapter is built over viewModel.tripList on every successful trip response
            // rather than notifying the old one.
            adapter = TripAdapter(viewModel.tripList, this@TripActivity)
            layoutManager?.onRestoreInstanceState(state)
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        binding.recycler.layoutManager = layoutManager
        // The listener only reports a position; loadMoreIfNeeded decides whether another page is
        // fetched.
        binding.recycler.addOnScrollListener(LoadMoreScrollListeners
                .create(layoutManager, ::onScrollAction))
    }

    private fun initToolbar() {
        setupToolbar()
        setNavigationUp(true)
        title = getString(R.string.autopay_history_title)
    }

    private fun observeViewModel() {
        viewModel.tripData.observe(this, createResourceObserver { response: TripResponse? -> showTripResponse(response) })
        viewModel.isResponseEmpty.observe(this, createEmptyObserver())
        viewModel.retryPaymentData.observe(this, createRetryObserver())
        viewModel.tripGetData.observe(this, createTripGetObserver())
    }

    /**
     * Only success results with a non-null body update a trip; error and other states are ignored
     * by this observer.
     */
    private fun createTripGetObserver() = Observer<NetworkResource<TripGetResponse>> { resource ->
        if (resource is NetworkResource.SuccessResult) {
            resource.response?.let {
                updateTripStatus(it.tripRef, it.paymentStatus)
            }
        }
    }

    /**
     * The first trip with a matching tripRef is changed; with no match nothing changes, but the
     * whole adapter is still refreshed.
     */
    private fun updateTripStatus(tripRef: String, status: PaymentStatus) {
        val trip = viewModel.tripList.find { trip -> trip.tripRef == tripRef }
        trip?.paymentStatus = status
        binding.recycler.adapter?.notifyDataSetChanged()
    }

    override fun onTripFilterChanged(tripRef: String, type: String) {
        // Marking IN_PROGRESS first shows the retry at once. The final status comes back through
        // tripGetData. A failed retry only shows a toast via retryPaymentData and does not reset
        // this status.
        updateTripStatus(tripRef, PaymentStatus.IN_PROGRESS)
        viewModel.retryPayment(tripRef, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        setupRecyclerView()
        // Observers are attached after the recycler has its layout manager, so showTrips can save
        // and restore the layout manager's state.
        observeViewModel()
    }

}
