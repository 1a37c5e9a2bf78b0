/*
 * Converts a product request JSON object with one required "productId" string to
 * MoshiProductRequest and back.
 */
package com.melsavia.bankpocztowy.data.product.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiProductRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiProductRequest>() {
    /**
     * selectName yields 0 for "productId" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId")

    private val productIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "productId")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MoshiProductRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): MoshiProductRequest {
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value is rejected immediately. If the key repeats, the last non-null
                // value wins.
                0 -> productId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so an object without productId, such as
        // {"id":"1"}, fails here as a missing property.
        return MoshiProductRequest(productId = productId ?: throw Util.missingProperty("productId",
                "productId", reader))
    }

    override fun toJson(writer: JsonWriter, value_: MoshiProductRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        // Writes the id through the same non-null String adapter used for reading.
        productIdAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }
}
