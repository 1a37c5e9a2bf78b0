package transferhelper

import amount.toOld
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation
import com.melsavia.bankpocztowy.network.pojo.Account
import com.melsavia.bankpocztowy.network.pojo.Counterparty
import com.melsavia.bankpocztowy.planned.future.details.FutureTransferDetailsMode
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper

/**
 * Fills a transfer screen with a future transfer to modify. The transfer id makes the screen send
 * a modification of that transfer; the date is the one the details screen shows for the mode.
 */
fun createTransferDataTransmitHelper(
    operation: FutureTransferOperation,
    mode: FutureTransferDetailsMode
): TransferDataTransmitHelper = TransferDataTransmitHelper.builder()
    .withTransferId(operation.transactionId)
    .withFromAccount(Account.builder().nrb(operation.remitterNRB).build())
    .withToAccount(Account.builder().nrb(operation.beneficiaryNRB).build())
    .withCounterparty(
        Counterparty.builder()
            .fullName(operation.beneficiaryName)
            .address(operation.beneficiaryAddress)
            .defaultAccount(operation.beneficiaryNRB)
            .build()
    )
    .withAmount(operation.transactionValue?.toOld())
    .withTitle(operation.title)
    .withTransactionDate(
        if (mode is FutureTransferDetailsMode.FetchById) operation.transactionDate else operation.plannedDate
    )
    .withTaxAmount(operation.taxAmount?.toOld())
    .withInvoiceIdentifier(operation.invoiceIdentifier)
    .withSplitPayment(operation.splitPayment ?: false)
    .withTaxpayerIdentity(operation.taxpayerIdentity)
    .withAdditionalInfo(operation.additionalInfo)
    .build()
