/*
 * Converts an account's fee lists, grouped by transfer type, into domain objects. Each listed fee
 * goes through toTransferFee, which converts its amount with AmountMapper only when the amount is
 * present.
 */
package app.account.mapping

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.account.network.MoshiAccountTransferFee
import com.melsavia.bankpocztowy.data.transfer.MoshiTransferFee
import com.melsavia.bankpocztowy.domain.transfer.AccountTransferFee
import com.melsavia.bankpocztowy.domain.transfer.TransferFee

object TransferFeeMapper {
    /**
     * A null fees list stays null rather than becoming an empty list.
     */
    fun toAccountTransferFee(fee: MoshiAccountTransferFee) =
        AccountTransferFee(
            fees = fee.fees?.map { toTransferFee(it) },
            transferType = fee.transferType
        )

    fun toTransferFee(fee: MoshiTransferFee) =
        TransferFee(
            amount = fee.amount?.let { AmountMapper.toDomain(it) },
            kind = fee.kind
        )
}
