/*
 * Shows HoldViewData rows through ListAdapter, which diffs each submitted list against the
 * previous one, inflates one HoldViewHolder per row and passes the constructor's click callback
 * into every bind.
 */
package com.melsavia.bankpocztowy.holds.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.RowHoldBinding
import com.melsavia.bankpocztowy.extensions.layoutInflater

class HoldsAdapter(
    private val onHoldClick: (HoldViewData) -> Unit
) : ListAdapter<HoldViewData, HoldViewHolder>(createDiffCallback()) {

    companion object {
        private fun createDiffCallback() = DiffCallback()

        private class DiffCallback : DiffUtil.ItemCallback<HoldViewData>() {
            override fun areItemsTheSame(
                oldItem: HoldViewData,
                newItem: HoldViewData
            ): Boolean {
                // Identity here is whole-object equality, so an item whose fields change counts as
                // removed and reinserted rather than updated in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: HoldViewData,
                newItem: HoldViewData
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoldViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return RowHoldBinding
            .inflate(parent.context.layoutInflater, parent, false)
            .let(::HoldViewHolder)
    }

    override fun onBindViewHolder(holder: HoldViewHolder, position: Int) {
        holder.bind(getItem(position), onHoldClick)
    }
}
