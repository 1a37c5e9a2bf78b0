/*
 * Reads and writes MoshiBlikLimitData as a JSON object with the keys code, value and maxValue.
 * fromJson collects each key into a nullable local, skips unknown keys, and builds the data class
 * after the object closes. code and value are required, while maxValue may be null or absent.
 * toJson emits all three keys in that order.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.blik.settings.BlikLimitType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiBlikLimitDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiBlikLimitData>() {

    private val options = JsonReader.Options.of("code", "value", "maxValue")

    private val codeAdapter =
        moshi.adapter<BlikLimitType>(BlikLimitType::class.java, emptySet(), "code")

    private val valueAdapter =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "value")

    /**
     * Requested with the boxed Int type, unlike valueAdapter, so a null maxValue can be read and
     * written.
     */
    private val maxValueAdapter =
        moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "maxValue")

    override fun fromJson(reader: JsonReader): MoshiBlikLimitData {
        var code: BlikLimitType? = null
        var value: Int? = null
        var maxValue: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                }
                1 -> {
                    value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__",
                        "value",
                        reader
                    )
                }
                // There is no null check here, so a JSON null and a missing maxValue both leave it
                // null in the result.
                2 -> {
                    maxValue = maxValueAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // code is checked before value, so an object lacking both reports code.
        return MoshiBlikLimitData(
            code ?: throw Util.missingProperty("code", "code", reader),
            value ?: throw Util.missingProperty("value__", "value", reader),
            maxValue
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiBlikLimitData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("maxValue")
        // A null maxValue is passed to the boxed adapter rather than skipped here.
        maxValueAdapter.toJson(writer, value.maxValue)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MoshiBlikLimitData)"
    }
}
