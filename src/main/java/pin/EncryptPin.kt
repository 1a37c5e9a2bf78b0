/*
 * Defers PIN encryption with the order id into a Single that runs on subscription.
 */
package pin

import io.reactivex.rxjava3.core.Single

class EncryptPin(
    private val encrypt: Encryptor
) {
    fun encryptPinOrder(pin: CharArray, orderId: String): Single<String> {
        return Single.fromCallable { encrypt.encryptPin(pin, orderId) }
    }
}
