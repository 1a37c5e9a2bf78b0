/*
 * Holds four required fields of a category entry; VehicleCategoryJsonAdapter rejects JSON that
 * leaves out or nulls any of them.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehicleCategory(
    val id: Int,
    val name: String,
    val description: String,
    val active: Boolean
) : Serializable
