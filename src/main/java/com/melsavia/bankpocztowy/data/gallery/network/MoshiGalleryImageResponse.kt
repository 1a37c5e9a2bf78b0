package com.melsavia.bankpocztowy.data.gallery.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * image is required; a response without it, or with it null, fails to parse.
 */
@JsonClass(generateAdapter = true)
data class MoshiGalleryImageResponse(
    @Json(name = "image") val image: MoshiGalleryImage
)
