/*
 * Reads and writes MoshiPrepareRennoToResponse as a JSON object with daySmsNumber, isBlockadeWarn
 * and order. daySmsNumber is optional: fromJson accepts it as null or absent and passes the null
 * straight to the constructor. The other two keys still throw when null or absent.
 */
package com.melsavia.bankpocztowy.data.cards.restrict

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPrepareRennoToResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPrepareRennoToResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("daySmsNumber",
        "isBlockadeWarn", "order")
    /**
     * javaObjectType asks Moshi for the boxed Integer type, which is what lets fromJson store a
     * null for this key.
     */
    private val daySmsNumberAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "daySmsNumber")
    private val isBlockadeWarnAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "isBlockadeWarn")
    private val orderAdapter: JsonAdapter<MoshiRennoToOrder> = moshi.adapter(
        MoshiRennoToOrder::class.java,
        emptySet(), "order")

    override fun toString(): String {
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("MoshiPrepareRennoToResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MoshiPrepareRennoToResponse {
        var daySmsNumber: Int? = null
        var isBlockadeWarn: Boolean? = null
        var order: MoshiRennoToOrder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No null check: {"daySmsNumber":null} and a missing key both leave daySmsNumber
                // null.
                0 -> daySmsNumber = daySmsNumberAdapter.fromJson(reader)
                1 -> isBlockadeWarn = isBlockadeWarnAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isBlockadeWarn", "isBlockadeWarn", reader)
                2 -> order = orderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order", "order", reader)
            }
        }
        reader.endObject()
        // Only isBlockadeWarn and order go through missingProperty, so an object holding just
        // those two keys builds a response whose daySmsNumber is null.
        return MoshiPrepareRennoToResponse(
            daySmsNumber = daySmsNumber,
            isBlockadeWarn = isBlockadeWarn ?: throw Util.missingProperty("isBlockadeWarn",
                "isBlockadeWarn", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    /**
     * daySmsNumber is always named and handed to its adapter, even when null, so how a null count
     * appears in the output rests on that adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, response: MoshiPrepareRennoToResponse?) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("daySmsNumber")
        daySmsNumberAdapter.toJson(writer, response.daySmsNumber)
        writer.name("isBlockadeWarn")
        isBlockadeWarnAdapter.toJson(writer, response.isBlockadeWarn)
        writer.name("order")
        orderAdapter.toJson(writer, response.order)
        writer.endObject()
    }
}
