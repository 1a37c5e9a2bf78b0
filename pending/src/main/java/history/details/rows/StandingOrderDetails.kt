package history.details.rows

import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.history.data.OperationType
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.details.DetailItem.SectionTitle
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

/**
 * Transfer-like rows for a standing order, ending with the item returned by getAgainButton.
 */
class StandingOrderDetails(
    private val dictionary: Map<String, String>
) : OperationDetailsFactory() {
    /**
     * section() builds each titled block, and its list is spread into this one via toTypedArray.
     * The last getAgainButton argument is true only when the type is STANDING_ORDER.
     */
    fun buildRows(
        data: OperationData,
        openedBy: OpenedBy
    ): List<DetailItem> = listOf(
        *section(
            R.string.history_to_text,
            data.beneficiaryName.nameDetail(), //recipient
            data.beneficiaryAddress.addressDetail(),
            data.beneficiaryNRB.accountNumber()
        ).toTypedArray(),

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
        transactionNumberDetail(data, openedBy),
        getAgainButton(data.side, openedBy, data.type == OperationType.STANDING_ORDER)
    )
}
