/*
 * Holds one gallery image's identifier, path and URL, each optional and mapped to the JSON key of
 * the same name.
 */
package com.melsavia.bankpocztowy.data.gallery.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiGalleryImage(
    @Json(name = "imageId") val imageId: String?,
    @Json(name = "path") val path: String?,
    @Json(name = "url") val url: String?
)
