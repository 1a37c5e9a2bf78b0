/*
 * Shows counterparties in a RecyclerView, each row with a round initials avatar, the short name
 * and a detail line that depends on the counterparty type. ListAdapter diffs submitted lists with
 * CounterpartyDiffCallback; onCreateViewHolder inflates a ReceiverItemBinding row and
 * onBindViewHolder binds the item at the position. A row click passes its Counterparty to
 * onItemClick.
 */
package com.melsavia.bankpocztowy.counterparty

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.format.FinanceFormat
import app.binding.ReceiverItemBinding
import pl.envelobank.aplikacja.R
import avatar.AvatarDrawable
import x7.Initials

class CounterpartyAdapter(
    private val onItemClick: (counterparty: Counterparty) -> Unit
) : ListAdapter<Counterparty, CounterpartyAdapter.CounterpartyViewHolder>(newDiffCallback()) {

    inner class CounterpartyViewHolder(
        private val binding: ReceiverItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set again on each bind, so a recycled row reports its current
         * counterparty.
         */
        fun bind(counterparty: Counterparty) {
            binding.icon.setImageDrawable(buildAvatar(counterparty))
            binding.nameText.text = counterparty.shortName
            bindDetails(counterparty)
            binding.root.setOnClickListener { onItemClick(counterparty) }
        }

        private fun bindDetails(counterparty: Counterparty) {
            // Each handled type sets both the text and the visibility, because a recycled row may
            // still show the previous row's values.
            when (counterparty.type) {
                CounterpartyType.DOMESTIC -> {
                    binding.dataText.text = Formatter.formatAccountNumber(counterparty.defaultAccount)
                    binding.dataText.visibility = View.VISIBLE
                }
                CounterpartyType.FOREIGN -> {
                    binding.dataText.text =
                        FinanceFormat.nrbForeignFormat.format(counterparty.defaultAccount)
                    binding.dataText.visibility = View.VISIBLE
                }
                // Visible only when nip is non-null and not blank: null or "  " hides the line,
                // and null also sets the text to empty.
                CounterpartyType.PAYER -> {
                    binding.dataText.visibility = counterparty.nip
                        ?.let { if (it.isNotBlank()) View.VISIBLE else View.GONE } ?: View.GONE
                    binding.dataText.text = counterparty.nip.orEmpty()
                }
                CounterpartyType.PREPAID -> {
                    binding.dataText.text = Formatter.formatPhoneNumber(counterparty.phoneNumber)
                    binding.dataText.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }

        /**
         * A new drawable is built on every bind: up to two initials from shortName, bold at the
         * normal font size, on the gray image background.
         */
        private fun buildAvatar(counterparty: Counterparty): AvatarDrawable {
            return AvatarDrawable
                .builder()
                .beginConfig()
                .fontSize(binding.root.context.resources.getDimensionPixelSize(R.dimen.font_size_normal))
                .bold()
                .endConfig()
                .buildRound(
                    Initials.of(counterparty.shortName, 2),
                    ContextCompat.getColor(binding.root.context, R.color.gray_image_background),
                )
        }
    }

    override fun onBindViewHolder(holder: CounterpartyViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CounterpartyViewHolder =
        CounterpartyViewHolder(
            binding = ReceiverItemBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        )

    companion object {

        private fun newDiffCallback(): DiffUtil.ItemCallback<Counterparty> =
            CounterpartyDiffCallback()

        // Both checks use equals on the whole Counterparty, so any changed field makes DiffUtil
        // treat the row as a different item.
        private class CounterpartyDiffCallback : DiffUtil.ItemCallback<Counterparty>() {
            override fun areItemsTheSame(oldItem: Counterparty, newItem: Counterparty): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Counterparty, newItem: Counterparty): Boolean =
                oldItem == newItem
        }
    }
}
