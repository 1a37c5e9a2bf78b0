/*
 * One statement from JSON: id is required; text, accepted and changeDate may be absent.
 */
package com.melsavia.bankpocztowy.data.statements.old.network

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiStatement(
    val id: String,
    val text: String?,
    val accepted: Boolean?,
    val changeDate: Date?
)
