/*
 * Maps a BLIK history operation onto an ordered list of detail rows: a recipient block, a sender
 * block, then the details block with two BLIK rows after the operation type. Each row comes from a
 * helper in OperationDetailsFactory. listOfNotNull drops any helper result that is null, so
 * missing fields shorten the list instead of leaving gaps.
 */
package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionType
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.details.DetailItem.Divider
import com.melsavia.bankpocztowy.history.details.DetailItem.SectionTitle
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

class BlikDetails(
    private val dictionary: Map<String, DictElement>
) : OperationDetailsFactory() {
    /**
     * Groups BLIK transaction types into three label resources: ATM for the cash types, POS for
     * the POS types plus AUTO_PAYMENT, and web for the rest listed. A null type, or any type
     * outside these groups, gives null.
     */
    private fun blikTypeLabel(type: BlikTransactionType?): Int? = when (type) {
        BlikTransactionType.CASH_WITHDRAWAL,
        BlikTransactionType.CASH_ADVANCE,
        BlikTransactionType.CASH_DEPOSIT -> R.string.blik_atm_transaction

        BlikTransactionType.POS_PURCHASE,
        BlikTransactionType.POS_CASHBACK,
        BlikTransactionType.POS_RETURN,
        BlikTransactionType.POS_DEPOSIT,
        BlikTransactionType.AUTO_PAYMENT -> R.string.blik_pos_transaction

        BlikTransactionType.WEB_PURCHASE,
        BlikTransactionType.C2C_TRANSFER,
        BlikTransactionType.WEB_DEPOSIT,
        BlikTransactionType.WEB_RETURN,
        BlikTransactionType.AP_RETURN -> R.string.blik_www_transaction

        else -> null
    }

    /**
     * Both BLIK rows read through data.blikDetails with safe calls. An operation without BLIK
     * details therefore passes null to titleDetail and titleResDetail. The Divider items are never
     * null, so they stay in the list even when every row of their block is dropped.
     */
    fun buildRows(data: OperationData, openedBy: OpenedBy): List<DetailItem> = listOfNotNull(
        DetailItem.SectionTitle(R.string.history_to_text),
        nameDetail(data.beneficiaryName), //recipient
        addressDetail(data.beneficiaryAddress),
        accountNumber(data.beneficiaryNRB),
        Divider,

        SectionTitle(R.string.history_from_text),
        nameDetail(data.remitterName), //Sender
        addressDetail(data.remitterAddress),
        accountNumber(data.remitterNRB),
        Divider,

        SectionTitle(R.string.title_details),
        amountDetail(data.transactionValue, data.side),
        balanceDetail(data.balanceAfter),
        titleDetail(R.string.history_title_text, data.title),
        bookingDateDetail(data, openedBy),
        transactionDateDetail(data, openedBy),
        operationTypeDetail(data, dictionary),

        // BLIK-specific rows
        titleDetail(R.string.history_blik_ref_text, data.blikDetails?.txRefPsp),
        titleResDetail(R.string.history_blik_type_text, blikTypeLabel(data.blikDetails?.type)),

        transactionNumberDetail(data, openedBy)
    )
}
