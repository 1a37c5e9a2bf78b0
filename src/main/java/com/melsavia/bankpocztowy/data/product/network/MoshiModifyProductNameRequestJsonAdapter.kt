/*
 * Converts a MoshiModifyProductNameRequest to and from a JSON object with a single productName
 * key. The nested value is handed to the adapter Moshi supplies for MoshiProductName. Reading
 * needs that key to be present and non-null, and writing rejects a null request.
 */
package com.melsavia.bankpocztowy.data.product.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MoshiModifyProductNameRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiModifyProductNameRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productName")
    
    private val productNameAdapter: JsonAdapter<MoshiProductName> =
            moshi.adapter<MoshiProductName>(MoshiProductName::class.java, emptySet(), "productName")
    
    /**
     * Capacity 51 is the exact result length: 21 characters of prefix, 29 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("MoshiModifyProductNameRequest").append(')')
        }
    
    override fun fromJson(reader: JsonReader): MoshiModifyProductNameRequest {
        var productName: MoshiProductName? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for productName throws at once. If the key repeats, the later value
                // overwrites the earlier one.
                0 -> productName = productNameAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("productName", "productName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so an object without productName fails only once the
        // whole object has been read.
        return MoshiModifyProductNameRequest(
            productName = productName ?: throw Util.missingProperty("productName", "productName",
                reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: MoshiModifyProductNameRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productName")
        productNameAdapter.toJson(writer, value_.productName)
        writer.endObject()
    }
}
