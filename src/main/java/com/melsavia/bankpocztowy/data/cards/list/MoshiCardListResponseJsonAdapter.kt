/*
 * Converts MoshiCardListResponse to and from JSON. fromJson walks the object once, matches each
 * name against a fixed option table and stores its value in a local. It then builds the response
 * from whatever it found. toJson writes the five properties back under the same names. The four
 * list properties share one List<MoshiCard> adapter, and the banner has its own.
 */
package com.melsavia.bankpocztowy.data.cards.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoshiCardListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiCardListResponse>() {
    /**
     * The order of these names fixes the indices used in fromJson's when branches: 0 to 3 are the
     * lists and 4 is the banner, so the table and the branches must be reordered together.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "invalidCreditCards",
                    "invalidDebitCards",
                    "validCreditCards",
                    "validDebitCards",
                    "cardPromoBanner"
            )
    /**
     * One adapter serves all four list keys, since each one is a nullable list of MoshiCard.
     */
    private val listAdapter: JsonAdapter<List<MoshiCard>?> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, MoshiCard::class.java),
                    emptySet(),
                    "invalidCreditCards"
            )
    private val promoBannerAdapter: JsonAdapter<MoshiCardPromoBanner?> =
            moshi.adapter(MoshiCardPromoBanner::class.java, emptySet(), "promoBanner")

    /**
     * Every property is nullable, so none is required, and a missing key or a JSON null leaves it
     * null. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): MoshiCardListResponse {
        var invalidCreditCards: List<MoshiCard>? = null
        var invalidDebitCards: List<MoshiCard>? = null
        var validCreditCards: List<MoshiCard>? = null
        var validDebitCards: List<MoshiCard>? = null
        var promoBanner: MoshiCardPromoBanner? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> invalidCreditCards = this.listAdapter.fromJson(reader)
                1 -> invalidDebitCards = this.listAdapter.fromJson(reader)
                2 -> validCreditCards = this.listAdapter.fromJson(reader)
                3 -> validDebitCards = this.listAdapter.fromJson(reader)
                4 -> promoBanner = this.promoBannerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiCardListResponse(
                invalidCreditCards,
                invalidDebitCards,
                validCreditCards,
                validDebitCards,
                promoBanner
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiCardListResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All five names are written even when a value is null, and whether a null one appears in
        // the output follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("invalidCreditCards")
        this.listAdapter.toJson(writer, value.invalidCreditCards)
        writer.name("invalidDebitCards")
        this.listAdapter.toJson(writer, value.invalidDebitCards)
        writer.name("validCreditCards")
        this.listAdapter.toJson(writer, value.validCreditCards)
        writer.name("validDebitCards")
        this.listAdapter.toJson(writer, value.validDebitCards)
        writer.name("cardPromoBanner")
        this.promoBannerAdapter.toJson(writer, value.promoBanner)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length of the result: 21 characters for the prefix, 21 for the class
        // name and 1 for the closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
                    .append("MoshiCardListResponse")
                    .append(')')
        }
    }
}
