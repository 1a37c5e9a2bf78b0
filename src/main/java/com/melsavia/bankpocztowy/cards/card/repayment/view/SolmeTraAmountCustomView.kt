/*
 * A selectable radio item where the user types a repayment amount, with a currency suffix shown
 * beside it. Tapping the card or focusing the field selects it through the parent
 * AmountChooseRadioGroup. The amount-formatting callback reports validity to the listener and
 * shows or clears the field error.
 */
package com.melsavia.bankpocztowy.cards.card.repayment.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melsavia.bankpocztowy.StyleableAttrIds
import com.melsavia.bankpocztowy.domain.amount.parseAmountAndCurrency
import com.melsavia.bankpocztowy.extensions.layoutInflater
import com.melsavia.bankpocztowy.extensions.setAmountInputFormatting
import pl.envelobank.aplikacja.R
import radiogroup.SelectableRadioItem
import app.binding.RepaymentAmountCustomBinding
import app.binding.setErrorResource

class SolmeTraAmountCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), SelectableRadioItem {

    private val binding = RepaymentAmountCustomBinding.inflate(context.layoutInflater, this, true)

    private var amountValidationChangeListener: OnAmountValidationChangeListener? = null

    /**
     * Joins the typed text and the suffix with a space, e.g. "120" and "PLN" become "120 PLN",
     * then parses the result. A null result means no valid amount. The layout must contain an
     * EditText.
     */
    override fun getValue() = binding.textInputLayout.run { "${editText!!.text} $suffixText" }
        .parseAmountAndCurrency()

    fun setSuffix(suffix: String) {
        binding.textInputLayout.suffixText = suffix
    }

    init {
        context
            .obtainStyledAttributes(attrs, StyleableAttrIds.solmeTraAmountCustomView)
            .apply {
                // Index 0 of the styleable array is an optional string resource for the hint. Zero
                // means the attribute is unset. The array is recycled after reading.
                getResourceId(0, 0)
                    .takeUnless { it == 0 }
                    ?.also { binding.textInputLayout.hint = context.getString(it) }
                recycle()
            }

        // Starts unselected. INVISIBLE keeps the icon's space in the layout.
        binding.selectedIcon.visibility = View.INVISIBLE

        binding.cardView.setOnClickListener { selectParentRadioGroup() }

        // Focusing the field also selects the item. Each formatting result goes to the listener
        // first and then sets or clears the error.
        binding.textInputLayout.editText!!.setAmountInputFormatting(
            onFocusChanged = { if (it) selectParentRadioGroup() },
            onFormatResult = {
                amountValidationChangeListener?.onAmountValidationChanged(it)
                if (it) clearError()
                else showIncorrectAmountError()
            }
        )
    }

    /**
     * Reports the current validity at once, so the caller knows the state before any edit.
     */
    fun setOnAmountValidationChangeListener(listener: OnAmountValidationChangeListener) {
        amountValidationChangeListener = listener
        listener.onAmountValidationChanged(hasValue())
    }

    /**
     * Deselecting also removes any invalid-amount error, so an item that is not chosen shows no
     * stale error.
     */
    override fun setSelected(selected: Boolean) {
        binding.selectedIcon.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        if (!selected) clearError()
    }

    private fun clearError() {
        binding.textInputLayout.error = null
    }

    private fun hasValue(): Boolean {
        return getValue() != null
    }

    /**
     * Does nothing unless the direct parent is an AmountChooseRadioGroup. It selects this view by
     * its id.
     */
    private fun selectParentRadioGroup() {
        (parent as? AmountChooseRadioGroup)?.setSelected(id)
    }

    private fun showIncorrectAmountError() {
        binding.textInputLayout.setErrorResource(R.string.incorrect_amount)
    }

    interface OnAmountValidationChangeListener {
        fun onAmountValidationChanged(isValid: Boolean)
    }
}
