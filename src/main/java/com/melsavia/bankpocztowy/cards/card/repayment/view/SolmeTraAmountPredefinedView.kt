/*
 * A selectable radio item showing a fixed amount with a title. setValue writes the formatted
 * amount as text, and getValue parses that text back, so the value round-trips through the display
 * format. Tapping the card selects the item in the parent AmountChooseRadioGroup, which then calls
 * setSelected.
 */
package com.melsavia.bankpocztowy.cards.card.repayment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melsavia.bankpocztowy.StyleableAttrIds
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.amount.parseAmountAndCurrency
import com.melsavia.bankpocztowy.extensions.layoutInflater
import radiogroup.SelectableRadioItem
import app.binding.ViewSolmeTraAmountPredefinedBinding

class SolmeTraAmountPredefinedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), SelectableRadioItem {

    private val binding =
        ViewSolmeTraAmountPredefinedBinding.inflate(context.layoutInflater, this, true)

    fun setValue(amount: Amount) {
        // Formats without a sign, so getValue parses the text as shown.
        binding.value.setText(amount.formatWithCurrency(signed = false))
    }

    /**
     * Returns whatever parseAmountAndCurrency gives for the displayed text. Before setValue runs,
     * that is the layout's initial text.
     */
    override fun getValue() =
        binding.value.text.toString().parseAmountAndCurrency()

    /**
     * An optional title string resource is read from index 0. Zero means unset, and the title is
     * then left as in the layout.
     */
    init {
        context
            .obtainStyledAttributes(attrs, StyleableAttrIds.solmeTraAmountPredefinedView)
            .getResourceId(0, 0)
            .takeUnless { it == 0 }
            ?.also {
                binding.title.setText(it)
            }

        // GONE removes the icon's space from the layout while the item is unselected.
        binding.selectedIcon.visibility = View.GONE

        binding.cardView.setOnClickListener { selectParentRadioGroup() }
    }

    /**
     * Called by the parent group. It only toggles the icon between shown and GONE.
     */
    override fun setSelected(selected: Boolean) {
        binding.selectedIcon.visibility = if (selected) View.VISIBLE else View.GONE
    }

    private fun selectParentRadioGroup() {
        (parent as? AmountChooseRadioGroup)?.setSelected(id)
    }
}
