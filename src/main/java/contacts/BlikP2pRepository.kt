package contacts

import com.melsavia.bankpocztowy.domain.contacts.ContactData
import com.melsavia.bankpocztowy.domain.transfer.blik.p2p.P2pTransferOrderData
import com.melsavia.bankpocztowy.domain.transfer.blik.p2p.PrepareP2pTransferResponseData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * BLIK P2P transfers to a phone number: which contacts' numbers take BLIK transfers, and a
 * transfer prepared then confirmed with the encrypted PIN (app.blik.BlikP2pRepositoryImpl).
 */
interface BlikP2pRepository {
    fun verifyContacts(contacts: List<ContactData>): Single<VerifyContactResultData>

    fun prepareTransfer(data: P2pTransferData): Single<PrepareP2pTransferResponseData>

    fun confirmTransfer(order: P2pTransferOrderData, password: String): Completable
}
