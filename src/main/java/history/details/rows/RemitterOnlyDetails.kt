package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.details.DetailItem.SectionTitle
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

/**
 * Shows only the sender section before the shared details section. There is no recipient block and
 * no againButton item.
 */
class RemitterOnlyDetails(
    private val dictionary: Map<String, DictElement>
) : OperationDetailsFactory() {
    /**
     * The sender block comes from buildList() and is spread into the list via toTypedArray, ahead of
     * the details title.
     */
    fun buildRows(
        data: OperationData,
        openedBy: OpenedBy
    ): List<DetailItem> = listOfNotNull(
        *buildList(
            R.string.history_from_text,
            nameDetail(data.remitterName), //Sender
            addressDetail(data.remitterAddress),
            accountNumber(data.remitterNRB)
        ).toTypedArray(),

        SectionTitle(R.string.title_details),
        amountDetail(data.transactionValue, data.side),
        balanceDetail(data.balanceAfter),
        titleDetail(R.string.history_title_text, data.title),
        bookingDateDetail(data, openedBy),
        transactionDateDetail(data, openedBy),
        operationTypeDetail(data, dictionary),
        transactionNumberDetail(data, openedBy)
    )
}
