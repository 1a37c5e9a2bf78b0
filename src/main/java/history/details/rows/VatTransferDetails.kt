/*
 * Builds the detail rows for a VAT transfer. The recipient and sender sections list name, address
 * and account. The details section labels the amount as a VAT amount and then lists balance,
 * title, dates, operation type and number or rejection reason. Fixed titles and dividers always
 * appear, while empty data rows are filtered out.
 */
package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

internal class VatTransferDetails(
    private val dictionary: Map<String, DictElement>,
) : OperationDetailsFactory() {

    /**
     * The third argument to amountDetail replaces only the label. The sign and colour still come
     * from side, so a CREDIT still shows a plus sign and the positive colour. This type adds no
     * repeat button.
     */
    fun buildViews(data: OperationData, openedBy: OpenedBy) = with(data) {
        listOfNotNull(
            DetailItem.SectionTitle(R.string.history_to_text),
            nameDetail(beneficiaryName),
            addressDetail(beneficiaryAddress),
            accountNumber(beneficiaryNRB),
            DetailItem.Divider,

            DetailItem.SectionTitle(R.string.history_from_text),
            nameDetail(remitterName),
            addressDetail(remitterAddress),
            accountNumber(remitterNRB),

            DetailItem.Divider,
            DetailItem.SectionTitle(R.string.title_details),

            amountDetail(transactionValue, side, R.string.history_vat_amount_text),
            balanceDetail(balanceAfter),
            titleDetail(R.string.history_title_text, title),
            bookingDateDetail(data, openedBy),
            transactionDateDetail(data, openedBy),
            operationTypeDetail(data, dictionary),
            transactionNumberDetail(data, openedBy),
        )
    }
}
