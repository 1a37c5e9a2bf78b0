package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.history.data.BookingSide
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.details.DetailItem.Divider
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import phone.PhoneNumberFormatter
import pl.envelobank.aplikacja.R

/**
 * Rows for a BLIK P2P operation. The recipient section adds a phone number row, and the sender
 * section has no address row.
 */
class BlikP2pDetails(
    private val dictionary: Map<String, DictElement>
) : OperationDetailsFactory() {

    /**
     * The phone number is formatted only when present, otherwise null reaches addressDetail. The
     * DEBIT side gets the outgoing label and any other side gets the incoming one. The list ends
     * with the againButton item.
     */
    fun buildRows(data: OperationData, openedBy: OpenedBy): List<DetailItem> = listOfNotNull(
        DetailItem.SectionTitle(R.string.history_to_text),
        nameDetail(data.beneficiaryName),
        addressDetail(data.beneficiaryAddress),
        accountNumber(data.beneficiaryNRB),
        addressDetail(data.phoneNumber?.let { PhoneNumberFormatter.format(it) }),
        Divider,

        DetailItem.SectionTitle(R.string.history_from_text),
        nameDetail(data.remitterName),
        accountNumber(data.remitterNRB),
        Divider,

        DetailItem.SectionTitle(R.string.title_details),
        amountDetail(data.transactionValue, data.side),
        balanceDetail(data.balanceAfter),
        titleDetail(R.string.history_title_text, data.title),
        bookingDateDetail(data, openedBy),
        transactionDateDetail(data, openedBy),
        operationTypeDetail(data, dictionary),
        // BLIK P2P specific: outgoing or incoming label depending on the booking side
        titleResDetail(
            R.string.history_blik_type_text,
            if (data.side == BookingSide.DEBIT) R.string.history_details_blik_p2p_outgoing
            else R.string.history_details_blik_p2p_incoming
        ),
        transactionNumberDetail(data, openedBy),
        againButton(data.side, openedBy)
    )
}
