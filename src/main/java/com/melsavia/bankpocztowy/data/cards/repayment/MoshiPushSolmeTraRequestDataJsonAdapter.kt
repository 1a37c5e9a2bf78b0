/*
 * Converts MoshiPushSolmeTraRequestData to and from a JSON object holding one required string key,
 * transferId, using a string adapter fetched once at construction. fromJson skips every other key
 * and throws when transferId is null or absent, and toJson writes just that key.
 */
package com.melsavia.bankpocztowy.data.cards.repayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPushSolmeTraRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPushSolmeTraRequestData>() {
    /**
     * With a single name, selectName returns 0 for transferId and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transferId")
    private val transferIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "transferId"
    )

    override fun toString(): String {
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("MoshiPushSolmeTraRequestData").append(')')
        }
    }

    /**
     * An object like {"transferId":"x","extra":1} yields transferId x, while {} passes the loop
     * and throws at missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): MoshiPushSolmeTraRequestData {
        var transferId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> transferId = transferIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "transferId", "transferId", reader
                    )
            }
        }
        reader.endObject()
        return MoshiPushSolmeTraRequestData(
            transferId = transferId ?: throw Util.missingProperty("transferId", "transferId",
                reader)
        )
    }

    /**
     * Null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, data: MoshiPushSolmeTraRequestData?) {
        if (data == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("transferId")
        transferIdAdapter.toJson(writer, data.transferId)
        writer.endObject()
    }
}
