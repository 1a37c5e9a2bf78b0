/*
 * Confirms a transaction by posting a positive confirmation and then acting on the authorization
 * type the service asks for. With a PIN, a PIN request leads to encrypting the PIN for the
 * returned order on the computation scheduler and sending it back on the io scheduler, an SMS
 * request fails and no request completes. Without a PIN, any type other than none fails. Every
 * path starts with the same positive post.
 */
package app.blik2

import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import com.melsavia.bankpocztowy.domain.exceptions.SmsAuthorizationNotSupportedException
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import pin.EncryptPin

class TransactionConfirmer(
    private val encryptPin: EncryptPin,
    private val repository: TransactionRepository
) {

    fun confirmTransaction(pin: String?, transactionData: BlikTransactionData): Completable {
        // defer chooses the branch at subscription time, so no request is sent until the
        // Completable is subscribed.
        return Completable.defer {
            if (pin == null)
                handleWithoutPin(transactionData)
            else
                handleWithPin(pin, transactionData)
        }
    }

    private fun handleWithPin(pin: String, data: BlikTransactionData) =
        repository.postConfirmation(data.id, true)
            .flatMapCompletable { response ->
                when (response.authorizationType) {
                    // Needs a non-null orderId in the reply; a null one throws inside the mapper
                    // and ends the Completable with an error before any encryption.
                    AuthorizationType.PIN -> handlePin(pin, data, response)
                    AuthorizationType.SMS -> Completable.error(SmsAuthorizationNotSupportedException())
                    // Nothing more is needed, so the confirmation counts as finished.
                    AuthorizationType.NONE -> Completable.complete()
                }
            }

    // Encrypts the PIN for the returned order and confirms the transaction with it
    private fun handlePin(pin: String, data: BlikTransactionData, response: ConfirmTransactionResponse) =
        encryptPin.encryptPinOrder(pin.toCharArray(), response.orderId!!).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .flatMapCompletable { encryptedPin ->
                repository.putConfirmation(
                    data.id,
                    response.orderId,
                    encryptedPin,
                    AuthorizationType.PIN
                ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            }

    /**
     * Takes the null-PIN path, so only a reply of type NONE can complete.
     */
    private fun handleWithoutPin(data: BlikTransactionData)
            = repository.postConfirmation(data.id, true).flatMapCompletable(NoAuthorizationCheck)

    // Fails unless the service reports that no authorization is needed
    private object NoAuthorizationCheck : Function<ConfirmTransactionResponse, CompletableSource> {
        override fun apply(it: ConfirmTransactionResponse): CompletableSource {
            return if (it.authorizationType == AuthorizationType.NONE)
                Completable.complete()
            else
                Completable.error(Throwable("Password confirmation was not required for transaction, but service returned ${it.authorizationType}"))
        }

    }
}
