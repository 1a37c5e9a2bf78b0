/*
 * Binds a quantity limit's editable field. Each bind swaps in a fresh TextWatcher that writes
 * every text change straight into limit.value and shows an empty-field error when the text is
 * cleared. The bind then fills the field with the stored value.
 */
package app.limits

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import app.binding.ItemCardLimitEditBinding
import app.binding.setErrorResource
import com.melsavia.bankpocztowy.cards.limits.common.ModifiedLimitValue
import pl.envelobank.aplikacja.R

/**
 * A quantity limit (a number of transactions): whole numbers only, stored in limit.value as typed.
 */
class QuantityLimitViewHolder(
    binding: ItemCardLimitEditBinding
) : LimitViewHolder(binding) {

    /**
     * Kept so that the next bind can detach this watcher first. Otherwise a recycled holder would
     * go on writing into the limit it was bound to before.
     */
    private var valueWatcher: TextWatcher? = null

    override fun ItemCardLimitEditBinding.bindLimitValue(limit: ModifiedLimitValue) {
        val layout = limitLayout
        val input = layout.editText!!
        input.inputType = InputType.TYPE_CLASS_NUMBER
        val initial = limit.value
        valueWatcher?.let { input.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    limit.value = ""
                    layout.setErrorResource(R.string.empty_field)
                } else {
                    limit.value = s.toString()
                    layout.error = null
                    layout.isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        }
        // The watcher is attached before setText, so setting the initial text already runs
        // onTextChanged once. An empty stored value therefore shows the empty-field error at once.
        input.addTextChangedListener(watcher)
        valueWatcher = watcher
        input.setText(initial)
        layout.suffixText = null
    }
}
