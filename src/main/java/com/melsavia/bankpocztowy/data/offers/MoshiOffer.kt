/*
 * Holds one offer as read from JSON, where every field except retail may be null. Because of the
 * annotation, Moshi reads and writes it through a companion adapter class that it finds by name.
 */
package com.melsavia.bankpocztowy.data.offers

import com.melsavia.bankpocztowy.domain.offers.LinkType
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiOffer(
    val appCompleted: Boolean?,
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
    val retail: Boolean,
)
