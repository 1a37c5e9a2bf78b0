/*
 * Shows counterparties as rows with a formatted phone number, a short name and a round grey avatar
 * built from that name, and passes the tapped counterparty to the constructor callback. The list
 * adapter works out row changes with a diff callback that treats two entries as the same item only
 * when they are fully equal. So a counterparty whose fields change is handled as a removal plus an
 * insertion, not as an in-place update.
 */
package com.melsavia.bankpocztowy.transfers.topup.list

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReceiverItemBinding
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.utils.Formatter
import pl.envelobank.aplikacja.R
import textutils.toAvatarText

class CounterpartyAdapter(
    private val onClick: (Counterparty) -> Unit
) :
    ListAdapter<Counterparty, CounterpartyAdapter.CounterpartyViewHolder>(diffCallback()) {

    companion object DiffFactory {
        /**
         * Declared in the companion object so it can be passed to the superclass constructor
         * before any adapter instance exists.
         */
        private fun diffCallback() = object : DiffUtil.ItemCallback<Counterparty>() {
            override fun areContentsTheSame(oldItem: Counterparty, newItem: Counterparty): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: Counterparty, newItem: Counterparty): Boolean =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: CounterpartyViewHolder, position: Int) =
        holder.bind(getItem(position), onClick)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CounterpartyViewHolder {
        val binding =
            ReceiverItemBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        return CounterpartyViewHolder(binding)
    }

    inner class CounterpartyViewHolder(private val binding: ReceiverItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs again each time the holder is reused, so it resets the texts, the avatar and the
         * click listener for the new position.
         */
        fun bind(data: Counterparty, onClick: (Counterparty) -> Unit) {
            binding.dataText.setText(
                Formatter.formatPhoneNumber(data.phoneNumber)
            )
            binding.nameText.setText(data.shortName)
            // The avatar letters come from shortName through toAvatarText; a null shortName gives
            // an avatar with no text on the grey background.
            binding.icon.setImageDrawable(
                avatar.AvatarDrawable.builder()
                    .beginConfig()
                    .fontSize(itemView.resources.getDimensionPixelSize(R.dimen.font_size_normal))
                    .bold()
                    .endConfig()
                    .buildRound(
                        data.shortName?.toAvatarText().orEmpty(),
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.gray_image_background
                        )
                    )
            )
            // The listener captures this row's data and is replaced on every bind, so a recycled
            // row reports its current counterparty.
            binding.root.setOnClickListener { onClick(data) }
        }
    }
}
