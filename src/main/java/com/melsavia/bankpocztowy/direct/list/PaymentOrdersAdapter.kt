/*
 * Displays payment orders in a RecyclerView, picking an active or suspended row layout from each
 * order's status. ListAdapter works out list updates with the diff callback built in the companion
 * object. getItemViewType maps the status to view type 0 or 1, and onCreateViewHolder inflates the
 * matching holder. Both holders implement the private binder interface, so onBindViewHolder binds
 * through one cast without knowing which layout it got. Each row passes clicks on its root view to
 * the onItemClick lambda given to the constructor.
 */
package com.melsavia.bankpocztowy.direct.list

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentOrderActiveViewBinding
import app.binding.PaymentOrderSuspendedBinding as PaymentOrderSuspendedViewBinding
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrder
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderStatus
import com.melsavia.bankpocztowy.extensions.layoutInflater
import com.melsavia.bankpocztowy.utils.Formatter
import pl.envelobank.aplikacja.R

class PaymentOrdersAdapter(
    private val onItemClick: (PaymentOrder) -> Unit,
) : ListAdapter<PaymentOrder, RecyclerView.ViewHolder>(createDiffCallback()) {

    // view type 0: active, 1: suspended
    override fun getItemViewType(position: Int): Int = when (getItem(position).status) {
        PaymentOrderStatus.ACTIVE -> 0
        PaymentOrderStatus.SUSPENDED -> 1
        // A dismissed order has no row layout, so any dismissed item in a submitted list throws
        // here when RecyclerView asks for its view type.
        PaymentOrderStatus.DISMISSED -> throw IllegalArgumentException("Dismissed payment order status is not supported.")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as PaymentOrderBinder).bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // These numbers must match the ones getItemViewType returns; any other value throws.
        return when (viewType) {
            0 -> ActivePaymentOrderViewHolder(
                PaymentOrderActiveViewBinding.inflate(parent.context.layoutInflater, parent, false)
            )
            1 -> SuspendedPaymentOrderViewHolder(
                PaymentOrderSuspendedViewBinding.inflate(parent.context.layoutInflater, parent, false)
            )
            else -> throw IllegalArgumentException("Unsupported view type.")
        }
    }

    private inner class ActivePaymentOrderViewHolder(
        private val binding: PaymentOrderActiveViewBinding,
    ) : RecyclerView.ViewHolder(binding.root), PaymentOrderBinder {
        override fun bind(paymentOrder: PaymentOrder) {
            binding.run {
                // The listener is replaced on every bind, so a recycled row reports the order it
                // shows now, not the one it showed before.
                root.setOnClickListener { onItemClick(paymentOrder) }

                // Visibility is set on every bind, so a recycled row whose new order has no end
                // date hides the old date text instead of showing it.
                endDate.isVisible = paymentOrder.endDate != null
                if (paymentOrder.endDate != null) {
                    endDate.text = Formatter.formatHtml(
                        root.context.getString(R.string.payment_order_final_date),
                        Formatter.formatDateStyleI(paymentOrder.endDate)
                    )
                }
                startDate.text = Formatter.formatHtml(
                    root.context.getString(R.string.payment_order_realization_date),
                    Formatter.formatDateStyleI(paymentOrder.startDate)
                )
                name.text = paymentOrder.creditorData.orEmpty()
            }
        }
    }

    private inner class SuspendedPaymentOrderViewHolder(
        private val binding: PaymentOrderSuspendedViewBinding,
    ) : RecyclerView.ViewHolder(binding.root), PaymentOrderBinder {
        override fun bind(paymentOrder: PaymentOrder) {
            binding.run {
                root.setOnClickListener { onItemClick(paymentOrder) }
                // Suspended rows bind only the creditor name, and a null name shows as an empty
                // string.
                name.text = paymentOrder.creditorData.orEmpty()
            }
        }
    }

    private interface PaymentOrderBinder {
        fun bind(paymentOrder: PaymentOrder)
    }

    companion object {
        private fun createDiffCallback() =
            object : DiffUtil.ItemCallback<PaymentOrder>() {
                // Items are compared by full equality, so an order whose fields changed counts as
                // a different item and is diffed as a removal plus an insertion.
                override fun areItemsTheSame(oldItem: PaymentOrder, newItem: PaymentOrder) =
                    oldItem == newItem

                override fun areContentsTheSame(oldItem: PaymentOrder, newItem: PaymentOrder) =
                    oldItem == newItem
            }
    }
}
