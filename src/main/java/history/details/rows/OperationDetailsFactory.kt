/*
 * Holds the shared row builders that every transfer-specific details class uses to turn
 * OperationData into DetailItem rows. Each builder returns null when its value is missing or
 * blank, so subclasses can pass all results straight to listOfNotNull. Most text rows funnel
 * through titleDetail and nullIfBlank. The OpenedBy value switches between history views (booking
 * date, transaction date, operation id, repeat button) and non-history views (planned date,
 * rejection reason).
 */
package history.details.rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.amount.Sign
import com.melsavia.bankpocztowy.domain.amount.formatSignedWithCurrency
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.history.data.BookingSide
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import pl.envelobank.aplikacja.R
import java.util.Date

abstract class OperationDetailsFactory {

    protected fun operationTypeDetail(
        data: OperationData,
        dictionary: Map<String, DictElement>,
    ): DetailItem.TwoLineTitleDetail? {
        // The dictionary is keyed by the enum constant's name. A null type, a name missing from
        // the map or a blank dictionary value all produce no row.
        val dictElement = data.type?.let { opType -> dictionary[opType.name] }
        return titleDetail(R.string.history_operation_type_text, dictElement?.value)
    }

    protected fun balanceDetail(amount: Amount?) =
        titleDetail(R.string.history_balance_text, amount?.formatWithCurrency())

    protected fun nameDetail(name: String?) = name.nullIfBlank()?.let(DetailItem::Name)

    /**
     * The colour depends only on side: CREDIT gets the positive colour, while DEBIT, null or any
     * other side gets the negative one. The optional titleRes lets callers relabel the row while
     * keeping the sign and colour logic.
     */
    protected fun amountDetail(
        amount: Amount?,
        side: BookingSide?,
        titleRes: Int = R.string.history_amount_text,
    ): DetailItem.TwoLineTitleDetail? =
        titleDetail(
            titleRes,
            formatAmount(amount, side),
            if (side == BookingSide.CREDIT) R.color.history_positive_value else R.color.history_negative_value,
        )

    protected fun addressDetail(
        addressStr: String?,
    ): DetailItem.Detail? = addressStr.nullIfBlank()?.let(DetailItem::Detail)

    /**
     * Both branches use the same DMY formatting. A history view shows the transaction date, and
     * any other OpenedBy shows the planned date under a different label.
     */
    protected fun transactionDateDetail(data: OperationData, openedBy: OpenedBy) =
        when (openedBy) {
            OpenedBy.HISTORY ->
                titleDetail(R.string.history_transaction_date_text, formatDate(data.transactionDate))
            else ->
                titleDetail(R.string.planned_date, formatDate(data.plannedDate))
        }

    /**
     * Outside history, no booking-date row is produced at all, not even an empty one.
     */
    protected fun bookingDateDetail(data: OperationData, openedBy: OpenedBy) =
        if (openedBy == OpenedBy.HISTORY) {
            titleDetail(R.string.history_acc_date_text, formatDate(data.bookingDate))
        } else {
            null
        }

    protected fun accountNumber(
        accountNumber: String?,
        isForeign: Boolean = false,
    ): DetailItem.AccountNumber? = accountNumber.nullIfBlank()?.let { DetailItem.AccountNumber(it, isForeign) }

    /**
     * From history this shows the operation id, and from anywhere else the rejection reason; a
     * blank or null value in either case yields no row.
     */
    protected fun transactionNumberDetail(data: OperationData, openedBy: OpenedBy) =
        when (openedBy) {
            OpenedBy.HISTORY -> titleDetail(
                R.string.history_transaction_number_text,
                data.operationId?.takeIf { it.isNotBlank() },
            )
            else ->
                titleDetail(R.string.history_transaction_rejection_reason, data.rejectionReason)
        }

    /**
     * Used for rows whose value is itself a string resource. Only detailRes decides whether the
     * row exists, and titleRes is not checked.
     */
    protected fun titleResDetail(
        titleRes: Int,
        detailRes: Int?,
        color: Int? = null,
    ): DetailItem.TwoLineTitleDetailRes? =
        detailRes?.let { res -> DetailItem.TwoLineTitleDetailRes(titleRes, res, color) }

    /**
     * The common gate for text rows: null, empty or whitespace-only text returns null, otherwise a
     * two-line row with an optional colour.
     */
    protected fun titleDetail(
        titleRes: Int,
        detailString: String?,
        color: Int? = null,
    ): DetailItem.TwoLineTitleDetail? =
        detailString.nullIfBlank()?.let { detail ->
            DetailItem.TwoLineTitleDetail(titleRes, detail, color)
        }

    // A titled section closed by a divider, or nothing when every item is null.
    protected fun buildList(
        titleRes: Int,
        vararg viewData: DetailItem?,
    ): List<DetailItem> = viewData.filterNotNull()
        .takeIf { it.isNotEmpty() }
        ?.let { list ->
            mutableListOf<DetailItem>().apply {
                add(DetailItem.SectionTitle(titleRes))
                addAll(list)
                add(DetailItem.Divider)
            }.toList()
        } ?: emptyList()

    /**
     * Turns null, empty and whitespace-only strings into null, so the row builders skip them.
     */
    protected fun String?.nullIfBlank() = this?.takeIf(String::isNotBlank)

    /**
     * All three conditions must hold: not hidden, a DEBIT side and opened from history. For
     * example, a DEBIT opened elsewhere gives null.
     */
    protected fun againButton(side: BookingSide?, openedBy: OpenedBy, hideButton: Boolean = false) =
        if (!hideButton && side == BookingSide.DEBIT && openedBy == OpenedBy.HISTORY) {
            DetailItem.MakeAgainButton
        } else {
            null
        }

    /**
     * formatDMY returns a String; an empty result is turned into null so that the date row is
     * skipped.
     */
    private fun formatDate(date: Date?): String? = DateFormatter.formatDMY(date).takeIf(String::isNotEmpty)

    /**
     * A null side falls into the else branch and is formatted with MINUS; only CREDIT gets PLUS,
     * matching the colour choice in amountDetail.
     */
    private fun formatAmount(amount: Amount?, side: BookingSide?) = amount?.formatSignedWithCurrency(
        sign = side.let { if (it == BookingSide.CREDIT) Sign.PLUS else Sign.MINUS },
    )
}
