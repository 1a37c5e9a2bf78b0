package com.melsavia.bankpocztowy.offers

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelable so an Offer can travel in Intent extras. isRetail is the only non-nullable field, and
 * JSON without "retail" fails to parse. Read by Moshi (offers API) and by Jackson (GetOffersResponseData).
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Offer @JsonCreator constructor(
    @Json(name = "appCompleted") @JsonProperty("appCompleted")
    val isAppCompleted: Boolean?,
    @JsonProperty("appDate") val appDate: Date?,
    @JsonProperty("appNumber") val appNumber: String?,
    @JsonProperty("appScenarioName") val appScenarioName: String?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("externalId") val externalId: String?,
    @JsonProperty("imagePathURL") val imagePathURL: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("partner") val partner: String?,
    @JsonProperty("shortDescription") val shortDescription: String?,
    @JsonProperty("buttonLabel") val buttonLabel: String?,
    @JsonProperty("linkType") val linkType: LinkType?,
    @Json(name = "retail") @JsonProperty("retail")
    val isRetail: Boolean
) : Parcelable
