/*
 * Shows a list of OtherTransferItem rows, each as a name and an icon, and passes every tap to the
 * onItemClick callback given by the owner. ListAdapter compares each new list with the old one
 * through DiffCallback and updates only the rows that changed. onCreateViewHolder inflates a row
 * binding, and onBindViewHolder gives the item at that position to ItemViewHolder.bind, which sets
 * the text, the image and the click listener.
 */
package com.melsavia.bankpocztowy.transfers.other

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TransferOtherItemBinding
import com.melsavia.bankpocztowy.extensions.getLayoutInflater

class OtherTransferAdapter(
    private val onItemClick: (OtherTransferItem) -> Unit
) : ListAdapter<OtherTransferItem, OtherTransferAdapter.ItemViewHolder>(createDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            TransferOtherItemBinding.inflate(
                parent.context.getLayoutInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ItemViewHolder(
        private val binding: TransferOtherItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OtherTransferItem) {
            binding.name.setText(item.nameRes)
            binding.icon.setImageResource(item.imageRes)
            // The listener is set again on every bind, so a recycled row reports the item it shows
            // now and not the one it showed before.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    companion object {

        private fun createDiffCallback(): DiffUtil.ItemCallback<OtherTransferItem> = DiffCallback()

        private class DiffCallback : DiffUtil.ItemCallback<OtherTransferItem>() {

            override fun areItemsTheSame(
                oldItem: OtherTransferItem,
                newItem: OtherTransferItem
            ): Boolean {
                // Identity is whole data-class equality, so a change to nameRes, imageRes or type
                // counts as removing one row and inserting another.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: OtherTransferItem,
                newItem: OtherTransferItem
            ): Boolean {
                // This is only reached for items already judged the same, which by the check above
                // are equal, so it returns true.
                return oldItem == newItem
            }
        }
    }
}
