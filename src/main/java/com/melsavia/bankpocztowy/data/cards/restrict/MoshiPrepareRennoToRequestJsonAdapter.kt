/*
 * Maps MoshiPrepareRennoToRequest to and from a JSON object with keys cardProductId, orderNewCard
 * and restrictionReason. Each field gets its own adapter from the Moshi instance at construction,
 * and restrictionReason is decoded by whatever adapter Moshi supplies for CardRestrictReason.
 * fromJson collects values in nullable locals and constructs the request only after endObject, so
 * a malformed object throws before any instance exists.
 */
package com.melsavia.bankpocztowy.data.cards.restrict

import com.melsavia.bankpocztowy.domain.cards.restrict.CardRestrictReason
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPrepareRennoToRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPrepareRennoToRequest>() {
    /**
     * Index order must match the when branches in fromJson: 0 cardProductId, 1 orderNewCard, 2
     * restrictionReason.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardProductId", "orderNewCard",
        "restrictionReason"
    )
    private val cardProductIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "cardProductId"
    )
    /**
     * Boolean::class.java is Kotlin's primitive boolean class, so Moshi is asked for its adapter
     * for the primitive type.
     */
    private val orderNewCardAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "orderNewCard"
    )
    private val restrictionReasonAdapter: JsonAdapter<CardRestrictReason> = moshi.adapter(
        CardRestrictReason::class.java,
        emptySet(), "restrictionReason"
    )

    override fun toString(): String {
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("MoshiPrepareRennoToRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MoshiPrepareRennoToRequest {
        var cardProductId: String? = null
        var orderNewCard: Boolean? = null
        var restrictionReason: CardRestrictReason? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are dropped together with their values, and a repeated key leaves the
            // last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cardProductId = cardProductIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "cardProductId", "cardProductId", reader
                    )
                1 -> orderNewCard = orderNewCardAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "orderNewCard", "orderNewCard",
                        reader
                    )
                2 -> restrictionReason = restrictionReasonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "restrictionReason", "restrictionReason", reader
                    )
            }
        }
        reader.endObject()
        // A field still null here was never present, and missingProperty names it; so
        // {"orderNewCard":true} fails on cardProductId, the first check.
        return MoshiPrepareRennoToRequest(
            cardProductId = cardProductId ?: throw Util.missingProperty("cardProductId", "cardProductId", reader),
            orderNewCard = orderNewCard ?: throw Util.missingProperty("orderNewCard", "orderNewCard", reader),
            restrictionReason = restrictionReason ?: throw Util.missingProperty("restrictionReason", "restrictionReason", reader)
        )
    }

    /**
     * Writes all three keys in a fixed order regardless of the order they were read in; a null
     * request throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, request: MoshiPrepareRennoToRequest?) {
        if (request == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("cardProductId")
        cardProductIdAdapter.toJson(writer, request.cardProductId)
        writer.name("orderNewCard")
        orderNewCardAdapter.toJson(writer, request.orderNewCard)
        writer.name("restrictionReason")
        restrictionReasonAdapter.toJson(writer, request.restrictionReason)
        writer.endObject()
    }
}
