/*
 * Reads and writes MoshiGetTalneDexResponse as a JSON object with one talneDex key holding a list
 * of promo cards. Both directions go through a list adapter obtained from the supplied Moshi in
 * init, so each card is handled by whatever adapter that Moshi returns for MoshiPromoCardData.
 */
package com.melsavia.bankpocztowy.data.cards.promo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MoshiGetTalneDexResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiGetTalneDexResponse>() {
    private val options: JsonReader.Options

    private val cardsAdapter:
            com.squareup.moshi.JsonAdapter<kotlin.collections.List<com.melsavia.bankpocztowy.data.cards.promo.MoshiPromoCardData>>

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("MoshiGetTalneDexResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MoshiGetTalneDexResponse {
        var cards: List<MoshiPromoCardData>? = null
        reader.beginObject()
        while (reader.hasNext())
            // selectName returns the key's index in options, 0 for talneDex, or -1 for any other
            // key; a repeated talneDex key overwrites the earlier list.
            when (reader.selectName(options)) {
                // An explicit null list throws here, before the missing-key check is reached.
                0 -> cards = cardsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "cards", "talneDex", reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()
        // A response with no talneDex key throws instead of defaulting to an empty list.
        return MoshiGetTalneDexResponse(cards = cards ?: throw missingProperty(
            "cards", "talneDex", reader,
        ))
    }

    override fun toJson(writer: JsonWriter, value: MoshiGetTalneDexResponse?) {
        // Null values are rejected; callers that need to write null wrap this adapter with
        // nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("talneDex")
        cardsAdapter.toJson(writer, value.cards)
        writer.endObject()
    }

    init {
        // Index 0 here is the branch that fromJson matches.
        options = JsonReader.Options.of("talneDex")
        cardsAdapter = moshi.adapter<List<MoshiPromoCardData>>(
            Types.newParameterizedType(List::class.java,
                MoshiPromoCardData::class.java),
            emptySet(),
            "cards",
        )
    }
}
