/*
 * Reads and writes MoshiTransactionLimitsOrder as a JSON object with a single required limits
 * array, delegating elements to the List<MoshiTransactionLimit> adapter obtained from Moshi. Only
 * limits is read or written; the order's type never appears in the JSON.
 */
package com.melsavia.bankpocztowy.data.limits.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class MoshiTransactionLimitsOrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiTransactionLimitsOrder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("limits")
    /**
     * Types.newParameterizedType builds List<MoshiTransactionLimit> so Moshi resolves an
     * element-aware list adapter.
     */
    private val limitsAdapter: JsonAdapter<List<MoshiTransactionLimit>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MoshiTransactionLimit::class.java), emptySet(), "limits")

    override fun fromJson(reader: JsonReader): MoshiTransactionLimitsOrder {
        reader.beginObject()
        var limits: List<MoshiTransactionLimit>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null array throws immediately; an empty array is accepted.
                    limits = limitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limits",
                            "limits", reader)
                }
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent limits key throws here, after the object is closed.
        return MoshiTransactionLimitsOrder(
                limits = limits ?: throw Util.missingProperty("limits", "limits", reader)
        )
    }

    override fun toJson(writer: JsonWriter, order: MoshiTransactionLimitsOrder?) {
        if (order == null) {
            // Null orders are rejected; wrap with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("limits")
        limitsAdapter.toJson(writer, order.limits)
        writer.endObject()
    }

    /**
     * Capacity 49 matches the output length exactly.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("MoshiTransactionLimitsOrder").append(')')
        }
}
