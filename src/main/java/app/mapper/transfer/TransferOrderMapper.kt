/*
 * Converts transfer orders between domain and Moshi models. Outgoing order data becomes a Moshi
 * request, and prepare and push responses become domain objects. Nested amounts go through
 * AmountMapper, so a missing currency code defaults to PLN. Parties, transfer details and
 * split-payment details are mapped by the helpers here. Each nullable nested object maps to null
 * when absent instead of failing.
 */
package app.mapper.transfer

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.transfer.order.network.MoshiPrepareTransferOrderResponse
import com.melsavia.bankpocztowy.data.transfer.order.network.MoshiPushTransferOrderResponse
import com.melsavia.bankpocztowy.data.transfer.order.network.MoshiSplitPaymentDetails
import com.melsavia.bankpocztowy.data.transfer.order.network.MoshiTransferDetails
import com.melsavia.bankpocztowy.data.transfer.order.network.MoshiTransferOrder
import com.melsavia.bankpocztowy.data.transfer.order.network.MoshiTransferParty
import com.melsavia.bankpocztowy.domain.transfer.order.data.PrepareTransferOrderResponse
import com.melsavia.bankpocztowy.domain.transfer.order.data.PushTransferOrderResponse
import com.melsavia.bankpocztowy.domain.transfer.order.data.SplitPaymentDetails
import com.melsavia.bankpocztowy.domain.transfer.order.data.TransferDetails
import com.melsavia.bankpocztowy.domain.transfer.order.data.TransferOrderData
import com.melsavia.bankpocztowy.domain.transfer.order.data.TransferParty

object TransferOrderMapper {

    /**
     * Arguments are positional, so their order must match the MoshiTransferOrder constructor. Only
     * the amount is converted; every other field is copied as is.
     */
    fun toMoshi(data: TransferOrderData) =
        MoshiTransferOrder(
            data.agreementNo,
            data.loanId,
            AmountMapper.toMoshi(data.amount),
            data.fromProductId,
            data.date,
            data.blockFunds,
            data.type
        )

    fun toDomainTransferParty(party: MoshiTransferParty) =
        TransferParty(party.address, party.name)

    /**
     * Each side is mapped on its own, so the result can hold only from, only to, both or neither.
     */
    fun toDomainTransferDetails(details: MoshiTransferDetails) =
        TransferDetails(
            details.from?.let {
                toDomainTransferParty(it)
            },
            details.to?.let {
                toDomainTransferParty(it)
            }
        )

    /**
     * Each of the four amounts is optional and converted separately. The title and splitPayment
     * values are copied unchanged.
     */
    fun toDomainSplitPayment(details: MoshiSplitPaymentDetails) =
        SplitPaymentDetails(
            details.amount?.let {
                AmountMapper.toDomain(it)
            },
            details.amountAccount?.let {
                AmountMapper.toDomain(it)
            },
            details.amountAccountVAT?.let {
                AmountMapper.toDomain(it)
            },
            details.taxAmount?.let {
                AmountMapper.toDomain(it)
            },
            details.title,
            details.splitPayment
        )

    /**
     * Only estimated charges, exchange amount, transfer details and split payment are converted.
     * The rest, including authorizationType and the SEPA fields, is copied positionally in the
     * PrepareTransferOrderResponse constructor's order.
     */
    fun toDomainPrepareResponse(response: MoshiPrepareTransferOrderResponse) =
        PrepareTransferOrderResponse(
            response.authorizationType,
            response.estimatedCharges?.let {
                AmountMapper.toDomain(it)
            },
            response.estimatedRealizationDate,
            response.orderId,
            response.exchangeRate,
            response.exchangeAmount?.let {
                AmountMapper.toDomain(it)
            },
            response.chargeDate,
            response.createdDate,
            response.prepaidStatus,
            response.transferDetails?.let {
                toDomainTransferDetails(it)
            },
            response.sepaAvailable,
            response.sepaAvailableToday,
            response.sepaMinHour,
            response.sepaMaxHour,
            response.splitPayment?.let {
                toDomainSplitPayment(it)
            }
        )

    /**
     * Balance and amount are optional and converted through AmountMapper. The id, message, result
     * status and blockade warning are copied directly.
     */
    fun toDomainPushResponse(response: MoshiPushTransferOrderResponse) =
        PushTransferOrderResponse(
            response.id,
            response.message,
            response.resultStatus,
            response.isBlockadeWarn,
            response.balance?.let {
                AmountMapper.toDomain(it)
            },
            response.amount?.let {
                AmountMapper.toDomain(it)
            }
        )
}
