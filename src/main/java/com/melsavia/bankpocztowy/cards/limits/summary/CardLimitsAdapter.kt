/*
 * Shows a fixed array of modified card limits as rows in a RecyclerView. The adapter inflates one
 * summary row per limit, and its view holder fills in the name and a value formatted by the
 * limit's form, hiding the divider under the final row.
 */
package com.melsavia.bankpocztowy.cards.limits.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsForm
import com.melsavia.bankpocztowy.cards.limits.common.ModifiedLimitValue
import app.binding.CardLimitSummaryBinding
import com.melsavia.bankpocztowy.domain.amount.formatAmount
import com.melsavia.bankpocztowy.domain.amount.parseAmountAndCurrency

/**
 * The array is never replaced, so the item count and the last-row check stay in step with what is
 * bound.
 */
class CardLimitsAdapter(
    val limits: Array<ModifiedLimitValue>
) : RecyclerView.Adapter<CardLimitsAdapter.LimitViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LimitViewHolder {
        return CardLimitSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { LimitViewHolder(it) }
    }

    override fun onBindViewHolder(holder: LimitViewHolder, position: Int) =
        holder.bindLimit(limits[position])

    override fun getItemCount(): Int {
        return limits.size
    }

    inner class LimitViewHolder(private val binding: CardLimitSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindLimit(limit: ModifiedLimitValue) {
            binding.limitName.setText(limit.name)
            binding.limitValue.text = when (limit.form) {
                // Amount limits are parsed into amount and currency and then reformatted; if
                // parsing yields null, the value text is set to null and the field shows nothing.
                CardLimitsForm.AMOUNT -> limit.value.parseAmountAndCurrency()
                    ?.formatAmount()
                // Quantitative limits show the stored string unchanged.
                CardLimitsForm.QUANTITATIVE -> limit.value
            }

            // The separator line is hidden below the last limit.
            with(binding.line) {
                // With three limits, rows 0 and 1 keep their line and row 2 (lastIndex) hides it;
                // with a single limit, the only row has none.
                isVisible = when (bindingAdapterPosition) {
                    limits.lastIndex -> false
                    else -> true
                }
            }
        }
    }
}
