/*
 * Picks a text color for an amount: a negative sign gives the primary text color, while zero and
 * positive amounts get the history positive color.
 */
package com.melsavia.bankpocztowy.extensions

import android.content.Context
import androidx.core.content.ContextCompat
import com.melsavia.bankpocztowy.domain.amount.Amount
import pl.envelobank.aplikacja.R

fun Amount.getAmountColor(context: Context): Int {
    val isNegativeTransaction: Boolean = this.amount.signum() == -1
    val color = when(isNegativeTransaction) {
        true -> R.color.txt_primary_color
        false -> R.color.history_positive_value
    }

    return ContextCompat.getColor(context, color)
}
