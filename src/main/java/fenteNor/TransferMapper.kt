/*
 * Turns network planned-transfer models into domain models and builds the transaction filter used
 * for searches. Both functions are stateless members of a singleton object.
 * toFutureTransferOperation copies each field straight across. The only exceptions are the two
 * optional amounts, which go through AmountMapper and stay null when absent.
 */
package fenteNor

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.planned.common.network.MoshiTransactionFilter
import com.melsavia.bankpocztowy.data.planned.future.network.MoshiFutureTransferOperation
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation

object TransferMapper {

    /**
     * A null searchPhrase yields a filter with default arguments; any non-null phrase is passed
     * through as searchPhrase.
     */
    fun createTransactionFilter(searchPhrase: String?): MoshiTransactionFilter {
        return when (searchPhrase) {
            // With no phrase, the no-argument constructor leaves every filter field at
            // MoshiTransactionFilter's declared defaults.
            null -> MoshiTransactionFilter()
            else -> MoshiTransactionFilter(
                searchPhrase = searchPhrase
            )
        }
    }

    /**
     * The arguments are positional, so their order must match the FutureTransferOperation
     * constructor. A reordering that still type-checks would assign values to the wrong fields
     * without any error.
     */
    fun toFutureTransferOperation(operation: MoshiFutureTransferOperation): FutureTransferOperation {
        return FutureTransferOperation(
            operation.beneficiaryName,
            operation.beneficiaryAddress,
            operation.beneficiaryNRB,
            operation.bookingDate,
            operation.deletable,
            operation.modifiable,
            operation.plannedDate,
            operation.remitterAddress,
            operation.remitterName,
            operation.remitterNRB,
            operation.remitterNRBVat,
            operation.remitterAccountName,
            operation.remitterAccountNameVat,
            operation.transactionDate,
            operation.transactionValue?.let { AmountMapper.toDomain(it) },
            operation.title,
            operation.taxAmount?.let { AmountMapper.toDomain(it) },
            operation.additionalInfo,
            operation.invoiceIdentifier,
            operation.transactionId,
            operation.splitPayment,
            operation.taxpayerIdentity,
            operation.type
        )
    }
}
