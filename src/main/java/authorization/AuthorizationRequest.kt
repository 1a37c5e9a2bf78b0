package authorization

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.order.data.Order

/**
 * A prepared order with what authorizes it, as pushOrder sends it. [password] is the encrypted PIN
 * or SMS code; the other names that screens give it (and [hash] for the order id) fill the same fields.
 */
class AuthorizationRequest(
    val order: Order,
    orderId: String? = null,
    authorizationUsed: AuthorizationUsed? = null,
    password: String? = null,
    encryptedPin: String? = null,
    encryptedSmsCode: String? = null,
    creditAllowanceSmsCode: String? = null,
    hash: String? = null
) {
    val orderId: String = requireNotNull(orderId ?: hash) { "orderId" }
    val password: String? = password ?: encryptedPin ?: encryptedSmsCode ?: creditAllowanceSmsCode
    val authorizationUsed: AuthorizationUsed? = authorizationUsed
        ?: if (encryptedPin != null) AuthorizationUsed.PIN
        else if (encryptedSmsCode != null || creditAllowanceSmsCode != null) AuthorizationUsed.SMS else null
}
