/*
 * Holds the body of a PUT ticket-settings request, and all three fields are non-null, so every one
 * is required in JSON.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.ticket

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MoshiPutBlikTicketSettingsRequest(
  public val order: MoshiBlikTicketSettingsOrder,
  public val password: String,
  public val authorizationType: AuthorizationType
)
