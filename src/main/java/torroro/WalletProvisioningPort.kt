package torroro

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import io.reactivex.rxjava3.core.Single

/**
 * Adding a card to the wallet at the bank: prepare the provisioning order for a card, authorize it
 * with the password to get the wallet's push data, and ask whether the wallet needs a sync.
 * Implemented by app.wallet2.WalletProvisioningRepository.
 */
interface WalletProvisioningPort {
    fun postProvision(cardId: String): Single<PrepareTorroRoDataOrderResponse>

    fun putProvision(order: TorroRoOrderData, authorizationType: AuthorizationType, password: String): Single<TorroRoData>

    fun fetchStatus(): Single<Boolean>
}
