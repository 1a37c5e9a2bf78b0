/*
 * Converts PushOrderResponseData to and from a JSON object with the four names id, message,
 * resultStatus and isBlockadeWarn. Reading matches each name against a prebuilt options table and
 * passes the value to a per-type adapter taken from the Moshi instance at construction. Any of the
 * four names that is absent leaves its property null. Writing emits all four names in a fixed
 * order and refuses a null value.
 */
package com.melsavia.bankpocztowy.data.order.network

import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushOrderResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushOrderResponseData>() {

    /**
     * The index of each name here is the branch number that selectName returns in fromJson (0 id,
     * 1 message, 2 resultStatus, 3 isBlockadeWarn), so reordering this list remaps the fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "message", "resultStatus", "isBlockadeWarn")

    /**
     * One String adapter serves both id and message.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val resultStatusAdapter: JsonAdapter<ResultStatus> =
        moshi.adapter(ResultStatus::class.java, emptySet(), "resultStatus")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be read into the nullable
     * property instead of needing a primitive.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBlockadeWarn")

    override fun fromJson(reader: JsonReader): PushOrderResponseData {
        var id: String? = null
        var message: String? = null
        var resultStatus: ResultStatus? = null
        var isBlockadeWarn: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                2 -> resultStatus = resultStatusAdapter.fromJson(reader)
                3 -> isBlockadeWarn = booleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for a name not in options; skipping both the name and
                    // its value keeps the reader positioned on the next name, so extra server
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushOrderResponseData(
            id = id,
            message = message,
            resultStatus = resultStatus,
            isBlockadeWarn = isBlockadeWarn
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushOrderResponseData?) {
        if (value_ == null) {
            // This adapter does not accept a null value; wrapping it with nullSafe makes Moshi
            // write a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("resultStatus")
        resultStatusAdapter.toJson(writer, value_.resultStatus)
        writer.name("isBlockadeWarn")
        booleanAdapter.toJson(writer, value_.isBlockadeWarn)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PushOrderResponseData)"
}
