/*
 * Holds the BLIK status response, whose single status field is required.
 */
package com.melsavia.bankpocztowy.data.blik.status

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MoshiGetBlikStatusResponse(
  public val status: BlikStatus
)
