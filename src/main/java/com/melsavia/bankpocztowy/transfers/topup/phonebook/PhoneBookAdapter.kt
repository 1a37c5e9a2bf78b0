/*
 * Renders a mixed list of section titles and contacts in a RecyclerView, with lists supplied
 * through ListAdapter's submitList and diffed by the callbacks below. getItemViewType maps each
 * item to an integer type. onCreateViewHolder inflates the matching holder for that type.
 * onBindViewHolder passes the item and the shared click callback to that holder. The adapter keeps
 * no state of its own beyond the submitted list.
 */
package com.melsavia.bankpocztowy.transfers.topup.phonebook

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemLabelBinding
import app.binding.PhoneBookContactBinding as ItemPhoneBookContactBinding
import app.phonebook.adapter.BindableViewHolder
import app.phonebook.adapter.ContactViewHolder
import app.phonebook.adapter.HeaderViewHolder
import com.melsavia.bankpocztowy.extensions.getLayoutInflater

class PhoneBookAdapter(
    private val onClick: (PhonebookSectionItem) -> Unit,
) : ListAdapter<PhonebookSectionItem, BindableViewHolder>(createDiffCallback()) {
    companion object {
        private fun createDiffCallback() = object: DiffUtil.ItemCallback<PhonebookSectionItem>() {
            // DiffUtil calls this only for pairs that passed areItemsTheSame, which already
            // demands equality. A contact whose name or number changed is therefore diffed as a
            // removal plus an insertion, not as a content change.
            override fun areContentsTheSame(oldItem: PhonebookSectionItem, newItem: PhonebookSectionItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: PhonebookSectionItem, newItem: PhonebookSectionItem): Boolean {
                // The classes and the items themselves are compared, so only equal items pass this check.
                return oldItem::class.java == newItem::class.java && oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        // These numbers must match getItemViewType: 1 for ContactElement, 2 for
        // PhonebookSectionTitle; any other value throws.
        val holder: BindableViewHolder = when(viewType) {
            2 -> {
                // attachToParent is false because RecyclerView attaches the item view itself.
                HeaderViewHolder(ItemLabelBinding.inflate(parent.context.getLayoutInflater(), parent, false))
            }
            1 -> {
                ContactViewHolder(ItemPhoneBookContactBinding.inflate(parent.context.getLayoutInflater(), parent, false))
            }
            else -> throw UnsupportedOperationException()
        }

        return holder
    }

    /**
     * Every PhonebookSectionItem subtype needs a branch here and a holder above; any other item
     * fails.
     */
    override fun getItemViewType(position: Int): Int {
        return when(val item = getItem(position)) {
            is ContactElement -> 1
            is PhonebookSectionTitle -> 2
            else -> throw IllegalArgumentException("No view type for $item")
        }
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        val element = getItem(position)
        // Click handling is left to each holder's bind, which receives the callback directly.
        holder.bind(element, onClick)
    }
}
