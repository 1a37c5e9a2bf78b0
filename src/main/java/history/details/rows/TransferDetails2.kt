/*
 * Turns one OperationData into an ordered list of detail rows. Each party block is closed by a
 * Divider. Every field goes through a helper from OperationDetailsFactory, and listOfNotNull skips
 * whatever comes back null, while the Divider and SectionTitle items always stay.
 */
package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.details.DetailItem.Divider
import com.melsavia.bankpocztowy.history.details.DetailItem.SectionTitle
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

/**
 * Builds the detail rows for a transfer: recipient section, sender section, then the shared
 * details section. The dictionary is passed only to operationTypeDetail to label the operation type.
 */
class TransferDetails2(
    private val dictionary: Map<String, DictElement>
) : OperationDetailsFactory() {
    /**
     * The order of rows is fixed. The details block ends at transactionNumberDetail with no
     * trailing Divider and no againButton item. openedBy is passed only to the two date helpers
     * and to transactionNumberDetail.
     */
    fun buildRows(
        data: OperationData,
        openedBy: OpenedBy
    ): List<DetailItem> = listOfNotNull(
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
        transactionNumberDetail(data, openedBy)
    )
}
