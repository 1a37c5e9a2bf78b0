/*
 * Shows a fixed list of trips as history rows with date, entry point, plate, charge and a coloured
 * payment status. Tapping the status of an unpaid or failed trip passes its reference and type to
 * the listener and relabels the status as retrying. In-progress and pending trips show a progress
 * indicator.
 */
package com.melsavia.bankpocztowy.autopay.history

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.extensions.BDZERO
import com.melsavia.bankpocztowy.extensions.formatShortDate
import app.binding.AutopayHistoryRowBinding
import pl.envelobank.aplikacja.R

/**
 * The list is read as given and never changed here, so new data needs a new adapter or a change
 * notification from outside.
 */
class TripAdapter(
  private val tripList: List<Trip>,
  private val retryPaymentInterface: TripFilterListener
) : RecyclerView.Adapter<TripAdapter.TripViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
    return TripViewHolder(
        AutopayHistoryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  override fun getItemCount() = tripList.size

  override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
    holder.bind(tripList[position])
  }

  inner class TripViewHolder(private val binding: AutopayHistoryRowBinding) :
      RecyclerView.ViewHolder(binding.root) {

    private fun TextView.applyTextColorRes(@ColorRes colorRes: Int) {
      // API 23 added the getColor overload that takes a theme; older releases fall back to the
      // deprecated one without it.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextColor(context.resources.getColor(colorRes, null))
      } else {
        @Suppress("DEPRECATION")
        setTextColor(context.resources.getColor(colorRes))
      }
    }

    private fun TextView.setRetryOnClickListener(paymentStatus: PaymentStatus, tripRef: String, type: String) {
        // Each bind replaces the listener, so a recycled row always acts on the trip it currently
        // shows.
        setOnClickListener { onRetryClicked(paymentStatus, this@TripAdapter, tripRef, type) }
    }

    private fun TextView.onRetryClicked(paymentStatus: PaymentStatus, adapter: TripAdapter, tripRef: String, type: String) {
        // Taps on any other status do nothing; the retrying label is set only on this view and is
        // replaced when the row is next bound.
        if (paymentStatus == PaymentStatus.NONE || paymentStatus == PaymentStatus.FAILED) {
            adapter.retryPaymentInterface.onTripFilterChanged(tripRef,type)
            text = context.resources.getString(R.string.autopay_history_payment_retrying)
        }
    }

    fun bind(trip: Trip) {
      with(binding) {
        dateTv.text = trip.entryDateTime.formatShortDate()
        highwayTv.text = trip.entryPoint
        plateNumberTv.text = trip.plateNumber

        // A missing amount is shown as BDZERO so that formatting the charge does not fail.
        chargeTv.text = root.context.getString(
            R.string.autopay_history_charge,
            trip.amount ?: BDZERO,
            trip.currency
        )

        paymentStatusTv.text = paymentStatusTv.context.getString(trip.paymentStatus.description)
        paymentStatusTv.applyTextColorRes(trip.paymentStatus.color)
        paymentStatusTv.setRetryOnClickListener(trip.paymentStatus, trip.tripRef, trip.type)

        // The indicator is hidden with GONE for every other status, so a recycled row never keeps
        // a spinner from an earlier trip.
        val inProgressVisibility =
          if (trip.paymentStatus == PaymentStatus.IN_PROGRESS || trip.paymentStatus == PaymentStatus.PENDING) {
            View.VISIBLE
          } else {
            View.GONE
          }
        paymentProgress.visibility = inProgressVisibility
      }
    }
  }
}
