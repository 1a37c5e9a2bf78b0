/*
 * Reads and writes MoshiHoldsSummaryData as a JSON object with keys benefit, remit and balance,
 * all through one shared MoshiAmount adapter. fromJson walks the object once, stores each
 * recognised key into a local and skips unknown keys. Only after endObject does it check that all
 * three keys were seen. A JSON null for any of the three throws right away, while an absent key
 * throws once the object is closed. toJson writes the three keys in fixed order.
 */
package com.melsavia.bankpocztowy.data.holds

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MoshiHoldsSummaryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiHoldsSummaryData>() {
    /**
     * Indices returned by selectName follow this order: 0 benefit, 1 remit, 2 balance.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("benefit", "remit", "balance")
    private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter(MoshiAmount::class.java,
        emptySet(), "benefit")

    override fun fromJson(reader: JsonReader): MoshiHoldsSummaryData {
        reader.beginObject()
        var benefit: MoshiAmount? = null
        var remit: MoshiAmount? = null
        var balance: MoshiAmount? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    benefit = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("benefit",
                            "benefit", reader)
                }
                1 -> {
                    remit = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remit", "remit",
                            reader)
                }
                2 -> {
                    balance = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
                            "balance", reader)
                }
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is detected here, after the whole object has been consumed.
        return MoshiHoldsSummaryData(
                benefit = benefit ?: throw Util.missingProperty("benefit", "benefit", reader),
                remit = remit ?: throw Util.missingProperty("remit", "remit", reader),
                balance = balance ?: throw Util.missingProperty("balance", "balance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiHoldsSummaryData?) {
        if (value == null) {
            // Null is rejected rather than written; callers needing null output must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("benefit")
        amountAdapter.toJson(writer, value.benefit)
        writer.name("remit")
        amountAdapter.toJson(writer, value.remit)
        writer.name("balance")
        amountAdapter.toJson(writer, value.balance)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("MoshiHoldsSummaryData").append(')')
        }
}
