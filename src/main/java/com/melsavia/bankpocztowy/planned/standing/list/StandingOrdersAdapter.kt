/*
 * Shows standing orders as rows in a RecyclerView and reports which one the user tapped. The list
 * is diffed with StandingOrderDiffCallback, and each row is bound by its status. Active rows show
 * the amount and next realization date, plus suspension dates when both are set. Suspended rows
 * hide the amount and date and show the suspended text. Tapping a row hands its order to the
 * onItemClick lambda supplied by the owner.
 */
package com.melsavia.bankpocztowy.planned.standing.list

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderStatus
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.utils.asHtml
import com.melsavia.bankpocztowy.utils.Formatter.emptyIfBlank
import com.melsavia.bankpocztowy.utils.Formatter.formatDateStyleI
import com.melsavia.bankpocztowy.utils.toSpanned
import pl.envelobank.aplikacja.R
import app.binding.StandingOrderViewBinding

class StandingOrdersAdapter(
    private val onItemClick: (StandingOrder) -> Unit
) : ListAdapter<StandingOrder, StandingOrdersAdapter.StandingOrderViewHolder>(StandingOrderDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StandingOrderViewHolder(
        binding = StandingOrderViewBinding.inflate(parent.context.getLayoutInflater(), parent, false)
    )

    override fun onBindViewHolder(holder: StandingOrderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inner class so that bind can reach the adapter's onItemClick lambda.
     */
    inner class StandingOrderViewHolder(private val binding: StandingOrderViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(standingOrder: StandingOrder) {
            // Only the active and suspended statuses change the row's views; any other status
            // leaves them untouched.
            when (standingOrder.status) {
                StandingOrderStatus.ACTIVE_STANDING_ORDER -> binding.bindActive(standingOrder)
                StandingOrderStatus.SUSPENDED_STANDING_ORDER -> binding.bindSuspended(standingOrder)
                else -> Unit
            }
            // The listener is set again on every bind so that a reused holder reports the order it
            // now shows, not one it showed before.
            binding.root.setOnClickListener {
                onItemClick(standingOrder)
            }
        }

        private fun StandingOrderViewBinding.bindActive(order: StandingOrder) {
            name.text = emptyIfBlank(order.beneficiary)
            title.setText(R.string.standing_order_details_status_active)
            // The order's amount with its currency is put into the localized HTML template, or an
            // empty string when the order has no amount.
            amountText.text = root.context.getString(R.string.planned_operation_standing_order_amount)
                .asHtml(order.amount?.formatWithCurrency().orEmpty())
            amountText.isVisible = true
            endDate.text = root.context.getString(R.string.planned_operation_standing_order_date)
                .asHtml(formatDateStyleI(order.nextRealizationDate))
            endDate.isVisible = true
            // Visibility is set explicitly on every bind because holders are reused, and a row
            // last bound as suspended would otherwise keep its suspended views.
            suspendedText.isVisible = false
            suspendedDates.isVisible = false

            // Suspension dates are shown only when both suspendFrom and suspendTo are non-null; if
            // either is missing the line stays hidden.
            order.suspendFrom?.let { suspendFrom ->
                order.suspendTo?.let { suspendTo ->
                    suspendedDates.isVisible = true
                    suspendedDates.text = root.resources
                        .getString(R.string.planned_operation_standing_order_suspended_dates)
                        .format(formatDateStyleI(suspendFrom), formatDateStyleI(suspendTo))
                        .toSpanned()
                }
            }

            icon.setImageResource(R.drawable.ic_planned_active)
        }

        private fun StandingOrderViewBinding.bindSuspended(order: StandingOrder) {
            name.text = emptyIfBlank(order.beneficiary)
            title.setText(R.string.standing_order_details_status_suspended)
            amountText.isVisible = false
            endDate.isVisible = false
            suspendedText.isVisible = true
            suspendedDates.isVisible = false
            icon.setImageResource(R.drawable.ic_planned_suspended)
        }
    }

    companion object {
        /**
         * Both checks use equals, so an order whose fields changed counts as a different item and
         * is animated as a removal plus an insertion, not as an in-place change.
         */
        class StandingOrderDiffCallback : DiffUtil.ItemCallback<StandingOrder>() {

            override fun areItemsTheSame(oldItem: StandingOrder, newItem: StandingOrder): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: StandingOrder, newItem: StandingOrder): Boolean {
                return oldItem == newItem
            }
        }
    }
}
