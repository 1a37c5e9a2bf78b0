package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.history.data.OperationType
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.details.DetailItem.SectionTitle
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

/**
 * Transfer-like rows for a standing order, ending with the item returned by againButton.
 */
class StandingOrderDetails(
    private val dictionary: Map<String, DictElement>
) : OperationDetailsFactory() {
    /**
     * buildList() builds each titled block, and its list is spread into this one via toTypedArray.
     * The last againButton argument is true only when the type is STANDING_ORDER.
     */
    fun buildRows(
        data: OperationData,
        openedBy: OpenedBy
    ): List<DetailItem> = listOfNotNull(
        *buildList(
            R.string.history_to_text,
            nameDetail(data.beneficiaryName), //recipient
            addressDetail(data.beneficiaryAddress),
            accountNumber(data.beneficiaryNRB)
        ).toTypedArray(),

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
        transactionNumberDetail(data, openedBy),
        againButton(data.side, openedBy, data.type == OperationType.STANDING_ORDER)
    )
}
