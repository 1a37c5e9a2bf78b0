/*
 * Shows messages in a RecyclerView, one row per message, and passes a tapped row's message to the
 * callback given at construction. onCreateViewHolder inflates each row, and MessageViewHolder.bind
 * fills it, choosing the icon and bold or normal text from the read flag. The diff callback
 * compares messages by full equality, so a message whose read flag changes counts as one item
 * removed and another inserted.
 */
package com.melsavia.bankpocztowy.message.list

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.domain.message.list.data.Message
import com.melsavia.bankpocztowy.extensions.layoutInflater
import app.binding.ItemMessageBinding
import pl.envelobank.aplikacja.R

class MessagesListAdapter(
    private val onClick: (Message) -> Unit
) : ListAdapter<Message, MessagesListAdapter.MessageViewHolder>(diffCallback()) {

    inner class MessageViewHolder(private val binding: ItemMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Message) {
            // The listener is set again on each bind, so a recycled row reports the message it
            // shows now.
            binding.root.setOnClickListener {
                onClick(item)
            }
            binding.imageIcon.setImageResource(iconFor(item.read))
            binding.messageSummary.setTypeface(null, typefaceStyle(item.read))
            binding.messageDate.setTypeface(null, typefaceStyle(item.read))
            binding.messageSummary.text = item.summary
            // The date appears as whatever its toString returns.
            binding.messageDate.text = item.date.toString()
        }

        private fun iconFor(read: Boolean) =
            if (read) R.drawable.ic_message_read else R.drawable.ic_message_unread

        // unread messages are shown in bold
        private fun typefaceStyle(read: Boolean) =
            if (!read) Typeface.BOLD else Typeface.NORMAL

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return MessageViewHolder(
            ItemMessageBinding.inflate(
                parent.context.layoutInflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private fun diffCallback() = object : DiffUtil.ItemCallback<Message>() {
            // Identity is full equality, so a changed message, for example one just marked read,
            // is a different item rather than the same item with new contents.
            override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
                return oldItem == newItem
            }
        }
    }
}
