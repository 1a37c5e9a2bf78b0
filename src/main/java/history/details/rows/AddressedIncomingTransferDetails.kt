/*
 * Builds the ordered list of detail rows for an incoming transfer whose sender's address is shown.
 * The sender block goes through buildList, which yields either a titled section closed by a
 * divider or nothing. Its items are spread in front of a details section whose title is always
 * present. Blank or missing fields drop out through the shared null-returning builders and
 * listOfNotNull.
 */
package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

internal class AddressedIncomingTransferDetails(
    private val dictionary: Map<String, DictElement>,
) : OperationDetailsFactory() {

    /**
     * Unlike the other row builders, the whole "from" block, title and divider included, vanishes
     * when name, address and account are all blank. The spread operator is needed because
     * buildList returns a list, while listOfNotNull takes single varargs.
     */
    fun buildViews(data: OperationData, openedBy: OpenedBy) = listOfNotNull(
        *buildList(
            R.string.history_from_text,
            nameDetail(data.remitterName),
            addressDetail(data.remitterAddress),
            accountNumber(data.remitterNRB),
        ).toTypedArray(),
        DetailItem.SectionTitle(R.string.title_details),

        amountDetail(data.transactionValue, data.side),
        balanceDetail(data.balanceAfter),
        titleDetail(R.string.history_title_text, data.title),
        bookingDateDetail(data, openedBy),
        transactionDateDetail(data, openedBy),
        operationTypeDetail(data, dictionary),
        transactionNumberDetail(data, openedBy),
    )
}
