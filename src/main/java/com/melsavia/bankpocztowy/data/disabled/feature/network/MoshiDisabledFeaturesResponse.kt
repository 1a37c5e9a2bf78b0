/*
 * Holds the list of disabled features sent by the server. The list is nullable, so an absent or
 * null disabledFeatures field stays null rather than becoming an empty list.
 */
package com.melsavia.bankpocztowy.data.disabled.feature.network

import com.melsavia.bankpocztowy.domain.disabled.feature.data.Feature
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MoshiDisabledFeaturesResponse(
    val disabledFeatures: List<Feature>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoshiDisabledFeaturesResponse) return false

        if (disabledFeatures != other.disabledFeatures) return false

        return true
    }

    /**
     * A null list hashes to 0, matching equals, which treats two null lists as equal.
     */
    override fun hashCode(): Int {
        return disabledFeatures?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MoshiDisabledFeaturesResponse(disabledFeatures=$disabledFeatures)"
    }
}
