/*
 * Converts a MoshiCardDetailsRequest to and from a JSON object whose single field, productId, must
 * be a non-null string. Reading accepts the key anywhere among others and drops unknown keys, and
 * writing always emits productId.
 */
package com.melsavia.bankpocztowy.data.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class MoshiCardDetailsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiCardDetailsRequest>() {
    /**
     * Matches incoming key names by position, so index 0 in fromJson means productId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId")
    private val productIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "productId")

    override fun fromJson(reader: JsonReader): MoshiCardDetailsRequest {
        reader.beginObject()
        var productId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key only fails after
                // the object is closed; if the key repeats, the last value wins.
                0 -> productId = productIdAdapter.fromJson(reader)
                   ?: throw Util.unexpectedNull("productId", "productId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiCardDetailsRequest(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiCardDetailsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value.productId)
        writer.endObject()
    }

    /**
     * The capacity 45 is the label's exact length: 21 for the prefix, 23 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MoshiCardDetailsRequest").append(')') }
}
