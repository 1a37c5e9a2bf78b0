/*
 * Renders a RecyclerView list of counterparties, plus a header card, on top of ListAdapter, which
 * diffs each submitted list of ExternalTransferListItem. getItemViewType maps each item to one of
 * two view types, onCreateViewHolder inflates the header layout or the receiver card binding for
 * that type, and onBindViewHolder fills only transfer rows. Each transfer row shows the
 * counterparty's short name, a detail line chosen by counterparty type and a generated initials
 * avatar. Clicks go to the two constructor callbacks: a header click passes nothing, while a row
 * click passes that row's Counterparty.
 */
package com.melsavia.bankpocztowy.transfers.external

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.extensions.getLayoutInflater
import com.melsavia.bankpocztowy.transfers.external.ExternalTransferListItem.HeaderItem
import com.melsavia.bankpocztowy.transfers.external.ExternalTransferListItem.Transfer
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.format.FinanceFormat
import app.binding.ReceiverCardItemBinding
import app.binding.ReceiverItemBinding
import drawable.AvatarDrawableBuilder
import pl.envelobank.aplikacja.R
import text.initials
import timber.log.Timber

class ExternalTransfersAdapter(
    private val onHeaderItemClick: () -> Unit,
    private val onTransferItemClick: (Counterparty) -> Unit
) : ListAdapter<ExternalTransferListItem, RecyclerView.ViewHolder>(diffCallback()) {

    /**
     * The viewType values come only from getItemViewType, so the throwing branch is reached only
     * if the two get out of step.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        // The header is a plain inflated view with no binding class because nothing in it is
        // filled per item.
        VIEW_TYPE_HEADER -> HeaderViewHolder(
            parent.context.getLayoutInflater().inflate(
                R.layout.transfer_external_header_card,
                parent,
                false
            )
        )
        VIEW_TYPE_TRANSFER -> TransferViewHolder(
            ReceiverCardItemBinding.inflate(
                parent.context.getLayoutInflater(),
                parent,
                false
            )
        )
        else -> throw IllegalArgumentException("Invalid view type: $viewType in external transfer list.")
    }

    /**
     * Header rows have no data to bind. The cast to Transfer holds because only Transfer items
     * produce a TransferViewHolder through getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TransferViewHolder) {
            holder.bind((getItem(position) as Transfer).counterparty)
        }
    }

    /**
     * The when is exhaustive over the sealed interface, so a new item subtype fails to compile
     * here until it gets a view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            HeaderItem -> VIEW_TYPE_HEADER
            is Transfer -> VIEW_TYPE_TRANSFER
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The listener is attached once at creation, since a header holder never changes what it
         * represents.
         */
        init {
            view.setOnClickListener(::handleHeaderClick)
        }

        private fun handleHeaderClick(view: View) {
            onHeaderItemClick()
        }
    }

    inner class TransferViewHolder(
        private val binding: ReceiverCardItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is reattached on every bind because a recycled holder can show a
         * different counterparty each time.
         */
        fun bind(item: Counterparty) {
            with(binding.containerLayout) {
                bindCounterpartyDetail(this, item)
                nameText.text = item.shortName

                bindAvatar(this, item)

                root.setOnClickListener { handleTransferClick(item, it) }
            }
        }

        private fun handleTransferClick(counterparty: Counterparty, view: View) {
            onTransferItemClick(counterparty)
        }

        @Suppress("LongMethod")
        private fun bindCounterpartyDetail(
            itemBinding: ReceiverItemBinding,
            counterparty: Counterparty
        ) {
            // Every branch sets dataText visibility explicitly, since a recycled row hidden for
            // one counterparty must be shown again for the next.
            when (counterparty.type) {
                CounterpartyType.DOMESTIC -> {
                    itemBinding.dataText.text = Formatter.formatAccountNumber(
                        counterparty.defaultAccount
                    )
                    itemBinding.dataText.visibility = View.VISIBLE
                }
                // The format result is nullable; orEmpty turns a null result into blank text while
                // the field stays visible.
                CounterpartyType.FOREIGN -> {
                    itemBinding.dataText.text = FinanceFormat.nrbFormat.format(
                        counterparty.defaultAccount
                    ).orEmpty()
                    itemBinding.dataText.visibility = View.VISIBLE
                }
                // A payer shows its NIP only when it has non-whitespace text; a null, empty or
                // blank NIP hides the line.
                CounterpartyType.PAYER -> {
                    if (counterparty.nip.isNullOrBlank().not()) {
                        itemBinding.dataText.text = counterparty.nip
                        itemBinding.dataText.visibility = View.VISIBLE
                    } else {
                        itemBinding.dataText.visibility = View.GONE
                    }
                }
                CounterpartyType.PREPAID -> {
                    itemBinding.dataText.text = Formatter.formatPhoneNumber(
                        counterparty.phoneNumber
                    )
                    itemBinding.dataText.visibility = View.VISIBLE
                }
                // A missing type is logged with the counterparty id and the detail line is hidden
                // rather than failing the bind.
                null -> {
                    Timber.d("Counterparty with id: ${counterparty.id} has a null type.")
                    itemBinding.dataText.visibility = View.GONE
                }
                else -> {
                    // other types hide the data field
                    itemBinding.dataText.visibility = View.GONE
                }
            }
        }

        @Suppress("LongMethod")
        private fun bindAvatar(
            itemBinding: ReceiverItemBinding,
            counterparty: Counterparty
        ) {
            // The avatar text size is read in pixels from the dimension resource so it follows the
            // device density.
            val avatarFontSize = binding.root.resources.getDimensionPixelSize(
                R.dimen.font_size_normal
            )
            val drawableBuilder =
                AvatarDrawableBuilder.create()
                    .bold()
                    .textSize(avatarFontSize)
                    .centered()
                    .withDefaults()
            // The drawable is rebuilt on each bind from shortName.initials(2) drawn over the gray
            // background color.
            val avatarDrawable: Drawable =
                drawableBuilder.build(
                    counterparty.shortName.initials(2),
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.gray_image_background
                    )
                )
            itemBinding.icon.setImageDrawable(avatarDrawable)
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_TRANSFER = 1

        /**
         * This is a companion function so it can be called in the superclass constructor argument,
         * before any adapter instance exists.
         */
        private fun diffCallback() = DiffCallback()
    }

    /**
     * Both checks use equals: HeaderItem is a single object, and Transfer is a data class, so two
     * transfers match when their counterparty values are equal. Because identity and contents use
     * the same test, any changed counterparty counts as a different item, giving a remove and
     * insert rather than an in-place change.
     */
    private class DiffCallback : DiffUtil.ItemCallback<ExternalTransferListItem>() {
        override fun areItemsTheSame(oldItem: ExternalTransferListItem, newItem: ExternalTransferListItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ExternalTransferListItem, newItem: ExternalTransferListItem): Boolean {
            return oldItem == newItem
        }
    }
}
