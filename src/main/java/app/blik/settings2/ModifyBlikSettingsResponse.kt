/*
 * Post result: the order plus the authorization type that must confirm it.
 */
package app.blik.settings2

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

data class ModifyBlikSettingsResponse(
    val order: ModifyBlikSettingsOrder,
    val authorizationType: AuthorizationType
)
