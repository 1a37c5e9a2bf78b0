/*
 * Moshi adapter converting ProductGroupType by its exact constant name.
 */
package com.melsavia.bankpocztowy.retrofit

import com.melsavia.bankpocztowy.domain.product.data.ProductGroupType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ProductGroupTypeAdapter {

    @FromJson
    fun fromJson(string: String): ProductGroupType {
        // Any name that matches no constant, including one in a different case, falls back to
        // UNKNOWN_GROUP_TYPE instead of failing the whole parse.
        return try {
            ProductGroupType.valueOf(string)
        } catch (e: Exception) {
            null
        } ?: ProductGroupType.UNKNOWN_GROUP_TYPE
    }

    @ToJson
    fun toJson(value: ProductGroupType): String {
        return value.name
    }

}
