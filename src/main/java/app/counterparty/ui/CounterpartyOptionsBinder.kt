/*
 * Sets the option switches from the given flags after adjusting visibility by counterparty type.
 */
package app.counterparty.ui

import android.view.View
import app.binding.CounterpartiesOptionsBinding
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType

fun CounterpartiesOptionsBinding.bindOptions(
    counterpartyType: CounterpartyType,
    trusted: Boolean = false,
    bim: Boolean = false,
    ivr: Boolean = false
) {
    when (counterpartyType) {
        // Payers never show the trust option. The switch is cleared here and then set from trusted
        // below.
        CounterpartyType.PAYER -> {
            trustOption.visibility = View.GONE
            trustSwitch.isChecked = false
        }
        // Only domestic counterparties reveal the IVR container; other types leave its visibility
        // unchanged.
        CounterpartyType.DOMESTIC -> {
            ivrContainer.visibility = View.VISIBLE
        }
        else -> {
        }
    }

    trustSwitch.isChecked = trusted
    bimSwitch.isChecked = bim
    ivrSwitch.isChecked = ivr
}
