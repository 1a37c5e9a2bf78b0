package pin

/**
 * Encrypts a secret (PIN, SMS code, password) for the bank. encrypt, hash and encryptPin are
 * the names the callers use for the salted and order-bound forms.
 */
interface Encryptor {

    fun encrypt(text: CharArray): String

    fun encryptWithSalt(text: CharArray, salt: String): String

    fun encryptForOrder(text: CharArray, orderId: String): String

    fun encrypt(text: CharArray, salt: String): String = encryptWithSalt(text, salt)

    fun encryptPin(pin: CharArray, orderId: String): String = encryptForOrder(pin, orderId)

    fun hash(text: CharArray, orderId: String): String = encryptForOrder(text, orderId)

    /** The callers' short form on the encryptor property: encrypt(text). */
    operator fun invoke(text: CharArray): String = encrypt(text)

    /** The callers' short form for an order's PIN: encrypt(pin, orderId). */
    operator fun invoke(pin: CharArray, orderId: String): String = encryptForOrder(pin, orderId)
}
