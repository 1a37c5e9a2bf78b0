/*
 * Converts GetCardLimitsRequest to and from a JSON object with one required string key,
 * "productId". fromJson skips any other key and fails if productId is null or absent. toJson
 * writes the single key. With only one known name, selectName yields only 0 or -1.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetCardLimitsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetCardLimitsRequest>() {
    /**
     * The only known name, so every other key reaches the -1 branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId")
    private val productIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    override fun fromJson(reader: JsonReader): GetCardLimitsRequest {
        // Stays null until the key is read, which is how absence is detected after the loop.
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"productId":null} fails here instead of producing an empty request.
                0 -> productId = productIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "productId", reader)
                -1 -> {
                    // Skipping the name and then the value keeps the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} or {"other":1} reaches this line with productId still null and fails
        // with a missing-property error.
        return GetCardLimitsRequest(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetCardLimitsRequest?) {
        // Null is not written as JSON null unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 = 21-character prefix + 20 for "GetCardLimitsRequest" + 1 for the parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("GetCardLimitsRequest").append(')')
        }
    }
}
