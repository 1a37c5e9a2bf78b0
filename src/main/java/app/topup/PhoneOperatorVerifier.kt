package app.topup

class PhoneOperatorVerifier(
    private val repository: TopUpRepository
) {
    /**
     * A null status code takes the other branch instead of failing.
     */
    fun verifyOperator(phoneNumber: String) = repository.getTopUpStatus(phoneNumber).j { (code) ->
        code?.let { ij.g_2.m(it) } ?: ij.g_2.h()
    }
}
