/*
 * Converts product name JSON to MoshiProductName and back, and requires every property. fromJson
 * rejects an explicit null as soon as it is read. After the object closes, it rejects any property
 * that never appeared. Both kinds of gap raise an error that names the property.
 */
package com.melsavia.bankpocztowy.data.product.network

import com.melsavia.bankpocztowy.domain.product.data.ProductNameType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiProductNameJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiProductName>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "name", "type")

    /**
     * Shared by productId and name because both are non-null Strings. The "productId" label only
     * names the property in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    private val typeAdapter: JsonAdapter<ProductNameType> =
            moshi.adapter(ProductNameType::class.java, emptySet(), "type")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MoshiProductName").append(')')
    }

    override fun fromJson(reader: JsonReader): MoshiProductName {
        var productId: String? = null
        var name: String? = null
        var type: ProductNameType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For example, {"productId":null} fails here with an unexpected-null error, while
                // {} gets past the loop and fails below as a missing property.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()
        // The checks run in declaration order, so when several properties are missing the error
        // reports productId first.
        return MoshiProductName(productId = productId ?: throw Util.missingProperty("productId", "productId", reader), name = name ?: throw Util.missingProperty("name", "name", reader), type = type ?: throw Util.missingProperty("type", "type", reader))
    }

    override fun toJson(writer: JsonWriter, value_: MoshiProductName?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
