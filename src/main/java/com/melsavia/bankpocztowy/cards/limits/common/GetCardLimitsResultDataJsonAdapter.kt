/*
 * Converts GetCardLimitsResultData to and from a JSON object with one required key, "limits",
 * holding a list of APICardLimit. The list and its elements are handled by an adapter built from
 * the parameterized List<APICardLimit> type. Reading fails if limits is absent or null. An empty
 * array is accepted and gives an empty list. Unknown keys are skipped, and toJson writes just the
 * one key.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetCardLimitsResultDataJsonAdapter(moshi: Moshi) : JsonAdapter<GetCardLimitsResultData>() {
    /**
     * With one name listed, selectName returns 0 for "limits" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("limits")
    /**
     * The parameterized type makes Moshi route each array element through its APICardLimit
     * adapter.
     */
    private val limitsAdapter: JsonAdapter<List<APICardLimit>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            APICardLimit::class.java
        ), emptySet(), "limits"
    )

    override fun fromJson(reader: JsonReader): GetCardLimitsResultData {
        // Null here after the loop means the key never appeared, because a null value is rejected
        // when read.
        var limits: List<APICardLimit>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for the list is an error, while [] passes as an empty
                // list.
                0 -> limits =
                    limitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "limits", "limits",
                        reader
                    )
                -1 -> {
                    // Extra keys in the response are dropped, including any nested content.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after the whole object has been consumed.
        return GetCardLimitsResultData(
            limits = limits ?: throw Util.missingProperty(
                "limits", "limits", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetCardLimitsResultData?) {
        // The adapter itself won't write null; callers wrap it with nullSafe() to do so.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limits")
        limitsAdapter.toJson(writer, value_.limits)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 = 21-character prefix + 23 for "GetCardLimitsResultData" + 1 for the parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("GetCardLimitsResultData").append(')')
        }
    }
}
