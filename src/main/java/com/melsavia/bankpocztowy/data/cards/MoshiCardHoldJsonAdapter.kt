/*
 * Converts MoshiCardHold to and from JSON, delegating amount, the two text fields and date to
 * adapters obtained from the Moshi instance once at construction. fromJson collects each known key
 * into a nullable local, then checks the required amount and date after the object closes, so
 * missing keys fail only once the whole object has been read. Unknown keys are skipped.
 */
package com.melsavia.bankpocztowy.data.cards

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.util.Date

class MoshiCardHoldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiCardHold>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("amount", "counterpartyName", "place", "date")

    private val amountAdapter: JsonAdapter<MoshiAmount> =
        moshi.adapter(MoshiAmount::class.java, emptySet(), "amount")

    /**
     * Shared by counterpartyName and place, which have the same type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "counterpartyName")

    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "date")

    override fun fromJson(reader: JsonReader): MoshiCardHold {
        reader.beginObject()
        var amount: MoshiAmount? = null
        var counterpartyName: String? = null
        var place: String? = null
        var date: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for amount throws at once with the key name, unlike the two text
                // fields, which accept null.
                0 -> amount = amountAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("amount", "amount", reader)
                1 -> counterpartyName = stringAdapter.fromJson(reader)
                2 -> place = stringAdapter.fromJson(reader)
                3 -> date = dateAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("date", "date", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys are reported here; for example, an object holding only place fails
        // on amount first, because amount is checked before date.
        return MoshiCardHold(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            counterpartyName = counterpartyName,
            place = place,
            date = date ?: throw Util.missingProperty("date", "date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiCardHold?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        // Both optional strings are passed to the adapter even when null.
        writer.name("counterpartyName")
        stringAdapter.toJson(writer, value.counterpartyName)
        writer.name("place")
        stringAdapter.toJson(writer, value.place)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.endObject()
    }

    /**
     * Capacity 35 fits the label: 21 prefix characters, 13 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MoshiCardHold").append(')') }
}
