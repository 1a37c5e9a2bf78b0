/*
 * Builds the detail rows for an incoming transfer: the sender's name and account, then the amount,
 * balance, title, dates, operation type and a number or rejection reason. The section titles and
 * the divider are fixed. Each data row is omitted by listOfNotNull when its value is null or
 * blank.
 */
package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

internal class IncomingTransferDetails(
    private val dictionary: Map<String, DictElement>,
) : OperationDetailsFactory() {

    /**
     * The "from" title is kept even when both the name and the account are blank, leaving a header
     * with no rows under it.
     */
    fun buildViews(data: OperationData, openedBy: OpenedBy) = listOfNotNull(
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
