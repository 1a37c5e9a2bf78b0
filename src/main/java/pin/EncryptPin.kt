package pin

import io.reactivex.rxjava3.core.Single as q_2

class EncryptPin(
    private val encrypt: Encryptor
) {
    /**
     * The orderId goes to the encryptor together with the raw pin characters.
     */
    fun encryptPinOrder(pin: CharArray, orderId: String): q_2<String> {
        return q_2.fromCallable { encrypt.encryptPin(pin, orderId) }
    }
}
