package com.melsavia.bankpocztowy.offers

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelable so an Offer can travel in Intent extras. isRetail is the only non-nullable field, and
 * JSON without "retail" fails to parse.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Offer(
    @Json(name = "appCompleted")
    val isAppCompleted: Boolean?,
    val appDate: Date?,
    val appNumber: String?,
    val appScenarioName: String?,
    val description: String?,
    val externalId: String?,
    val imagePathURL: String?,
    val name: String?,
    val partner: String?,
    val shortDescription: String?,
    val buttonLabel: String?,
    val linkType: LinkType?,
    @Json(name = "retail")
    val isRetail: Boolean
) : Parcelable
