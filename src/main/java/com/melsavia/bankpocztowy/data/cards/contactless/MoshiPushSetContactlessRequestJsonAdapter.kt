/*
 * Serializes MoshiPushSetContactlessRequest as a JSON object holding the nested order and a
 * password string, and parses it back. The constructor fills the key table and two delegate
 * adapters from Moshi, and both directions reuse them. Both fields are required: a JSON null fails
 * during the loop, a missing key fails after the object is closed, and unknown keys are skipped.
 */
package com.melsavia.bankpocztowy.data.cards.contactless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPushSetContactlessRequestJsonAdapter : JsonAdapter<MoshiPushSetContactlessRequest> {
    constructor(moshi: Moshi) {
        // selectName maps order to 0 and password to 1, following this list; unmatched keys give
        // -1.
        this.options = JsonReader.Options.of("order", "password")
        val emptySet = emptySet<Annotation>()
        this.orderAdapter = moshi.adapter(MoshiSetContactlessOrder::class.java, emptySet, "order")
        this.passwordAdapter = moshi.adapter(String::class.java, emptySet, "password")
    }

    private val options: JsonReader.Options
    private val orderAdapter: JsonAdapter<MoshiSetContactlessOrder>
    private val passwordAdapter: JsonAdapter<String>

    override fun fromJson(reader: JsonReader): MoshiPushSetContactlessRequest {
        reader.beginObject()
        var order: MoshiSetContactlessOrder? = null
        var password: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Delegates to the MoshiSetContactlessOrder adapter, which consumes the whole
                    // nested object.
                    order = this.orderAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                1 -> {
                    password = this.passwordAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If neither key is present, order is reported, because it is checked first.
        if (order == null) {
            throw Util.missingProperty("order", "order", reader)
        } else {
            if (password == null) {
                throw Util.missingProperty("password", "password", reader)
            } else {
                return MoshiPushSetContactlessRequest(order, password)
            }
        }
    }

    override fun toJson(writer: JsonWriter,
                     value: MoshiPushSetContactlessRequest?) {
        // Throws rather than emitting null; callers who need nulls must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written as order and then password, whatever order they had in parsed
        // input.
        writer.name("order")
        this.orderAdapter.toJson(writer, value.order)
        writer.name("password")
        this.passwordAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 equals the 21 prefix characters plus the 30-character class name plus the closing
        // parenthesis.
        val sb = StringBuilder(52)
        sb.append("GeneratedJsonAdapter(").append("MoshiPushSetContactlessRequest").append(')')
        return sb.toString()
    }
}
