/*
 * Looks up the operator code and prepaid status for a phone number through the repository. A null
 * or empty number, or a lookup that completes with no value, yields an UNKNOWN status with no
 * operator code.
 */
package app.topup

import com.melsavia.bankpocztowy.domain.transfer.topup.PrepaidStatus
import formatting.PhoneNumberFormatter
import io.reactivex.rxjava3.core.Single

class TopUpOperatorVerifier(private val repository: TopUpRepository) {

    fun verify(rawPhone: String?): Single<VerifyTopUpOperatorData> {
        // defer postpones the checks and the repository call until subscription, so each
        // subscriber gets a fresh lookup.
        return Single.defer { verifyNumber(rawPhone, repository) }
    }

    private fun unknownStatusResult(): Single<VerifyTopUpOperatorData> {
        return Single.just(VerifyTopUpOperatorData(null, PrepaidStatus.UNKNOWN))
    }

    private fun verifyNumber(
        rawPhone: String?,
        repository: TopUpRepository
    ): Single<VerifyTopUpOperatorData> {
        return if (rawPhone == null || rawPhone.isEmpty()) {
            unknownStatusResult()
        } else {
            // Only the last nine characters of the formatted number are sent, and a shorter result
            // is sent whole. Errors from the lookup pass through unchanged.
            repository.verifyTopUpOperator(PhoneNumberFormatter.format(rawPhone).takeLast(9))
                .switchIfEmpty(unknownStatusResult())
        }
    }
}
