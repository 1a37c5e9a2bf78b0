/*
 * Feeds paged operation data into rows, creating a view holder per row and binding each item as it
 * loads. The one click callback is handed to every holder.
 */
package com.melsavia.bankpocztowy.history.rejected

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.binding.RowHoldBinding
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.extensions.getLayoutInflater

class RejectedOperationsAdapter(
    private val onClick: (OperationData) -> Unit
) : PagingDataAdapter<OperationData, OperationViewHolder>(diffCallback) {

    companion object {

        // A new callback instance is created on every access
        private val diffCallback
            get() = OperationDiffCallback()

        private class OperationDiffCallback : DiffUtil.ItemCallback<OperationData>() {

            // Both checks compare whole items by equality, so an edited item is treated as a
            // removal plus an insertion rather than a change in place.
            override fun areItemsTheSame(
                oldItem: OperationData,
                newItem: OperationData
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: OperationData,
                newItem: OperationData
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
        // getItem returns null for placeholders not yet loaded, and then the row keeps whatever it
        // showed before.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationViewHolder {
        val binding = RowHoldBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        return OperationViewHolder(binding, onClick)
    }
}
