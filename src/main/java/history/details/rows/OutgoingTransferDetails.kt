/*
 * Builds the detail rows for an outgoing transfer. The recipient section shows only the
 * beneficiary's name, and the sender section shows the remitter's name and account. These are
 * followed by the standard details rows for amount, balance, title, dates, type and number or
 * rejection reason. Fixed titles and dividers stay, while empty data rows are filtered out.
 */
package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

internal class OutgoingTransferDetails(
    private val dictionary: Map<String, DictElement>,
) : OperationDetailsFactory() {

    /**
     * Unlike the other transfer types, no beneficiary account number or address is listed here,
     * and there is no repeat button. The "to" title and its divider appear even when the
     * beneficiary name is blank.
     */
    fun buildViews(data: OperationData, openedBy: OpenedBy) = listOfNotNull(
        DetailItem.SectionTitle(R.string.history_to_text),
        nameDetail(data.beneficiaryName),
        DetailItem.Divider,

        DetailItem.SectionTitle(R.string.history_from_text),
        nameDetail(data.remitterName),
        accountNumber(data.remitterNRB),

        DetailItem.Divider,
        DetailItem.SectionTitle(R.string.title_details),

        amountDetail(data.transactionValue, data.side),
        balanceDetail(data.balanceAfter),
        titleDetail(R.string.history_title_text, data.title),
        bookingDateDetail(data, openedBy),
        transactionDateDetail(data, openedBy),
        operationTypeDetail(data, dictionary),
        transactionNumberDetail(data, openedBy),
    )
}
