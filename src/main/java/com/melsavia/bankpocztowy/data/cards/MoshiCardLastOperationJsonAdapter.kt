/*
 * Converts MoshiCardLastOperation to and from a JSON object with four optional fields, each backed
 * by its own adapter fetched from the Moshi instance at construction. Because every field is
 * nullable, fromJson never rejects a missing or null key: the local simply stays null. Unknown
 * keys are skipped, and toJson writes all four names in a fixed order.
 */
package com.melsavia.bankpocztowy.data.cards

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.cards.data.CardOperation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class MoshiCardLastOperationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiCardLastOperation>() {
    /**
     * Indices 0 to 3 here line up with the branches in fromJson, so reordering the names means
     * reordering those branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("amount", "date", "operation", "place")

    private val amountAdapter: JsonAdapter<MoshiAmount?> =
        moshi.adapter(MoshiAmount::class.java, emptySet(), "amount")

    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "date")

    private val operationAdapter: JsonAdapter<CardOperation?> =
        moshi.adapter(CardOperation::class.java, emptySet(), "operation")

    private val placeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "place")

    override fun fromJson(reader: JsonReader): MoshiCardLastOperation {
        reader.beginObject()
        var amount: MoshiAmount? = null
        var date: Date? = null
        var operation: CardOperation? = null
        var place: String? = null
        while (reader.hasNext()) {
            // For input {"place":"X","extra":1}, place is set via index 3, extra is skipped via
            // -1, and the result has place X with the other three fields null.
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> date = dateAdapter.fromJson(reader)
                2 -> operation = operationAdapter.fromJson(reader)
                3 -> place = placeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiCardLastOperation(
            amount = amount,
            date = date,
            operation = operation,
            place = place
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiCardLastOperation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order follows this sequence regardless of the order in which fields were
        // read.
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("operation")
        operationAdapter.toJson(writer, value.operation)
        writer.name("place")
        placeAdapter.toJson(writer, value.place)
        writer.endObject()
    }

    /**
     * Capacity 44 equals the label length: 21 for the prefix, 22 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MoshiCardLastOperation").append(')') }
}
