/*
 * Converts MoshiPushTransferOrderResponse to and from JSON with Moshi. It uses four delegate
 * adapters, resolved once in the constructor and shared between fields of the same type. fromJson
 * accepts keys in any order and ignores unknown ones; it never fails on a missing key, because
 * every property is nullable. toJson writes all six keys in a fixed order.
 */
package com.melsavia.bankpocztowy.data.transfer.order.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiPushTransferOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPushTransferOrderResponse>() {
    /**
     * selectName returns a key's position in this list, and the numbered branches in fromJson
     * match on it. Renaming or reordering keys means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "resultStatus",
        "isBlockadeWarn", "balance", "amount")

    /**
     * Used for both id and message.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val resultStatusAdapter: JsonAdapter<ResultStatus?> =
        moshi.adapter(ResultStatus::class.java, emptySet(), "resultStatus")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isBlockadeWarn")

    /**
     * Used for both balance and amount.
     */
    private val amountAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter(MoshiAmount::class.java,
        emptySet(), "balance")

    /**
     * With no required field, an empty object {} gives a response whose six fields are all null. A
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): MoshiPushTransferOrderResponse {
        var id: String? = null
        var message: String? = null
        var resultStatus: ResultStatus? = null
        var isBlockadeWarn: Boolean? = null
        var balance: MoshiAmount? = null
        var amount: MoshiAmount? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                2 -> resultStatus = resultStatusAdapter.fromJson(reader)
                3 -> isBlockadeWarn = booleanAdapter.fromJson(reader)
                4 -> balance = amountAdapter.fromJson(reader)
                5 -> amount = amountAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name has to be skipped before its value, because selectName
                    // leaves it unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiPushTransferOrderResponse(
            id = id,
            message = message,
            resultStatus = resultStatus,
            isBlockadeWarn = isBlockadeWarn,
            balance = balance,
            amount = amount
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiPushTransferOrderResponse?) {
        // A null value throws instead of being written as a JSON null. Wrap this adapter with
        // nullSafe() to write nullable values.
        if (value_ == null) {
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
        writer.name("balance")
        amountAdapter.toJson(writer, value_.balance)
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    /**
     * The capacity of 52 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 30 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("MoshiPushTransferOrderResponse")
            .append(')')
    }
}
