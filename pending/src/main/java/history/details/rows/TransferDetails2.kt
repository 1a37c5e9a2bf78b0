package history.details.rows

import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.details.DetailItem.Divider
import com.melsavia.bankpocztowy.history.details.DetailItem.SectionTitle
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

/**
 * Builds the detail rows for a transfer: recipient section, sender section, then the shared
 * details section. The dictionary is passed only to typeDetail to label the operation type.
 */
class TransferDetails2(
    private val dictionary: Map<String, String>
) : OperationDetailsFactory() {
    /**
     * The list order is the display order, and the transaction number is the last row.
     */
    fun buildRows(
        data: OperationData,
        openedBy: OpenedBy
    ): List<DetailItem> = listOf(
        DetailItem.SectionTitle(R.string.history_to_text),
        data.beneficiaryName.nameDetail(), //recipient
        data.beneficiaryAddress.addressDetail(),
        data.beneficiaryNRB.accountNumber(),
        Divider,

        SectionTitle(R.string.history_from_text),
        data.remitterName.nameDetail(), //Sender
        data.remitterAddress.addressDetail(),
        data.remitterNRB.accountNumber(),
        Divider,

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
