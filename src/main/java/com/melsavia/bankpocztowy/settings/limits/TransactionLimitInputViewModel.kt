/*
 * Backs one limit amount field for data binding. The mapper fills it from a fetched limit, the
 * layout binds its observable properties, and each change of the text is reported through
 * onValueChange with the old and new text. Every setter ignores a value equal to the current one,
 * so a no-op fires no notification and no callback.
 */
package com.melsavia.bankpocztowy.settings.limits

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import pl.envelobank.aplikacja.BR
import pl.envelobank.aplikacja.R
import java.math.RoundingMode

internal class TransactionLimitInputViewModel(
    private val onValueChange: (TransactionLimitInputViewModel, String, String) -> Unit
) : BaseObservable() {

    @get:Bindable
    var editable: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            notifyPropertyChanged(BR.editable)
        }

    @get:Bindable
    var value: String = ""
        set(value) {
            if (value == field) return
            // The callback runs before the field is assigned, so it gets the old and new text as
            // arguments while value still reads the old text.
            onValueChange(this@TransactionLimitInputViewModel, field, value)
            field = value
            notifyPropertyChanged(BR.value)
        }

    @get:Bindable
    var errorMessage: String? = null
        set(value) {
            if (value == field) return
            field = value
            notifyPropertyChanged(BR.errorMessage)
        }

    @get:Bindable
    var currency: String = ""
        set(value) {
            if (value == field) return
            field = value
            notifyPropertyChanged(BR.currency)
        }

    @get:Bindable
    val onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        onFocusChanged(this@TransactionLimitInputViewModel, hasFocus)
    }

    @get:Bindable
    val amountStyle
        get() = if (editable) R.style.TransactionLimitsTextView_Amount else R.style.TransactionLimitsTextView_Amount_Disabled

    @get:Bindable
    val headerStyle
        get() = if (editable) R.style.TransactionLimitsTextView_Title else R.style.TransactionLimitsTextView_Title_Disabled

    @get:Bindable
    var maxAmount: String = ""
        set(value) {
            if (value == field) return
            field = value
            notifyPropertyChanged(BR.maxAmount)
        }

    var maxValue: String = ""

    var startValue: String = ""

    /**
     * Compares the raw strings with the text the mapper recorded, so "5" and "5.00" count as
     * different.
     */
    val hasChanged: Boolean
        get() = value != startValue

    var unlimited: Boolean = false

    /**
     * This goes through the value setter, so onValueChange fires if the text actually changes.
     */
    fun reset() {
        value = startValue
    }

    // Normalizes the entered amount to two decimal places once the field loses focus.
    private fun onFocusChanged(
        viewModel: TransactionLimitInputViewModel,
        hasFocus: Boolean
    ) {
        // Runs only when the field loses focus with non-blank text. A comma is accepted as the
        // decimal separator, so "12,5" becomes "12.50". Text that does not parse becomes empty,
        // and the result goes back through the setter.
        if (!hasFocus && viewModel.value.isNotBlank()) {
            val value = viewModel.value.replace(',', '.').toBigDecimalOrNull()
                ?.setScale(2, RoundingMode.UNNECESSARY)?.toPlainString() ?: ""
            viewModel.value = value
        }
    }
}
