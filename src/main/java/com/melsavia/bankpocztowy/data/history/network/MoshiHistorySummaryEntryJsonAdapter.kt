/*
 * Converts a JSON object holding three amounts, balance, benefit and remit, to and from
 * MoshiHistorySummaryEntry, with a single amount adapter from Moshi doing each value. Reading
 * matches each key against a fixed option list, skips unknown keys, and rejects both explicit
 * nulls and absent fields. Writing emits the three fields in a fixed order.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MoshiHistorySummaryEntryJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiHistorySummaryEntry>() {

    /**
     * The index order here (0 balance, 1 benefit, 2 remit) must match the branches in fromJson, so
     * reordering these names without the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("balance", "benefit", "remit")

    /**
     * One adapter, looked up with no qualifier annotations, serves all three fields because they
     * share the MoshiAmount type.
     */
    private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter(
        MoshiAmount::class.java,

        emptySet(),

        "balance"
    )

    override fun fromJson(reader: JsonReader): MoshiHistorySummaryEntry {
        reader.beginObject()

        var balance: MoshiAmount? = null
        var benefit: MoshiAmount? = null
        var remit: MoshiAmount? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    // Both the name and its value are skipped so the reader stays positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    balance = amountAdapter.fromJson(reader)
                    // This catches a key that is present but holds JSON null. An absent key is
                    // reported separately after the loop.
                    if (balance == null) {
                        throw Util.unexpectedNull("balance", "balance", reader)
                    }
                }

                1 -> {
                    benefit = amountAdapter.fromJson(reader)
                    if (benefit == null) {
                        throw Util.unexpectedNull("benefit", "benefit", reader)
                    }
                }

                2 -> {
                    remit = amountAdapter.fromJson(reader)
                    if (remit == null) {
                        throw Util.unexpectedNull("remit", "remit", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and is reported as missing. A
        // repeated key simply overwrites the earlier value.
        if (balance == null) {
            throw Util.missingProperty("balance", "balance", reader)
        }
        if (benefit == null) {
            throw Util.missingProperty("benefit", "benefit", reader)
        }
        if (remit == null) {
            throw Util.missingProperty("remit", "remit", reader)
        }

        return MoshiHistorySummaryEntry(balance, benefit, remit)
    }

    override fun toJson(writer: JsonWriter, value: MoshiHistorySummaryEntry?) {
        // A null entry is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException ("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("balance")
        amountAdapter.toJson(writer, value.balance)
        writer.name("benefit")
        amountAdapter.toJson(writer, value.benefit)
        writer.name("remit")
        amountAdapter.toJson(writer, value.remit)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(46)
            .append("GeneratedJsonAdapter(").append("MoshiHistorySummaryEntry").append(')')
            .toString()
    }
}
