/*
 * Converts ChangeLimitsPushResult to and from a JSON object holding two required booleans,
 * "blockadeWarn" and "signed". One Boolean adapter is shared by both keys. Boxed locals let a
 * missing key be told apart from false. Unknown keys are skipped. The result is built from
 * positional arguments, so their order must follow the constructor's parameter order.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeLimitsPushResultJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeLimitsPushResult>() {
    /**
     * Index 0 is "blockadeWarn" and index 1 is "signed".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("blockadeWarn", "signed")
    /**
     * This single Boolean adapter is reused for "signed" as well, since both values have the same
     * type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "blockadeWarn")

    override fun fromJson(reader: JsonReader): ChangeLimitsPushResult {
        // Boolean? rather than Boolean, so "not seen" is null and stays distinct from a real
        // false.
        var blockadeWarn: Boolean? = null
        var signed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected for either flag; only true or false is accepted.
                0 -> blockadeWarn = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("blockadeWarn", "blockadeWarn", reader)
                1 -> signed =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "signed", "signed",
                        reader
                    )
                -1 -> {
                    // Unknown keys are consumed with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and both are Boolean, so swapping the two expressions would
        // still compile but would silently exchange the flags.
        return ChangeLimitsPushResult(
            blockadeWarn ?: throw Util.missingProperty(
                "blockadeWarn", "blockadeWarn",
                reader
            ),
            signed ?: throw Util.missingProperty("signed", "signed", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeLimitsPushResult?) {
        // A null result can't be written; wrap the adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blockadeWarn")
        booleanAdapter.toJson(writer, value_.blockadeWarn)
        writer.name("signed")
        booleanAdapter.toJson(writer, value_.signed)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 = 21 for the prefix + 22 for "ChangeLimitsPushResult" + 1 for the parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("ChangeLimitsPushResult").append(')')
        }
    }
}
