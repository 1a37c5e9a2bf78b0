/*
 * Reads and writes the two-flag additional data object by hand, matching keys against a prebuilt
 * options table. Reading keeps whichever of the two keys appear, in any order, and skips every
 * other key together with its value. Flags that are absent stay null, so an empty object {} gives
 * both flags null. Writing emits both keys in a fixed order and refuses a null object.
 */
package com.melsavia.bankpocztowy.data.disabled.module.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiGarmeRaAdditionalDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiGarmeRaAdditionalData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("zusNotActive", "blikNotActive")

    /**
     * One adapter serves both flags because they share the nullable Boolean type.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "zusNotActive")

    override fun fromJson(reader: JsonReader): MoshiGarmeRaAdditionalData {
        reader.beginObject()
        var zusNotActive: Boolean? = null
        var blikNotActive: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 and 1 must stay in the same
            // order as the names passed to Options.of.
            when (reader.selectName(options)) {
                0 -> zusNotActive = booleanAdapter.fromJson(reader)
                1 -> blikNotActive = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiGarmeRaAdditionalData(
            zusNotActive = zusNotActive,
            blikNotActive = blikNotActive
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiGarmeRaAdditionalData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zusNotActive")
        booleanAdapter.toJson(writer, value_.zusNotActive)
        writer.name("blikNotActive")
        booleanAdapter.toJson(writer, value_.blikNotActive)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("MoshiGarmeRaAdditionalData").append(')')
        }
}
