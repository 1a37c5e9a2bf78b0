/*
 * Decodes and encodes MoshiPushSaveCounterpartyResponse as a JSON object, using one shared String
 * adapter for the three text fields plus separate adapters for ResultStatus and the blockade flag.
 * fromJson starts all fields at null and sets only those present, skipping unrecognised keys, so
 * no field is required. toJson writes the five keys in declaration order.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MoshiPushSaveCounterpartyResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPushSaveCounterpartyResponse>() {
    /**
     * The order of these names fixes the indices matched in fromJson: 0 id, 1 message, 2
     * resultStatus, 3 isBlockadeWarn, 4 counterpartyId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "message", "resultStatus", "isBlockadeWarn", "counterpartyId"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val resultStatusAdapter: JsonAdapter<ResultStatus?> =
        moshi.adapter(ResultStatus::class.java, emptySet(), "resultStatus")

    /**
     * javaObjectType requests the boxed java.lang.Boolean rather than primitive boolean, so the
     * adapter can carry a missing or null flag.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBlockadeWarn")

    public override fun fromJson(reader: JsonReader): MoshiPushSaveCounterpartyResponse {
        var id: String? = null
        var message: String? = null
        var resultStatus: ResultStatus? = null
        var isBlockadeWarn: Boolean? = null
        var counterpartyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one; for example two
            // "message" entries leave only the second.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                2 -> resultStatus = resultStatusAdapter.fromJson(reader)
                3 -> isBlockadeWarn = booleanAdapter.fromJson(reader)
                4 -> counterpartyId = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the closing brace is consumed before the object is
        // built.
        reader.endObject()
        return MoshiPushSaveCounterpartyResponse(
            id = id,
            message = message,
            resultStatus = resultStatus,
            isBlockadeWarn = isBlockadeWarn,
            counterpartyId = counterpartyId
        )
    }

    /**
     * A null argument is rejected instead of being written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value: MoshiPushSaveCounterpartyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("resultStatus")
        resultStatusAdapter.toJson(writer, value.resultStatus)
        writer.name("isBlockadeWarn")
        booleanAdapter.toJson(writer, value.isBlockadeWarn)
        writer.name("counterpartyId")
        stringAdapter.toJson(writer, value.counterpartyId)
        writer.endObject()
    }

    public override fun toString(): String =
        "GeneratedJsonAdapter(MoshiPushSaveCounterpartyResponse)"
}
