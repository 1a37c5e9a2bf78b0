/*
 * Binds an editable amount limit row: the limit's value is parsed into amount and currency, the
 * amount fills the text field, the currency becomes its suffix, and a watcher writes each edit
 * back into the limit.
 */
package app.limits

import android.text.Editable
import android.text.TextWatcher
import app.binding.ItemCardLimitEditBinding
import app.binding.setErrorResource
import com.melsavia.bankpocztowy.cards.limits.common.ModifiedLimitValue
import com.melsavia.bankpocztowy.domain.amount.parseAmountAndCurrency
import com.melsavia.bankpocztowy.extensions.setAmountInputFormatting
import pl.envelobank.aplikacja.R

class AmountLimitViewHolder(
    binding: ItemCardLimitEditBinding
) : LimitViewHolder(binding) {

    /**
     * Watcher attached during the last bind, kept so the next bind of this recycled holder can
     * detach it.
     */
    private var limitWatcher: TextWatcher? = null

    override fun ItemCardLimitEditBinding.bindLimitValue(limit: ModifiedLimitValue) {
        val pinTextInputLayout = limitLayout
        val input = pinTextInputLayout.editText!!
        // Detaching first stops the previous limit's watcher from writing this row's edits into a
        // limit that is no longer shown.
        limitWatcher?.let { input.removeTextChangedListener(it) }
        limitWatcher = null
        input.setAmountInputFormatting()
        val amountAndCurrency = limit.value.parseAmountAndCurrency()
        if (amountAndCurrency != null) {
            val watcher = object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    when {
                        s.isNullOrEmpty() -> {
                            limit.value = ""
                            pinTextInputLayout.setErrorResource(R.string.empty_field)
                        }
                        else -> {
                            // Re-attaches the parsed currency, e.g. typing 250 with currency code
                            // EUR stores "250 EUR".
                            limit.value = "$s ${amountAndCurrency.currencyCode}"
                            pinTextInputLayout.error = null
                            pinTextInputLayout.isErrorEnabled = false
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {}
            }
            input.addTextChangedListener(watcher)
            limitWatcher = watcher
            // Set after the watcher is attached, so this call also fires onTextChanged and
            // rewrites limit.value in amount-and-currency form.
            pinTextInputLayout.editText!!.setText(amountAndCurrency.amount.toPlainString())
            pinTextInputLayout.suffixText = amountAndCurrency.currencyCode
        }
    }
}
