/*
 * Converts MoshiRennoToOrder to and from a flat JSON object with five keys, each handled by an
 * adapter fetched from the Moshi instance at construction. Reading collects each key into a
 * nullable local and builds the order after endObject, throwing if any required key was absent.
 * Writing emits all five keys in a fixed order. cardProductId is the one field where JSON null or
 * absence gives null instead of an error.
 */
package com.melsavia.bankpocztowy.data.cards.restrict

import com.melsavia.bankpocztowy.domain.cards.restrict.CardRestrictReason
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class MoshiRennoToOrderJsonAdapter(moshi: Moshi) :
        JsonAdapter<MoshiRennoToOrder>() {

    /**
     * Indices 0 to 4 here match the when branches in fromJson; reordering this list without
     * changing those branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("authorizationType", "cardProductId", "orderId",
                    "orderNewCard", "restrictionReason")

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> = moshi.adapter(
            AuthorizationType::class.java, emptySet(), "authorizationType")

    /**
     * This is the same String adapter as stringAdapter, so tolerance of null comes only from the
     * call site, where no unexpectedNull check follows.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "cardProductId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "orderId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "orderNewCard")

    private val cardRestrictReasonAdapter: JsonAdapter<CardRestrictReason> = moshi.adapter(
            CardRestrictReason::class.java, emptySet(), "restrictionReason")

    override fun fromJson(reader: JsonReader): MoshiRennoToOrder {
        // All locals start null so that after the loop null means the key never appeared, except
        // for cardProductId, where null is also a valid value.
        var order_newCard: Boolean? = null
        var authorizationType: AuthorizationType? = null
        var cardProductId: String? = null
        var orderId: String? = null
        var restrictionReason: CardRestrictReason? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> authorizationType = authorizationTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authorizationType", "authorizationType", reader)
                // There is no throw here: {"cardProductId": null} and a missing key both leave
                // cardProductId null.
                1 -> cardProductId = nullableStringAdapter.fromJson(reader)
                2 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                        "orderId", reader)
                // The boolean is boxed so that a missing key can be told apart from false.
                3 -> order_newCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNewCard",
                        "orderNewCard", reader)
                4 -> restrictionReason = cardRestrictReasonAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("restrictionReason", "restrictionReason", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with the four required keys but no cardProductId builds an order with
        // cardProductId null, while omitting orderNewCard instead throws missingProperty naming
        // orderNewCard.
        return MoshiRennoToOrder(
                authorizationType = authorizationType ?: throw Util.missingProperty("authorizationType",
                        "authorizationType", reader),
                cardProductId = cardProductId,
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                orderNewCard = order_newCard ?: throw Util.missingProperty("orderNewCard", "orderNewCard", reader),
                restrictionReason = restrictionReason ?: throw Util.missingProperty("restrictionReason",
                        "restrictionReason", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiRennoToOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, value_.authorizationType)
        writer.name("cardProductId")
        // cardProductId is written even when it is null, and the null is passed to the adapter as
        // is.
        nullableStringAdapter.toJson(writer, value_.cardProductId)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("orderNewCard")
        booleanAdapter.toJson(writer, value_.orderNewCard)
        writer.name("restrictionReason")
        cardRestrictReasonAdapter.toJson(writer, value_.restrictionReason)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is only a capacity hint; the result "GeneratedJsonAdapter(MoshiRennoToOrder)" is 39
        // characters.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("MoshiRennoToOrder").append(')')
        }
    }
}
