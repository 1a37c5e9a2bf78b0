/*
 * Reads and writes MoshiAmount as a JSON object with the keys amount and currencyCode. fromJson
 * walks the object once, matching each key against options, and builds the value only after
 * endObject, so a repeated key keeps its last value. The amount key is required and may not be
 * null, while currencyCode may be absent or null and then stays null.
 */
package com.melsavia.bankpocztowy.data.amount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

@Suppress("unused")
class MoshiAmountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiAmount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currencyCode")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "currencyCode")

    override fun fromJson(reader: JsonReader): MoshiAmount {
        var amount: BigDecimal? = null
        var currencyCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so reordering the names there would
            // swap the branches below.
            when (reader.selectName(options)) {
                0 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("amount", "amount", reader)
                1 -> currencyCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiAmount(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            currencyCode = currencyCode
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiAmount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value.amount)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.endObject()
    }

    /**
     * The capacity 33 is the length of the finished text: 21 for the prefix, 11 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MoshiAmount").append(')')
    }
}
