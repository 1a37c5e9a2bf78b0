/*
 * Shows card limits as RecyclerView rows, each with a name, a current value and a maximum. Each
 * row's limit goes to LimitViewHolder.bind, which picks amount or quantity formatting by the
 * limit's subtype. For CREDIT cards, limits whose code matches GLOBAL or EC_USE_LMT show a
 * resource label instead of a figure. The label always replaces the maximum, and replaces the
 * current value once it reaches that maximum.
 */
package com.melsavia.bankpocztowy.cards.limits.list

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LimitCardBinding
import com.melsavia.bankpocztowy.cards.limits.common.AmountCardLimit
import com.melsavia.bankpocztowy.cards.limits.common.CardLimit
import com.melsavia.bankpocztowy.cards.limits.common.QuantityCardLimit
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.cards.data.CardKind
import amount.AmountMapper
import pl.envelobank.aplikacja.R

class CardLimitsAdapter(
    limits: List<CardLimit>,
    private val productKind: CardKind
) : RecyclerView.Adapter<CardLimitsAdapter.LimitViewHolder>() {

    /**
     * Replacing the list rebinds every row, which also refreshes the dividers, because their
     * visibility depends on the list's last index.
     */
    var limits: List<CardLimit> = limits
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LimitViewHolder {
        val layout = LayoutInflater.from(parent.context)
        val binding = LimitCardBinding.inflate(layout, parent, false)

        return LimitViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LimitViewHolder, position: Int) {
        holder.bind(limits[position])
    }

    override fun getItemCount(): Int = limits.size

    inner class LimitViewHolder(private val binding: LimitCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(limit: CardLimit) {
            with(binding) {
                limitName.text = limit.name

                // Limits with no parent code get a bold name. Limits with one are set back to
                // regular, which recycled views need.
                limitName.typeface =
                    if (limit.parentCode == null) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

                // Only the last row hides its divider. With three limits, lastIndex is 2, so only
                // position 2 loses it.
                line.visibility = if (bindingAdapterPosition == limits.lastIndex) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                when (limit) {
                    is AmountCardLimit -> {
                        currentLimitValue.text = formatAmountText(limit)
                        maxLimitValue.text = amountMaxText(limit)
                    }
                    is QuantityCardLimit -> {
                        currentLimitValue.text = formatQuantityText(limit)
                        maxLimitValue.text = quantityMaxText(limit)
                    }
                }
            }
        }

        private fun getMaxAmountLabel() =
            itemView.context.getString(R.string.credit_card_limit_max_amount)

        private fun getMaxQuantityLabel() =
            itemView.context.getString(R.string.credit_card_limit_max_quantitative)

        private fun amountMaxText(limit: AmountCardLimit): String =
            if (productKind == CardKind.CREDIT && limit.code == GLOBAL) {
                getMaxAmountLabel()
            } else {
                // Other limits format the max amount with its currency, and a null amountMax gives
                // an empty string.
                limit.amountMax?.let { max ->
                    val amount = AmountMapper.toDomain(max)
                    amount.formatWithCurrency()
                }.orEmpty()
            }

        private fun quantityMaxText(limit: QuantityCardLimit): String =
            if (productKind == CardKind.CREDIT && limit.code == EC_USE_LMT) {
                getMaxQuantityLabel()
            } else {
                limit.numberMax.orEmpty()
            }

        private fun formatAmountText(limit: AmountCardLimit): String {
            // The label also needs a non-null amountMax. With amount 5000 and amountMax 5000 it
            // shows; with 4000 the formatted amount shows. A null amountMax makes the let yield
            // null, which is not true.
            return if (productKind == CardKind.CREDIT && limit.code == GLOBAL && limit.amountMax?.let { limit.amount.amount >= it.amount } == true) {
                getMaxAmountLabel()
            } else {
                AmountMapper.toDomain(limit.amount).formatWithCurrency()
            }
        }

        private fun formatQuantityText(limit: QuantityCardLimit): String {
            // Both strings are parsed with toInt to compare them, so number "3" and numberMax "3"
            // give the label. A null numberMax keeps the raw number text.
            return if (productKind == CardKind.CREDIT && limit.code == EC_USE_LMT && limit.numberMax?.let { limit.number.toInt() >= it.toInt() } == true) {
                getMaxQuantityLabel()
            } else {
                limit.number
            }
        }
    }

    companion object {
        /**
         * Codes compared with limit.code to choose the label display on credit cards.
         */
        private const val GLOBAL = "TTL_EC_PUR_LMT"
        private const val EC_USE_LMT = "EC_USE_LMT"
    }
}
