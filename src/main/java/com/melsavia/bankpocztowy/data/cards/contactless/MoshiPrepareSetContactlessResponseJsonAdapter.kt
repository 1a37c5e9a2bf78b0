/*
 * Reads and writes MoshiPrepareSetContactlessResponse as a JSON object with the keys daySmsNumber,
 * isBlockadeWarn and order. Construction gets a delegate adapter per field from Moshi, including
 * the MoshiSetContactlessOrder adapter for the nested object, and fromJson and toJson share these.
 * Of the three fields, only daySmsNumber may be absent or null. The other two are enforced both
 * while reading and after the object closes.
 */
package com.melsavia.bankpocztowy.data.cards.contactless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPrepareSetContactlessResponseJsonAdapter : JsonAdapter<MoshiPrepareSetContactlessResponse> {
    constructor(moshi: Moshi) {
        this.options = JsonReader.Options.of("daySmsNumber", "isBlockadeWarn", "order")
        val emptySet = emptySet<Annotation>()
        // javaObjectType asks for the boxed Integer adapter, which matches the nullable Int?
        // field; Int::class.java would name the primitive type.
        this.daySmsNumberAdapter = moshi.adapter(Int::class.javaObjectType, emptySet,
            "daySmsNumber")
        this.blockadeWarnAdapter = moshi.adapter(Boolean::class.java, emptySet, "isBlockadeWarn")
        this.orderAdapter = moshi.adapter(MoshiSetContactlessOrder::class.java, emptySet, "order")
    }

    private val options: JsonReader.Options
    private val daySmsNumberAdapter: JsonAdapter<Int?>
    private val blockadeWarnAdapter: JsonAdapter<Boolean>
    private val orderAdapter: JsonAdapter<MoshiSetContactlessOrder>

    override fun fromJson(reader: JsonReader): MoshiPrepareSetContactlessResponse {
        reader.beginObject()
        var daySmsNumber: Int? = null
        var blockadeWarn: Boolean? = null
        var order: MoshiSetContactlessOrder? = null
        while (reader.hasNext()) {
            // Indexes follow the options order: 0 is daySmsNumber, 1 is isBlockadeWarn, 2 is
            // order, and -1 is anything else.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // There is no null check here, so an explicit null and a missing key both leave
                // daySmsNumber null.
                0 -> daySmsNumber = this.daySmsNumberAdapter.fromJson(reader)
                1 -> {
                    blockadeWarn = this.blockadeWarnAdapter.fromJson(reader)
                    if (blockadeWarn == null) {
                        throw Util.unexpectedNull("isBlockadeWarn", "isBlockadeWarn", reader)
                    }
                }
                2 -> {
                    // The nested object is parsed by the order adapter, so its own required-field
                    // errors surface from inside this loop.
                    order = this.orderAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Only the two required fields are checked. For example, isBlockadeWarn set to false plus
        // a valid order, with no daySmsNumber key, yields a response whose daySmsNumber is null.
        if (blockadeWarn == null) {
            throw Util.missingProperty("isBlockadeWarn", "isBlockadeWarn",
                reader)
        } else {
            if (order == null) {
                throw Util.missingProperty("order", "order", reader)
            } else {
                return MoshiPrepareSetContactlessResponse(daySmsNumber, blockadeWarn, order)
            }
        }
    }

    override fun toJson(writer: JsonWriter,
                     value: MoshiPrepareSetContactlessResponse?) {
        // Null values are refused here; wrap the adapter with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("daySmsNumber")
        // The key is written even when daySmsNumber is null, and the null is handed to the
        // delegate adapter.
        this.daySmsNumberAdapter.toJson(writer, value.daySmsNumber)
        writer.name("isBlockadeWarn")
        this.blockadeWarnAdapter.toJson(writer, value.isBlockadeWarn)
        writer.name("order")
        this.orderAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    override fun toString(): String {
        // 56 is the exact length: a 21-character prefix, a 34-character class name and one closing
        // parenthesis.
        val sb = StringBuilder(56)
        sb.append("GeneratedJsonAdapter(").append("MoshiPrepareSetContactlessResponse").append(')')
        return sb.toString()
    }
}
