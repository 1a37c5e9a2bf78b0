/*
 * Reads and writes MoshiSavingEntry as a flat JSON object of nine keys, mapping each key to a
 * property through a nested adapter taken from Moshi when this adapter is built. fromJson starts
 * every field at null, fills whichever keys appear and skips unknown ones. It builds the entry
 * only once the object closes. toJson writes all nine keys in table order and refuses a null
 * entry. The four string fields share one String adapter.
 */
package com.melsavia.bankpocztowy.data.savings.details

import com.melsavia.bankpocztowy.data.notification.common.MoshiAimNotify
import com.melsavia.bankpocztowy.data.savings.common.MoshiAimSaving
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.savings.common.SavingState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

/**
 * Generated adapter for [com.melsavia.bankpocztowy.data.savings.details.MoshiSavingEntry].
 */
class MoshiSavingEntryJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiSavingEntry>() {
    private val nullableMoshiAimSavingAdapter = moshi.adapter<MoshiAimSaving>(MoshiAimSaving::class.java, emptySet(),
            "aim")
    /**
     * This one String adapter serves name, nikAdd, savingId and savingNrb; the "name" label only
     * tags lookup errors.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val nullableMoshiAimNotifyAdapter = moshi.adapter<MoshiAimNotify>(MoshiAimNotify::class.java,
            emptySet(), "notify")
    /**
     * Moshi has no built-in BigDecimal adapter, so the Moshi instance must supply one or
     * construction fails here.
     */
    private val nullableMoneyAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "share")
    private val nullableSavingStateAdapter = moshi.adapter<SavingState>(SavingState::class.java, emptySet(),
            "state")
    private val nullableProductStatusAdapter = moshi.adapter<ProductStatus>(ProductStatus::class.java, emptySet(),
            "status")

    /**
     * Indices 0 to 8 follow this order and must match the when branches in fromJson; for example
     * "share" sits at 6 and is read by the BigDecimal adapter.
     */
    private val options = JsonReader.Options.of("aim", "name", "nikAdd", "notify", "savingId",
            "savingNrb", "share", "state", "status")

    override fun fromJson(reader: JsonReader): MoshiSavingEntry {
        var aim: MoshiAimSaving? = null
        var name: String? = null
        var nikAdd: String? = null
        var notify: MoshiAimNotify? = null
        var savingId: String? = null
        var savingNrb: String? = null
        var share: BigDecimal? = null
        var state: SavingState? = null
        var status: ProductStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in the table; a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> aim = nullableMoshiAimSavingAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> nikAdd = nullableStringAdapter.fromJson(reader)
                3 -> notify = nullableMoshiAimNotifyAdapter.fromJson(reader)
                4 -> savingId = nullableStringAdapter.fromJson(reader)
                5 -> savingNrb = nullableStringAdapter.fromJson(reader)
                6 -> share = nullableMoneyAdapter.fromJson(reader)
                7 -> state = nullableSavingStateAdapter.fromJson(reader)
                8 -> status = nullableProductStatusAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned, so the next
                    // hasNext call sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields an entry with all nine fields null.
        return MoshiSavingEntry(
                aim = aim,
                name = name,
                nikAdd = nikAdd,
                notify = notify,
                savingId = savingId,
                savingNrb = savingNrb,
                share = share,
                state = state,
                status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiSavingEntry?) {
        // The JsonAdapter signature allows null, but this adapter writes only real entries;
        // wrapping it with nullSafe() makes it write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options table, so the output for a given entry
        // always has the same layout.
        writer.beginObject()
        writer.name("aim")
        nullableMoshiAimSavingAdapter.toJson(writer, value.aim)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("nikAdd")
        nullableStringAdapter.toJson(writer, value.nikAdd)
        writer.name("notify")
        nullableMoshiAimNotifyAdapter.toJson(writer, value.notify)
        writer.name("savingId")
        nullableStringAdapter.toJson(writer, value.savingId)
        writer.name("savingNrb")
        nullableStringAdapter.toJson(writer, value.savingNrb)
        writer.name("share")
        nullableMoneyAdapter.toJson(writer, value.share)
        writer.name("state")
        nullableSavingStateAdapter.toJson(writer, value.state)
        writer.name("status")
        nullableProductStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 matches the result: 21 prefix characters, 16 for the class name and 1 for
        // the closing paren.
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("MoshiSavingEntry").append(
                ')').toString()
    }
}
