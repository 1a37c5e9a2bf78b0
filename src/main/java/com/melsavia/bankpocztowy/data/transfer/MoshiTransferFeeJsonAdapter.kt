/*
 * Converts MoshiTransferFee to and from a JSON object keyed "amount" and "kind", passing each
 * value to Moshi's adapter for its type. Reading accepts the keys in any order and skips unknown
 * ones, while writing always emits both keys, amount first.
 */
package com.melsavia.bankpocztowy.data.transfer

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.transfer.enums.TransferFeeKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiTransferFeeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiTransferFee>() {
    /**
     * The positions here are the indexes that selectName returns (amount 0, kind 1), so any
     * reordering must be matched in the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("amount", "kind")

    private val amountAdapter: JsonAdapter<MoshiAmount> =
        moshi.adapter(MoshiAmount::class.java, emptySet(), "amount")

    private val kindAdapter: JsonAdapter<TransferFeeKind> =
        moshi.adapter(TransferFeeKind::class.java, emptySet(), "kind")

    override fun fromJson(reader: JsonReader): MoshiTransferFee {
        // A key absent from the JSON leaves its field null, and a repeated key keeps its last
        // value.
        var amount: MoshiAmount? = null
        var kind: TransferFeeKind? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> kind = kindAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1, selectName consumes nothing, so the name is skipped first and then
                    // its whole value, including any nested content.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiTransferFee(amount, kind)
    }

    override fun toJson(
        writer: JsonWriter,
        value: MoshiTransferFee?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MoshiTransferFee)"
    }
}
