/*
 * Reply to the settings POST, carrying the order that the PIN path encrypts against and resends.
 */
package app.blik.p2p

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

data class ModifyBlikP2pSettingsResponse(
    val order: ModifyBlikP2pSettingsOrder,
    val authorizationType: AuthorizationType
)
