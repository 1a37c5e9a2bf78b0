package history.details.rows

import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.details.DetailItem.SectionTitle
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

/**
 * Shows only the sender section before the shared details section. There is no recipient block and
 * no getAgainButton item.
 */
class RemitterOnlyDetails(
    private val dictionary: Map<String, String>
) : OperationDetailsFactory() {
    /**
     * The sender block comes from section() and is spread into the list via toTypedArray, ahead of
     * the details title.
     */
    fun buildRows(
        data: OperationData,
        openedBy: OpenedBy
    ): List<DetailItem> = listOf(
        *section(
            R.string.history_from_text,
            data.remitterName.nameDetail(), //Sender
            data.remitterAddress.addressDetail(),
            data.remitterNRB.accountNumber()
        ).toTypedArray(),

        SectionTitle(R.string.title_details),
        data.transactionValue.amountDetail(data.side),
        data.balanceAfter.balanceDetail(),
        textDetail(R.string.history_title_text, data.title),
        bookingDateDetail(data, openedBy),
        transactionDateDetail(data, openedBy),
        typeDetail(data, dictionary),
        transactionNumberDetail(data, openedBy)
    )
}
