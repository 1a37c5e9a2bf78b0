/*
 * Builds the detail rows for a split-payment transfer. Recipient and sender sections show name,
 * address and account. The details section adds the VAT amount, a split-payment flag, the invoice
 * identifier, the taxpayer identity and additional information to the standard rows. Each optional
 * row vanishes through listOfNotNull when its value is null or blank, while titles and dividers
 * always stay. A repeat button follows for debits opened from history.
 */
package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

internal class SplitPaymentTransferDetails(
    private val dictionary: Map<String, DictElement>,
) : OperationDetailsFactory() {

    @Suppress("NestedBlockDepth")
    fun buildViews(data: OperationData, openedBy: OpenedBy) = with(data) {
        // The VAT amount sits directly after the total amount and before the balance. The
        // recipient's account is not flagged as foreign.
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

            amountDetail(transactionValue, side),
            titleDetail(R.string.history_vat_in_amount_text, taxAmount?.formatWithCurrency()),
            balanceDetail(balanceAfter),
            titleResDetail(
                R.string.history_is_split_payment_text,
                if (splitPayment == true) {
                    // The flag row exists only when splitPayment is exactly true, and it then
                    // shows the "yes" string.
                    R.string.common_yes
                } else {
                    // False and null both lead here, so titleResDetail returns null and no flag
                    // row is shown; a "no" value is never displayed.
                    null
                },
            ),
            titleDetail(R.string.history_invoice_identifier, invoiceIdentifier),
            titleDetail(R.string.history_taxpayer_identity, taxpayerIdentity),
            titleDetail(R.string.history_additional_info, additionalInfo),
            titleDetail(R.string.history_title_text, title),
            bookingDateDetail(data, openedBy),
            transactionDateDetail(data, openedBy),
            operationTypeDetail(data, dictionary),
            transactionNumberDetail(data, openedBy),
            againButton(side, openedBy),
        )
    }
}
