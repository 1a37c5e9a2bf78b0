/*
 * Converts ChangeLimitsPrepareResponse to and from a JSON object with the keys "order" and
 * "violations". Only order is required: if it is absent or null, reading fails. violations is
 * optional, and an absent key and a JSON null both leave it null, so after reading the two cases
 * can't be told apart. Unknown keys are skipped. toJson writes order first and then violations,
 * and hands the list adapter the value even when it is null.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChangeLimitsPrepareResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeLimitsPrepareResponse>() {
    /**
     * Index 0 is "order" and index 1 is "violations", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "violations")
    private val orderAdapter: JsonAdapter<ChangeLimitOrder> =
        moshi.adapter(ChangeLimitOrder::class.java, emptySet(), "order")
    /**
     * The nullable element type matches the nullable property; no null check is applied to this
     * key anywhere.
     */
    private val violationsAdapter: JsonAdapter<List<CardLimitsViolation>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CardLimitsViolation::class.java
        ), emptySet(), "violations"
    )

    override fun fromJson(reader: JsonReader): ChangeLimitsPrepareResponse {
        var order: ChangeLimitOrder? = null
        var violations: List<CardLimitsViolation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null order is rejected at once, before the rest of the object is read.
                0 -> order = orderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order", "order", reader)
                // With no null check here, {"violations":null} gives the same result as leaving
                // the key out.
                1 -> violations = violationsAdapter.fromJson(reader)
                -1 -> {
                    // Name and value are both skipped so that an unknown key, even one holding a
                    // nested structure, doesn't shift the reader.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only order is checked for absence; e.g. {"order":{…}} yields a response whose violations
        // is null.
        return ChangeLimitsPrepareResponse(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            violations = violations,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeLimitsPrepareResponse?) {
        // Writing a null response is refused; wrap the adapter in nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("violations")
        violationsAdapter.toJson(writer, value_.violations)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 = 21-character prefix + 27 for "ChangeLimitsPrepareResponse" + 1 for the parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("ChangeLimitsPrepareResponse").append(')')
        }
    }
}
