/*
 * Shows paged future transfers as a list whose rows each display the beneficiary name, planned
 * date and amount, and report taps through the onItemClick callback given to the constructor. The
 * Paging library supplies the items and uses the equality-based diff callback to work out what
 * changed between pages. Each row binds its views again whenever it is reused for another
 * position.
 */
package com.melsavia.bankpocztowy.planned.future.list

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.domain.amount.formatAmount
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation
import com.melsavia.bankpocztowy.extensions.layoutInflater
import com.melsavia.bankpocztowy.utils.Formatter
import app.binding.FutureTransferItemBinding as FutureTransferViewBinding
import pl.envelobank.aplikacja.R

internal class FutureTransfersAdapter(
    private val onItemClick: (FutureTransferOperation) -> Unit
) : PagingDataAdapter<FutureTransferOperation, FutureTransfersAdapter.FutureTransferViewHolder>(
    createDiffCallback()
) {

    companion object {
        private fun createDiffCallback(): DiffUtil.ItemCallback<FutureTransferOperation> = DiffCallback()

        /**
         * Both checks use full equality, so a transfer whose fields differ in any way counts as a
         * different item: it is removed and inserted rather than redrawn in place.
         */
        private class DiffCallback : DiffUtil.ItemCallback<FutureTransferOperation>() {
            override fun areItemsTheSame(oldItem: FutureTransferOperation, newItem: FutureTransferOperation): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: FutureTransferOperation, newItem: FutureTransferOperation): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FutureTransferViewHolder =
        FutureTransferViewHolder(
            FutureTransferViewBinding.inflate(
                parent.context.layoutInflater,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: FutureTransferViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet; the row is then left with
        // whatever it showed before.
        getItem(position)?.also(holder::bind)
    }

    /**
     * Inner, so that rows can reach the adapter's onItemClick.
     */
    inner class FutureTransferViewHolder(
        private val binding: FutureTransferViewBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(operation: FutureTransferOperation) {
            binding.name.text = Formatter.emptyIfBlank(operation.beneficiaryName)

            binding.date.text = Formatter.formatHtml(
                binding.root.context.getString(R.string.planned_operation_future_transfer_date),
                Formatter.formatDateStyleI(operation.plannedDate)
            )

            // A transfer with no transactionValue still fills the amount template, just with an
            // empty string.
            binding.amountText.text = Formatter.formatHtml(
                binding.root.context.getString(R.string.planned_operation_future_transfer_amount),
                operation.transactionValue?.formatAmount() ?: ""
            )

            // The listener is replaced on every bind so that a reused row reports its current
            // transfer and not the one it showed earlier.
            binding.root.setOnClickListener {
                onItemClick(operation)
            }
        }
    }
}
