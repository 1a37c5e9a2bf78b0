package app.blik

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiBlikP2pContactsResponseData
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiBlikP2pPhoneNumber
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiP2pTransactionOrder
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiPostP2pTransferRequest
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiPostP2pTransferResponse
import com.melsavia.bankpocztowy.domain.transfer.blik.p2p.P2pTransferOrderData
import com.melsavia.bankpocztowy.domain.transfer.blik.p2p.PrepareP2pTransferResponseData
import contacts.P2pTransferData
import contacts.PhoneResultData
import contacts.VerifyContactsResultData

class BlikP2pMapper {

    /**
     * Arguments are passed by position, so their order must match the MoshiP2pTransactionOrder
     * constructor; swapping two fields of the same type would still compile but would send the
     * wrong values.
     */
    fun toTransactionOrder(order: P2pTransferOrderData) =
        MoshiP2pTransactionOrder(
            order.id,
            order.recipientName,
            MoshiBlikP2pPhoneNumber(
                number = order.recipientPhoneNumber,
                prefix = order.recipientPhonePrefix
            ),
            order.fromProductId,
            MoshiAmount(order.amount),
            order.title,
            order.type,
            order.date
        )

    fun toPostRequest(data: P2pTransferData) =
        MoshiPostP2pTransferRequest(
            recipientName = data.recipientName,
            toPhoneNumber = MoshiBlikP2pPhoneNumber(
                prefix = data.recipientPhonePrefix,
                number = data.recipientPhoneNumber,
            ),
            fromProductId = data.accountId,
            amount = MoshiAmount(data.amount),
            title = data.title
        )

    /**
     * Flattens the response's nested order and its toPhoneNumber into one P2pTransferOrderData,
     * which BlikP2pRepositoryImpl.confirmTransfer later sends back through toTransactionOrder.
     */
    fun toPrepareTransferData(data: MoshiPostP2pTransferResponse) =
        PrepareP2pTransferResponseData(
            order = P2pTransferOrderData(
                id = data.order.orderId,
                recipientName = data.order.recipientName,
                recipientPhoneNumber = data.order.toPhoneNumber.number,
                recipientPhonePrefix = data.order.toPhoneNumber.prefix,
                fromProductId = data.order.fromProductId,
                amount = AmountMapper.toDomain(data.order.amount),
                title = data.order.title,
                type = data.order.type,
                date = data.order.date
            ),
            authorizationType = data.authorizationType,
            estimatedCharges = AmountMapper.toDomain(data.estimatedCharges)
        )

    /**
     * A null phoneList stays null through the safe call rather than becoming an empty list.
     */
    fun toContactsData(data: MoshiBlikP2pContactsResponseData) =
        VerifyContactsResultData(
            phones = data.phoneList?.map {
                // The response's available flag and value (the base number) are copied unchanged.
                PhoneResultData(
                    baseNumber = it.value,
                    number = it.toPhoneNumber.number,
                    prefix = it.toPhoneNumber.prefix,
                    available = it.available
                )
            },
            accountData = data.account.toAccountData()
        )
}
