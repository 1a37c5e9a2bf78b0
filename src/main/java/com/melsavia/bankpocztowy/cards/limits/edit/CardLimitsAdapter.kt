/*
 * Shows the card limits for editing in a RecyclerView, choosing an amount or a quantity view
 * holder for each row from that limit's form. Assigning a new list rebinds every row. A partial
 * update that carries a CardLimitsViolation only shows that violation on the holder already bound
 * to the row.
 */
package com.melsavia.bankpocztowy.cards.limits.edit

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.ItemCardLimitEditBinding

import app.limits.AmountLimitViewHolder
import app.limits.LimitViewHolder
import app.limits.QuantityLimitViewHolder

import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsForm
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsViolation
import com.melsavia.bankpocztowy.cards.limits.common.ModifiedLimitValue
import com.melsavia.bankpocztowy.extensions.getLayoutInflater

class CardLimitsAdapter(
    limits: List<ModifiedLimitValue>
) : RecyclerView.Adapter<LimitViewHolder>() {

    var limits: List<ModifiedLimitValue> = limits
        set(value) {
            field = value
            // Any new list redraws all rows, with no per-item diff.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LimitViewHolder {
        val inflater = parent.context.getLayoutInflater()
        val binding = ItemCardLimitEditBinding.inflate(inflater, parent, false)
        return when (viewType) {
            0 -> AmountLimitViewHolder(binding)
            else -> QuantityLimitViewHolder(binding)
        }
    }

    override fun getItemCount() = limits.size

    /**
     * These numbers must match the branches in onCreateViewHolder, where 0 builds an amount holder
     * and any other value builds a quantity holder.
     */
    override fun getItemViewType(position: Int): Int = when (limits[position].form) {
        CardLimitsForm.AMOUNT -> 0
        CardLimitsForm.QUANTITATIVE -> 1
    }

    override fun onBindViewHolder(holder: LimitViewHolder, position: Int) {
        holder.bindLimit(limits[position])
    }

    override fun onBindViewHolder(holder: LimitViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            (payloads[0] as? CardLimitsViolation)?.let {
                holder.showViolation(it)
            }
        }
    }

    companion object {
        const val LIST_SPACING = 8
    }
}
