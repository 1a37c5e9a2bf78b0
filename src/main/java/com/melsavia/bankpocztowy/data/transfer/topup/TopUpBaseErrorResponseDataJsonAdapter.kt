/*
 * Parses top-up error bodies, passing errorCode to an ErrorCode adapter and the nested "data"
 * object to a TopUpErrorResponseData adapter. Both keys are required: an explicit null throws in
 * the loop, and absence throws after endObject.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.domain.ErrorCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopUpBaseErrorResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopUpBaseErrorResponseData>() {
    /**
     * Index 0 is errorCode and index 1 is data, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "data")

    private val errorCodeAdapter: JsonAdapter<ErrorCode> =
        moshi.adapter<ErrorCode>(ErrorCode::class.java, emptySet(), "errorCode")

    private val dataAdapter: JsonAdapter<TopUpErrorResponseData> =
        moshi.adapter<TopUpErrorResponseData>(TopUpErrorResponseData::class.java, emptySet(),
            "data")

    override fun fromJson(reader: JsonReader): TopUpBaseErrorResponseData {
        var errorCode: ErrorCode? = null
        // The local is data_ while the JSON key is "data", so the error helpers get "data_" as the
        // property name and "data" as the JSON name.
        var data_: TopUpErrorResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorCode = errorCodeAdapter.fromJson(reader)
                    if (errorCode == null) {
                        throw Util.unexpectedNull("errorCode", "errorCode", reader)
                    }
                }
                1 -> {
                    // dataAdapter consumes the whole nested object, leaving the reader at this
                    // object's next key.
                    data_ = dataAdapter.fromJson(reader)
                    if (data_ == null) throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (errorCode == null) {
            throw Util.missingProperty("errorCode", "errorCode", reader)
        }
        if (data_ == null) throw Util.missingProperty("data_", "data", reader)
        return TopUpBaseErrorResponseData(
            errorCode = errorCode,
            data = data_
        )
    }

    /**
     * After rejecting null, this writes errorCode and then the nested data object through
     * dataAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: TopUpBaseErrorResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        errorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 21 + 26 + 1 = 48 characters, the builder's capacity.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("TopUpBaseErrorResponseData").append(')')
        }
}
