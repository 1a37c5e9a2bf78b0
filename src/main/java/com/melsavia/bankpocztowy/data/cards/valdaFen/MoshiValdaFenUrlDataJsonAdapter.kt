/*
 * Reads and writes MoshiValdaFenUrlData as a JSON object whose only recognised key is redirectUrl.
 * fromJson ignores every other key and requires redirectUrl to be present and non-null. toJson
 * writes redirectUrl back as the object's single key.
 */
package com.melsavia.bankpocztowy.data.cards.valdaFen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class MoshiValdaFenUrlDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiValdaFenUrlData>() {
    /**
     * With a single name, selectName yields 0 for redirectUrl and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "redirectUrl"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "redirectUrl"
    )
    override fun fromJson(reader: JsonReader): MoshiValdaFenUrlData {
        reader.beginObject()
        var redirectUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For the input {"redirectUrl": null} this throws; for {} the missing-property
                // error is thrown after endObject instead.
                0 -> redirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUrl",
                    "redirectUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiValdaFenUrlData(
            redirectUrl = redirectUrl ?: throw Util.missingProperty("redirectUrl",
                "redirectUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiValdaFenUrlData?) {
        // Passing null throws, so callers that need nullable output must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirectUrl")
        stringAdapter.toJson(writer, value.redirectUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("MoshiValdaFenUrlData").append(')') }
}
