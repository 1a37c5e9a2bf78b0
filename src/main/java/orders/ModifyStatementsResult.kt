package orders

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

/**
 * A prepared statements order and how the user must authorize it.
 */
data class ModifyStatementsResult(
    val order: StatementsOrder,
    val authorizationType: AuthorizationType
)
