/*
 * Builds the detail rows for a cash income: the beneficiary's name, address and account under the
 * cash income header, a Divider, then the details block. No sender block is produced, and
 * listOfNotNull drops any helper result that is null.
 */
package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.details.DetailItem.Divider
import com.melsavia.bankpocztowy.history.details.DetailItem.SectionTitle
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import pl.envelobank.aplikacja.R

class CashIncomeDetails(
    private val dictionary: Map<String, DictElement>
) : OperationDetailsFactory() {
    /**
     * The dictionary held by the class is used only by operationTypeDetail. openedBy reaches the
     * two date helpers and transactionNumberDetail. The list has no againButton item.
     */
    fun buildRows(
        data: OperationData,
        openedBy: OpenedBy
    ): List<DetailItem> = listOfNotNull(
        DetailItem.SectionTitle(R.string.history_details_cash_income_header),
        nameDetail(data.beneficiaryName), //recipient
        addressDetail(data.beneficiaryAddress),
        accountNumber(data.beneficiaryNRB),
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
