/*
 * Converts OfferListItem to and from a JSON object with the keys text, iconResId and type, handing
 * each value to an adapter that the Moshi instance supplies. Reading walks the object's keys in
 * any order, collects the three fields into nullable locals, and builds the item only after the
 * closing brace. Writing emits the keys in a fixed order.
 */
package com.melsavia.bankpocztowy.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OfferListItemJsonAdapter(moshi: Moshi) : JsonAdapter<OfferListItem>() {
    /**
     * The position in this list is the index that selectName returns, so the when branches 0, 1
     * and 2 must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "iconResId", "type")

    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    /**
     * The primitive int class is requested, and the !! cannot fail because Int has a primitive
     * type.
     */
    private val iconResIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "iconResId")
    private val typeAdapter: JsonAdapter<OfferType> = moshi.adapter(OfferType::class.java, emptySet(), "type")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OfferListItem").append(')')
    }

    override fun fromJson(reader: JsonReader): OfferListItem {
        var text: String? = null
        var iconResId: Int? = null
        var type: OfferType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any key throws at once, while a key that never appears
                // is reported after the loop by missingProperty. A repeated key keeps its last
                // value.
                0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> iconResId = iconResIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconResId", "iconResId", reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OfferListItem(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            iconResId = iconResId ?: throw Util.missingProperty("iconResId", "iconResId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OfferListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("iconResId")
        iconResIdAdapter.toJson(writer, value_.iconResId)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
