/*
 * Implements the BLIK phone-transfer repository by wrapping each BlikP2pApi call with
 * BlikP2pMapper conversions. The domain order inside prepareTransfer's result is the
 * P2pTransferOrderData that confirmTransfer takes, together with the user's password.
 */
package app.blik

import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiBlikP2pContactsRequestData
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiPutP2pTransferRequest
import com.melsavia.bankpocztowy.domain.contacts.ContactData
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.transfer.blik.p2p.P2pTransferOrderData
import contacts.BlikP2pRepository
import contacts.P2pTransferData

internal class BlikP2pRepositoryImpl(
    private val endpoint: BlikP2pApi,
    private val mapper: BlikP2pMapper
) : BlikP2pRepository {

    /**
     * Only each contact's number goes into the request, and the reply is unwrapped from its data
     * field before mapping.
     */
    override fun verifyContacts(contacts: List<ContactData>) =
        endpoint.postP2pContacts(
            MoshiBlikP2pContactsRequestData(contacts.map { it.number })
        ).map {
            mapper.toContactsData(it.data)
        }

    /**
     * The request always carries AuthorizationType.PIN, whatever authorization type the prepare
     * step reported.
     */
    override fun confirmTransfer(order: P2pTransferOrderData, password: String) =
        endpoint.putP2pTransfer(
            MoshiPutP2pTransferRequest(
                order = mapper.toTransactionOrder(order),
                password = password,
                authorizationType = AuthorizationType.PIN
            )
        )

    override fun prepareTransfer(data: P2pTransferData) =
        endpoint.postP2pTransfer(mapper.toPostRequest(data)).map {
            mapper.toPrepareTransferData(it.data)
        }
}
