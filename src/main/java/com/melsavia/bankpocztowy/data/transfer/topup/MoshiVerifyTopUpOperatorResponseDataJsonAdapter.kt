/*
 * Reads and writes MoshiVerifyTopUpOperatorResponseData with no required fields. Either key may be
 * absent or null, unknown keys are skipped, and nothing throws for missing data.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.domain.transfer.topup.PrepaidStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiVerifyTopUpOperatorResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiVerifyTopUpOperatorResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("operatorCode", "prepaidStatus")

    private val operatorCodeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "operatorCode")

    /**
     * Declared non-null, but its result lands in a nullable local with no check, so prepaidStatus
     * can still end up null.
     */
    private val prepaidStatusAdapter: JsonAdapter<PrepaidStatus> =
        moshi.adapter<PrepaidStatus>(PrepaidStatus::class.java, emptySet(), "prepaidStatus")

    override fun fromJson(reader: JsonReader): MoshiVerifyTopUpOperatorResponseData {
        var operatorCode: String? = null
        var prepaidStatus: PrepaidStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Absent keys leave the locals null. For example, {"operatorCode":"X"} yields a
                // null prepaidStatus, which toOperatorVerification later turns into
                // PrepaidStatus.OK.
                0 -> operatorCode = operatorCodeAdapter.fromJson(reader)
                1 -> prepaidStatus = prepaidStatusAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiVerifyTopUpOperatorResponseData(
            operatorCode = operatorCode,
            prepaidStatus = prepaidStatus
        )
    }

    /**
     * Only a null top-level value is rejected. Both keys are always written, and a null property
     * value is passed to its adapter as is.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiVerifyTopUpOperatorResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operatorCode")
        operatorCodeAdapter.toJson(writer, value_.operatorCode)
        writer.name("prepaidStatus")
        prepaidStatusAdapter.toJson(writer, value_.prepaidStatus)
        writer.endObject()
    }

    /**
     * 21 + 36 + 1 = 58 characters sets the capacity.
     */
    override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(").append("MoshiVerifyTopUpOperatorResponseData").append(
                ')'
            )
        }
}
