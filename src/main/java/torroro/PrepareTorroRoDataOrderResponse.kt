package torroro

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

/**
 * authorizationType decides whether TorroRoUseCase continues to PIN encryption.
 */
data class PrepareTorroRoDataOrderResponse(
    val order: TorroRoOrderData,
    val authorizationType: AuthorizationType
)
