/*
 * Converts between the domain repayment model and the network request and response types of the
 * card repayment flow. toRepaymentRequest builds the outgoing prepare request, toOptionsData picks
 * the option amounts out of the options response through findAmountByOption, and toPrepareResponse
 * flattens the prepare response into domain data. The class holds no state, so its methods can be
 * called in any order.
 */
package app.solmetra

import amount.AmountMapper
import app.repayment.PrepareRepaymentData
import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.cards.repayment.SolmeTraOption
import com.melsavia.bankpocztowy.data.cards.repayment.MoshiSolmeTraOption
import com.melsavia.bankpocztowy.data.cards.repayment.MoshiSolmeTraOptionsResponseData
import com.melsavia.bankpocztowy.data.cards.repayment.MoshiPrepareCardPaymentDetailsData
import com.melsavia.bankpocztowy.data.cards.repayment.MoshiPrepareSolmeTraRequestData
import com.melsavia.bankpocztowy.data.cards.repayment.MoshiPrepareSolmeTraResponseData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.cards.repayment.SolmeTraOptionsData
import com.melsavia.bankpocztowy.domain.cards.repayment.PrepareRepaymentResponseData

class SolmeTraMapper {

    private fun findAmountByOption(list: List<MoshiSolmeTraOption>, option: SolmeTraOption): Amount? {
        // Takes the first entry with the requested option, so later duplicates are ignored;
        // returns null when no entry matches or the matching entry has no amount.
        return list.firstOrNull { it.option == option }?.amount?.let(AmountMapper::toDomain)
    }

    /**
     * The repayment amount is copied into a new MoshiAmount field by field rather than through
     * AmountMapper, and transferTitle becomes the payment description.
     */
    internal fun toRepaymentRequest(data: PrepareRepaymentData) = MoshiPrepareSolmeTraRequestData(
        accountProductId = data.accountId,
        cardProductId = data.cardId,
        recipientAccountNumber = data.recipientAccountNumber,
        senderAccountName = data.senderAccountName,
        senderAccountNumber = data.senderAccountNumber,
        paymentDetails = MoshiPrepareCardPaymentDetailsData(
            amount = MoshiAmount(
                amount = data.repaymentAmount.amount,
                currencyCode = data.repaymentAmount.currencyCode
            ),
            description = data.transferTitle,
            executionDate = data.transferExecutionDate
        )
    )

    /**
     * The two last-statement amounts may be null, but CREDIT_FULL and CREDIT_OVERDUE must both be
     * present with an amount; if either is missing, the !! throws NullPointerException and the
     * whole conversion fails.
     */
    fun toOptionsData(data: MoshiSolmeTraOptionsResponseData) = SolmeTraOptionsData(
        minRepaymentOfLastStatement = findAmountByOption(data.options, SolmeTraOption.LAST_STATEMENT_MIN),
        fullRepaymentOfLastStatement = findAmountByOption(data.options, SolmeTraOption.LAST_STATEMENT_FULL),
        fullRepayment = findAmountByOption(data.options, SolmeTraOption.CREDIT_FULL)!!,
        debtRepayment = findAmountByOption(data.options, SolmeTraOption.CREDIT_OVERDUE)!!
    )

    fun toPrepareResponse(data: MoshiPrepareSolmeTraResponseData) = PrepareRepaymentResponseData(
        commission = AmountMapper.toDomain(data.commission),
        commissionDescription = data.commissionDescription,
        deliveryDate = data.deliveryDate,
        paymentAmount = AmountMapper.toDomain(data.paymentDetails.amount),
        paymentDescription = data.paymentDetails.description,
        paymentDate = data.paymentDetails.executionDate,
        transferId = data.transferId
    )
}
