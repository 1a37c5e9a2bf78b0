/*
 * Provisions a card in two round trips: postProvision prepares an order, and only a PIN-authorized
 * response goes on to have the PIN encrypted against its orderId and sent through putProvision.
 * Encryption runs on the computation scheduler and putProvision on io. The emitted value is
 * whatever putProvision yields, typed loosely as SingleSource<*>.
 */
package torroro

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import pin.EncryptPin
import io.reactivex.rxjava3.schedulers.Schedulers

class TorroRoUseCase(
    private val repository: WalletProvisioningPort,
    private val encryptPin: EncryptPin
) {
    operator fun invoke(cardId: String, pin: CharArray) =
        repository.postProvision(cardId)
            .filter(IsPinAuthorizationFilter)
            .toSingle()
            .flatMap { response ->
                encryptPin.encryptPinOrder(pin, response.order.orderId)
                    .subscribeOn(Schedulers.computation())
                    .flatMap(AuthorizeWithPasswordFunction(response))
            }

    /**
     * Inner so it can reach the outer repository; the PIN type is fixed because the filter has
     * already passed.
     */
    private inner class AuthorizeWithPasswordFunction(
        private val response: PrepareTorroRoDataOrderResponse
    ) : Function<String, SingleSource<*>> {

        override fun apply(password: String) = authorize(password)

        private fun authorize(password: String) =
            repository.putProvision(
                order = response.order,
                authorizationType = AuthorizationType.PIN,
                password = password
            ).subscribeOn(Schedulers.io())
    }

    private object IsPinAuthorizationFilter : Predicate<PrepareTorroRoDataOrderResponse> {
        override fun test(response: PrepareTorroRoDataOrderResponse) = isPin(response)

        private fun isPin(response: PrepareTorroRoDataOrderResponse) =
            response.authorizationType == AuthorizationType.PIN
    }
}
