/*
 * Shows account rows for choosing one account: each view holder wraps an inflated
 * RowChooseAccountBinding, and binding passes the item at that position plus the single shared
 * listener to the holder. Both diff checks use whole-object equality, so an item whose data
 * changes, such as its selected flag, counts as a new item and is replaced rather than updated in
 * place.
 */
package com.melsavia.bankpocztowy.accounts.choose

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.RowChooseAccountBinding
import com.melsavia.bankpocztowy.extensions.getLayoutInflater

internal class AccountsChooseAdapter(
        private val interactionListener: AccountChoiceListener
) : ListAdapter<AccountChooseViewData, AccountViewHolder>(createDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        // The row is inflated with attachToParent false because RecyclerView attaches the view
        // itself.
        return AccountViewHolder(
                binding = RowChooseAccountBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        )
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: AccountViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, interactionListener)
    }

    companion object {
        private fun createDiffCallback() = object : DiffUtil.ItemCallback<AccountChooseViewData>() {

            override fun areItemsTheSame(oldItem: AccountChooseViewData, newItem: AccountChooseViewData): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: AccountChooseViewData, newItem: AccountChooseViewData): Boolean {
                return oldItem == newItem
            }
        }
    }

}
