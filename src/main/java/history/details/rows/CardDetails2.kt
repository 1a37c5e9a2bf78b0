/*
 * Builds the detail rows for a card operation: a card information block showing the card number,
 * then a details block. Unlike the other row builders it takes no dictionary and has no balance
 * row.
 */
package history.details.rows

import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.details.DetailItem.Divider
import com.melsavia.bankpocztowy.history.details.DetailItem.SectionTitle
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

class CardDetails2 : OperationDetailsFactory() {
    fun buildRows(
        data: OperationData,
        openedBy: OpenedBy
    ): List<DetailItem> {
        // Read once so the operation-type row below can choose between it and cardOperationType.
        // The elvis falls back to cardOperationType only when this result is null. If both are
        // null, titleDetail receives null.
        val operationTypeDesc = data.cardTransactionTypeDesc.nullIfBlank()
        return listOfNotNull(
            SectionTitle(R.string.history_details_card_information),
            addressDetail(data.cardNumber),
            Divider,

            // Transaction details
            SectionTitle(R.string.title_details),
            amountDetail(data.transactionValue, data.side),
            titleDetail(R.string.history_title_text, data.title),
            bookingDateDetail(data, openedBy),
            transactionDateDetail(data, openedBy),
            // prefer the transaction type description, fall back to the operation type
            titleDetail(
                R.string.history_operation_type_text,
                operationTypeDesc ?: data.cardOperationType.nullIfBlank()
            ),
            transactionNumberDetail(data, openedBy)
        )
    }

}
