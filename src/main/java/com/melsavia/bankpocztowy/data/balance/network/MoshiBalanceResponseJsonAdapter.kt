/*
 * Converts MoshiBalanceResponse to and from JSON by handing each of its three keys to an adapter
 * obtained from the Moshi instance, so the nested amount, percentage and type parsing happens
 * there. fromJson skips unknown keys and accepts balanceAmount and balancePercentage as absent or
 * null, leaving them null. balanceType must be present and non-null. toJson writes all three keys
 * in a fixed order.
 */
package com.melsavia.bankpocztowy.data.balance.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.balance.data.BalanceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class MoshiBalanceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiBalanceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("balanceAmount", "balancePercentage", "balanceType")

    private val balanceAmountAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter(MoshiAmount::class.java, emptySet(), "balanceAmount")

    private val balancePercentageAdapter: JsonAdapter<MoshiBalancePercentage?> = moshi.adapter(MoshiBalancePercentage::class.java, emptySet(), "balancePercentage")

    private val balanceTypeAdapter: JsonAdapter<BalanceType> = moshi.adapter(BalanceType::class.java, emptySet(), "balanceType")

    override fun fromJson(reader: JsonReader): MoshiBalanceResponse {
        var balanceAmount: MoshiAmount? = null
        var balancePercentage: MoshiBalancePercentage? = null
        var balanceType: BalanceType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike balanceType, these two results are stored without a null check, so a null
                // from either adapter is kept.
                0 -> balanceAmount = balanceAmountAdapter.fromJson(reader)
                1 -> balancePercentage = balancePercentageAdapter.fromJson(reader)
                // A null here throws at once, while a missing key is caught only after the loop by
                // missingProperty.
                2 -> balanceType = balanceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balanceType", "balanceType", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiBalanceResponse(
                balanceAmount = balanceAmount,
                balancePercentage = balancePercentage,
                balanceType = balanceType ?: throw Util.missingProperty("balanceType", "balanceType", reader)
        )
    }

    /**
     * A null value is rejected outright, and wrapping this adapter with nullSafe handles null
     * before it reaches here.
     */
    override fun toJson(writer: JsonWriter, value: MoshiBalanceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balanceAmount")
        balanceAmountAdapter.toJson(writer, value.balanceAmount)
        writer.name("balancePercentage")
        balancePercentageAdapter.toJson(writer, value.balancePercentage)
        writer.name("balanceType")
        balanceTypeAdapter.toJson(writer, value.balanceType)
        writer.endObject()
    }

    /**
     * 42 is the length of the text: 21 for the prefix, 20 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("MoshiBalanceResponse").append(')')
        }
}
