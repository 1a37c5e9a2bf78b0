/*
 * Reads and writes MoshiTransferAdditionalInfo as a JSON object whose only known key is
 * "currentBundleSize", using Moshi's adapter for boxed Long. On reading, other keys are skipped;
 * on writing, that single key is always emitted.
 */
package com.melsavia.bankpocztowy.data.transfer.availability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiTransferAdditionalInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiTransferAdditionalInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currentBundleSize")

    /**
     * javaObjectType asks for java.lang.Long, the boxed type that matches the nullable Long?
     * field, rather than primitive long.
     */
    private val currentBundleSizeAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "currentBundleSize")

    override fun fromJson(reader: JsonReader): MoshiTransferAdditionalInfo {
        // Stays null when the key is missing, and if the key appears twice, the second value wins.
        var currentBundleSize: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currentBundleSize = currentBundleSizeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader just past this object for
        // whichever adapter called this one.
        reader.endObject()
        return MoshiTransferAdditionalInfo(currentBundleSize)
    }

    override fun toJson(
        writer: JsonWriter,
        value: MoshiTransferAdditionalInfo?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentBundleSize")
        currentBundleSizeAdapter.toJson(writer, value.currentBundleSize)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MoshiTransferAdditionalInfo)"
    }
}
