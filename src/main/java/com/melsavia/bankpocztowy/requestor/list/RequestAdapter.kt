/*
 * Feeds customer requests into a RecyclerView: each row is inflated from the item binding and
 * handed to RequestViewHolder along with the click callback given to the constructor. List updates
 * are diffed by RequestDiffCallback.
 */
package com.melsavia.bankpocztowy.requestor.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestData
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import app.binding.CustomerRequestItemBinding as ItemCustomerRequestBinding
class RequestAdapter(
    private val onExecute: (CustomerRequestData) -> Unit
) : ListAdapter<CustomerRequestData, RequestViewHolder>(createDiffCallback()) {

    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        // The same onExecute lambda is passed to every row, so each click reports the item bound
        // to that row.
        holder.bind(getItem(position), onExecute)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RequestViewHolder(
        ItemCustomerRequestBinding.inflate(
            parent.context.getLayoutInflater(),
            parent,
            false
        )
    )

    companion object {
        private fun createDiffCallback() = RequestDiffCallback()
    }

    /**
     * Two items count as the same only when they are fully equal, so a changed field shows up as a
     * removal plus an insertion rather than an in-place update.
     */
    class RequestDiffCallback : DiffUtil.ItemCallback<CustomerRequestData>() {
        override fun areItemsTheSame(oldItem: CustomerRequestData, newItem: CustomerRequestData): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: CustomerRequestData, newItem: CustomerRequestData): Boolean =
            oldItem == newItem
    }
}
