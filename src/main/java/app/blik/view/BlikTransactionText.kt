/*
 * Sets a TextView's label from a BLIK transaction type. The types are grouped into point-of-sale,
 * ATM and web labels, and a null type clears the text.
 */
package app.blik.view

import android.widget.TextView
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionType
import pl.envelobank.aplikacja.R

fun TextView.setTransactionText(type: BlikTransactionType?) {
    if (type != null) {
        setText(
            when (type) {
                BlikTransactionType.POS_PURCHASE,
                BlikTransactionType.POS_CASHBACK,
                BlikTransactionType.POS_RETURN,
                BlikTransactionType.POS_DEPOSIT,
                BlikTransactionType.AUTO_PAYMENT -> R.string.blik_pos_transaction

                BlikTransactionType.CASH_WITHDRAWAL,
                BlikTransactionType.CASH_ADVANCE,
                BlikTransactionType.CASH_DEPOSIT -> R.string.blik_atm_transaction

                BlikTransactionType.WEB_PURCHASE,
                BlikTransactionType.C2C_TRANSFER,
                BlikTransactionType.WEB_RETURN,
                BlikTransactionType.AP_RETURN,
                BlikTransactionType.WEB_DEPOSIT -> R.string.blik_www_transaction
            }
        )
    } else {
        // A null type clears any earlier label instead of leaving it in place.
        text = ""
    }
}
