/*
 * Reads and writes the request object that carries productId. fromJson loops over the object's
 * keys and fills productId through a string adapter taken from the Moshi instance. It skips any
 * other key together with its value. toJson throws on a null request and otherwise writes one
 * productId entry. productId is required, so a null value or a missing key makes reading throw.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiGetAccountNrbRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiGetAccountNrbRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "productId")

    override fun fromJson(reader: JsonReader): MoshiGetAccountNrbRequest {
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null here throws at once, naming productId; if the key never appears, the
                // check after endObject throws instead.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                        "productId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiGetAccountNrbRequest(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiGetAccountNrbRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the text: 21 for the prefix, 25 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("MoshiGetAccountNrbRequest").append(')')
        }
}
