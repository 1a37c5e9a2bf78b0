/*
 * Pairs the order returned by a settings post with the authorization type it requires.
 */
package app.blik.settings

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

data class ModifyBlikTicketSettingsResponse(
    val order: ModifyBlikTicketSettingsOrder,
    val authorizationType: AuthorizationType
)
