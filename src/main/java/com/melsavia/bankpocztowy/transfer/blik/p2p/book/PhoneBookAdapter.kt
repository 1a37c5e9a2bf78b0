/*
 * Shows the phone book's mixed list of section titles and contacts in a RecyclerView, diffing each
 * submitted list against the previous one. getItemViewType maps each item's class to 1 or 2.
 * onCreateViewHolder inflates the binding for that number. onBindViewHolder passes the item and
 * the shared P2pBookListener to the holder's bind. Items match only when they are equal, so a
 * changed contact is handled as a removal plus an insertion rather than an update in place.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.book

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.binding.ItemLabelBinding
import app.binding.PhoneBookContactBinding as ItemPhoneBookContactBinding
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import viewholders.BookViewHolder
import viewholders.ContactViewHolder
import viewholders.LabelViewHolder
import p2p.P2pBookListener

class PhoneBookAdapter(private val interactionListener: P2pBookListener) :
    ListAdapter<BookSectionItem, BookViewHolder>(
        createDiffCallback()
    ) {
    private companion object {
        fun createDiffCallback() =
            object : DiffUtil.ItemCallback<BookSectionItem>() {
                // Uses the items' equals, which for the ContactElement data class compares all
                // four fields.
                override fun areContentsTheSame(oldItem: BookSectionItem, newItem: BookSectionItem): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: BookSectionItem, newItem: BookSectionItem): Boolean {
                    // The classes and the items themselves are compared, so only equal items pass this check.
                    return oldItem::class.java == newItem::class.java && oldItem == newItem
                }
            }
    }

    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            interactionListener
        )
    }

    /**
     * A new BookSectionItem subtype needs a case here and in onCreateViewHolder; any other item
     * throws.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is ContactElement -> 1
        is SectionTitle -> 2
        else -> throw IllegalArgumentException("No view type for $item")
    }

    /**
     * These numbers must agree with getItemViewType: 1 inflates the contact row, 2 inflates the
     * label row, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder = when (viewType) {
        1 -> ContactViewHolder(
            ItemPhoneBookContactBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        )
        2 -> LabelViewHolder(
            ItemLabelBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        )
        else -> throw UnsupportedOperationException()
    }
}
