/*
 * Yields the operator code for a phone number, or completes empty when the code is null.
 */
package app.topup

class PhoneOperatorVerifier(
    private val repository: TopUpRepository
) {
    fun verifyOperator(phoneNumber: String) = repository.verifyTopUpOperator(phoneNumber).flatMap { (code) ->
        code?.let { io.reactivex.rxjava3.core.Maybe.just(it) } ?: io.reactivex.rxjava3.core.Maybe.empty()
    }
}
