/*
 * Builds the detail rows for a transfer sent to a phone number. The recipient section lists the
 * name, the operator and the formatted phone number. The sender section and the standard details
 * rows follow, ending with a repeat button for debits opened from history. Null or blank values
 * drop out through the shared builders and listOfNotNull.
 */
package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R
import phone.PhoneNumberFormatter

internal class PhoneTransferDetails(
    private val dictionary: Map<String, DictElement>,
) : OperationDetailsFactory() {

    fun buildViews(data: OperationData, openedBy: OpenedBy) = with(data) {
        // The operator and the phone number reuse addressDetail as plain detail rows. The
        // formatter is only called when phoneNumber is non-null, and a blank formatted result is
        // still dropped by nullIfBlank. No account number is listed for the recipient; only the
        // sender's account appears.
        listOfNotNull(
            DetailItem.SectionTitle(R.string.history_to_text),
            nameDetail(beneficiaryName),
            addressDetail(operator),
            addressDetail(phoneNumber?.let(PhoneNumberFormatter::format)),
            DetailItem.Divider,
            DetailItem.SectionTitle(R.string.history_from_text),
            nameDetail(remitterName),
            accountNumber(remitterNRB),

            DetailItem.Divider,
            DetailItem.SectionTitle(R.string.title_details),

            amountDetail(transactionValue, side),
            balanceDetail(balanceAfter),
            titleDetail(R.string.history_title_text, title),
            bookingDateDetail(data, openedBy),
            transactionDateDetail(data, openedBy),
            operationTypeDetail(data, dictionary),
            transactionNumberDetail(data, openedBy),
            againButton(side, openedBy),
        )
    }
}
