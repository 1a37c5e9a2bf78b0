/*
 * Picks a row builder by the operation's type and returns that builder's rows. Each call creates a
 * fresh builder, given the type dictionary (CardDetails2 takes none) and the same openedBy.
 * Incoming transfers choose between two builders by whether a remitter address is present. Every
 * type not named falls through to TransferDetails2.
 */
package rows

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.history.data.OperationType
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.utils.OpenedBy
import history.details.rows.AddressedIncomingTransferDetails
import history.details.rows.BlikDetails
import history.details.rows.BlikP2pDetails
import history.details.rows.CardDetails2
import history.details.rows.CashIncomeDetails
import history.details.rows.CashOutcomeDetails
import history.details.rows.ForeignTransferDetails
import history.details.rows.IncomingTransferDetails
import history.details.rows.OutgoingTransferDetails
import history.details.rows.PhoneTransferDetails
import history.details.rows.RemitterOnlyDetails
import history.details.rows.SplitPaymentTransferDetails
import history.details.rows.StandingOrderDetails
import history.details.rows.TransferDetails2
import history.details.rows.VatTransferDetails

/**
 * The rows of an operation's details screen: each operation type has its own row builder in
 * history.details.rows; the operation type dictionary labels the type row.
 */
class DetailsRowsProvider {

    /**
     * openedBy is passed unchanged to whichever builder is chosen.
     */
    fun createRows(
        operationData: OperationData,
        openedBy: OpenedBy,
        operationTypeDictionary: Map<String, DictElement>,
    ): List<DetailItem> {
        val data = operationData
        val dictionary = operationTypeDictionary
        return when (data.type) {
            OperationType.CARD -> CardDetails2().buildRows(data, openedBy)
            OperationType.CASH_INCOME -> CashIncomeDetails(dictionary).buildRows(data, openedBy)
            // Both cash types share CashOutcomeDetails.
            OperationType.CASH_OUTCOME, OperationType.CASH_EXPRESS ->
                CashOutcomeDetails(dictionary).buildRows(data, openedBy)
            OperationType.STANDING_ORDER -> StandingOrderDetails(dictionary).buildRows(data, openedBy)
            OperationType.PLATNOSC_MOBILNA_BLIK -> BlikDetails(dictionary).buildRows(data, openedBy)
            OperationType.PRZELEW_NA_TELEFON_BLIK -> BlikP2pDetails(dictionary).buildRows(data, openedBy)
            // This branch and the ones below call buildViews rather than buildRows; each must
            // still yield the List<DetailItem> that the when returns.
            OperationType.TRANSFER_PHONE, OperationType.PREPAID_CHARGE ->
                PhoneTransferDetails(dictionary).buildViews(data, openedBy)
            OperationType.SPLIT_PAYMENT_RB, OperationType.SPLIT_PAYMENT_RB_ONE_OWN ->
                SplitPaymentTransferDetails(dictionary).buildViews(data, openedBy)
            OperationType.SPLIT_PAYMENT_VAT -> VatTransferDetails(dictionary).buildViews(data, openedBy)
            OperationType.TRANSFER_SEPA, OperationType.MONEYGRAM ->
                ForeignTransferDetails(dictionary).buildViews(data, openedBy)
            // isNullOrEmpty treats null and "" alike, so both go to IncomingTransferDetails; a
            // lone space is not empty and takes the addressed builder.
            OperationType.TRANSFER_INCOME ->
                if (data.remitterAddress.isNullOrEmpty()) {
                    IncomingTransferDetails(dictionary).buildViews(data, openedBy)
                } else {
                    AddressedIncomingTransferDetails(dictionary).buildViews(data, openedBy)
                }
            // Fees, deposits and loan transfers are all shown with the outgoing transfer builder.
            OperationType.FEE, OperationType.DEPOSIT, OperationType.TRANSFER_LOAN ->
                OutgoingTransferDetails(dictionary).buildViews(data, openedBy)
            // Every type not matched above reaches the else branch and TransferDetails2.
            OperationType.OTHER -> RemitterOnlyDetails(dictionary).buildRows(data, openedBy)
            else -> TransferDetails2(dictionary).buildRows(data, openedBy)
        }
    }
}
