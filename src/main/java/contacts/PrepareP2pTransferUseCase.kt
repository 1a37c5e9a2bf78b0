/*
 * Asks the repository to prepare a P2P transfer. The response passes through only when it requires
 * PIN authorization.
 */
package contacts

import com.melsavia.bankpocztowy.domain.exceptions.SmsAuthorizationNotSupportedException
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.transfer.blik.p2p.PrepareP2pTransferResponseData
import io.reactivex.rxjava3.core.Single

class PrepareP2pTransferUseCase(private val repository: BlikP2pRepository) {

    // Only PIN authorization is supported; any other type fails the transfer.
    fun prepareTransfer(data: P2pTransferData): Single<PrepareP2pTransferResponseData> {
        return repository.prepareTransfer(data).flatMap { response ->
            if (response.authorizationType == AuthorizationType.PIN) {
                Single.just(response)
            } else {
                // Every non-PIN authorization type maps to this one exception. Repository errors
                // pass through unchanged.
                Single.error(SmsAuthorizationNotSupportedException())
            }
        }
    }
}
