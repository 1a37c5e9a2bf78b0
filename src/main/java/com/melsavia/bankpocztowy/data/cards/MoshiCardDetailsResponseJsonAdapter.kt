/*
 * Converts MoshiCardDetailsResponse to and from a JSON object with optional creditCard and
 * debitCard fields, both handled by one shared MoshiCardDetails adapter. A missing key and an
 * explicit null both leave the field null, and unknown keys are skipped.
 */
package com.melsavia.bankpocztowy.data.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiCardDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiCardDetailsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("creditCard", "debitCard")

    /**
     * Serves both card fields, since they share one type.
     */
    private val creditCardAdapter: JsonAdapter<MoshiCardDetails?> =
        moshi.adapter(MoshiCardDetails::class.java, emptySet(), "creditCard")

    override fun fromJson(reader: JsonReader): MoshiCardDetailsResponse {
        reader.beginObject()
        var creditCard: MoshiCardDetails? = null
        var debitCard: MoshiCardDetails? = null
        // Keys may arrive in any order; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> creditCard = creditCardAdapter.fromJson(reader)
                1 -> debitCard = creditCardAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiCardDetailsResponse(
            creditCard = creditCard,
            debitCard = debitCard
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiCardDetailsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written every time, with a null card passed to the adapter unchanged.
        writer.beginObject()
        writer.name("creditCard")
        creditCardAdapter.toJson(writer, value.creditCard)
        writer.name("debitCard")
        creditCardAdapter.toJson(writer, value.debitCard)
        writer.endObject()
    }

    /**
     * The capacity 46 matches the label: 21 for the prefix, 24 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
            .append("MoshiCardDetailsResponse")
            .append(')')
    }
}
