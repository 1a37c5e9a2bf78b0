/*
 * Base view holder for card limit rows: bindLimit fills the name and focusability, then hands the
 * value to the subclass's bindLimitValue, and showViolation displays a validation error.
 */
package app.limits

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardLimitEditBinding
import app.binding.setErrorResource
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsViolation
import com.melsavia.bankpocztowy.cards.limits.common.ModifiedLimitValue
import pl.envelobank.aplikacja.R

sealed class LimitViewHolder(
    private val binding: ItemCardLimitEditBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindLimit(limit: ModifiedLimitValue) {
        with(binding) {
            limitName.text = limit.name
            // Limits without a parent code are shown in bold, child limits in the default face.
            limitName.setTypeface(if (limit.parentCode == null) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            limitLayout.isFocusable = limit.modifiable
            bindLimitValue(limit)
        }
    }

    protected abstract fun ItemCardLimitEditBinding.bindLimitValue(limit: ModifiedLimitValue)

    fun showViolation(violation: CardLimitsViolation) {
        if (violation.isEmpty) {
            // An empty violation shows the shared empty-field message instead of the violation's
            // own text.
            binding.limitLayout.setErrorResource(R.string.empty_field)
        } else {
            binding.limitLayout.error = violation.message
        }
    }
}
