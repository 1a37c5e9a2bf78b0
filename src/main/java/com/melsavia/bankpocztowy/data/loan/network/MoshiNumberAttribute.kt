/*
 * Decodes a JSON object holding one nullable Long under value, the element type of loanTypes.
 */
package com.melsavia.bankpocztowy.data.loan.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiNumberAttribute(val value: Long?)
