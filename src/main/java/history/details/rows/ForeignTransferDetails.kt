/*
 * Builds the detail rows for a transfer involving a foreign currency. The rows come in recipient,
 * sender and details sections. Besides the usual rows, it shows the amount in the counterpart
 * currency, an exchange-rate line and the SWRS identifier. Section titles and dividers are
 * non-null, so they always appear. Every other row is dropped by listOfNotNull when its data is
 * missing or blank.
 */
package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import com.melsavia.bankpocztowy.utils.Formatter
import pl.envelobank.aplikacja.R

internal class ForeignTransferDetails(
    private val dictionary: Map<String, DictElement>,
) : OperationDetailsFactory() {

    @Suppress("NestedBlockDepth")
    fun buildViews(data: OperationData, openedBy: OpenedBy) = with(data) {
        // The operation currency comes from the counterpart amount and the account currency from
        // the booked amount, so the rate line reads between the two; either may be null.
        val operationCurrency = counterpartValue?.currencyCode
        // A missing rate is passed on as 0F instead of null, so formatExchangeRateLine always
        // receives a number.
        val operationRate = exchangeRate?.toFloat() ?: 0F
        val accountCurrency = transactionValue?.currencyCode

        listOfNotNull(
            DetailItem.SectionTitle(R.string.history_to_text),
            nameDetail(beneficiaryName),
            addressDetail(beneficiaryAddress),
            accountNumber(beneficiaryNRB, true),
            DetailItem.Divider,
            DetailItem.SectionTitle(R.string.history_from_text),
            nameDetail(remitterName),
            addressDetail(remitterAddress),
            accountNumber(remitterNRB),

            DetailItem.Divider,
            DetailItem.SectionTitle(R.string.title_details),

            amountDetail(transactionValue, side),
            balanceDetail(balanceAfter),
            titleDetail(
                R.string.history_amount_foreign_currency_text,
                counterpartValue?.formatWithCurrency(),
            ),
            titleDetail(
                R.string.history_exchange_rate_text,
                Formatter.formatExchangeRateLine(operationCurrency, operationRate, accountCurrency),
            ),
            titleDetail(R.string.history_title_text, title),
            bookingDateDetail(data, openedBy),
            transactionDateDetail(data, openedBy),
            operationTypeDetail(data, dictionary),
            transactionNumberDetail(data, openedBy),
            titleDetail(R.string.history_swrs_id_text, swrsId),
            againButton(side, openedBy),
        )
    }
}
