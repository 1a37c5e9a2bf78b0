/*
 * Converts between JSON objects and MoshiInstallmentData using a streaming reader and writer.
 * fromJson reads the keys in any order into local nullable slots and skips keys it does not know.
 * It builds the object only after the closing brace, once all seven fields have been seen. One
 * MoshiAmount adapter serves the six money fields and a Date adapter serves the date. toJson
 * writes all seven keys in a fixed order.
 */
package com.melsavia.bankpocztowy.data.loan.repayment.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class MoshiInstallmentDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiInstallmentData>() {
    /**
     * The order of keys here fixes the indices that selectName returns, so the when branches 0 to
     * 6 must keep the same order. Adding a key means adding a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "capital",
            "capitalLeft", "date", "insurance", "interest", "surcharge")

    /**
     * One adapter is shared by all six money fields because they have the same type. The name
     * passed here is used only in lookup error messages.
     */
    private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter(MoshiAmount::class.java, emptySet(),
            "amount")

    /**
     * Moshi's built-in adapters do not cover java.util.Date, so the Moshi passed to the
     * constructor needs a Date adapter registered or this lookup fails while the adapter is being
     * built.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    /**
     * Each slot starts null and stays null if its key never appears, which is how a missing key is
     * detected at the end. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): MoshiInstallmentData {
        var amount: MoshiAmount? = null
        var capital: MoshiAmount? = null
        var capitalLeft: MoshiAmount? = null
        var date: Date? = null
        var insurance: MoshiAmount? = null
        var interest: MoshiAmount? = null
        var surcharge: MoshiAmount? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed. On -1 the
            // name has not been consumed yet, so the name and then its value, however nested, are
            // both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount = amountAdapter.fromJson(reader)
                    // An explicit JSON null fails at once with a JsonDataException that names the
                    // field and the path. An absent key is caught only after the loop.
                    if (amount == null) {
                        throw unexpectedNull("amount", "amount", reader)
                    }
                }
                1 -> {
                    capital = amountAdapter.fromJson(reader)
                    if (capital == null) {
                        throw unexpectedNull("capital", "capital", reader)
                    }
                }
                2 -> {
                    capitalLeft = amountAdapter.fromJson(reader)
                    if (capitalLeft == null) {
                        throw unexpectedNull("capitalLeft", "capitalLeft", reader)
                    }
                }
                3 -> {
                    date = dateAdapter.fromJson(reader)
                    if (date == null) {
                        throw unexpectedNull("date", "date", reader)
                    }
                }
                4 -> {
                    insurance = amountAdapter.fromJson(reader)
                    if (insurance == null) {
                        throw unexpectedNull("insurance", "insurance", reader)
                    }
                }
                5 -> {
                    interest = amountAdapter.fromJson(reader)
                    if (interest == null) {
                        throw unexpectedNull("interest", "interest", reader)
                    }
                }
                6 -> {
                    surcharge = amountAdapter.fromJson(reader)
                    if (surcharge == null) {
                        throw unexpectedNull("surcharge", "surcharge", reader)
                    }
                }
            }
        }
        // endObject requires the object to be closed before the collected fields are checked.
        reader.endObject()
        // Any slot still null here means its key was absent, and missingProperty turns that into a
        // JsonDataException. Arguments are checked in order, so for an object lacking date the
        // first three checks pass and the build stops at date.
        return MoshiInstallmentData(
                amount = amount ?: throw missingProperty("amount", "amount", reader),
                capital = capital ?: throw missingProperty("capital", "capital", reader),
                capitalLeft = capitalLeft ?: throw missingProperty("capitalLeft", "capitalLeft", reader),
                date = date ?: throw missingProperty("date", "date", reader),
                insurance = insurance ?: throw missingProperty("insurance", "insurance",
                        reader),
                interest = interest ?: throw missingProperty("interest", "interest", reader),
                surcharge = surcharge ?: throw missingProperty("surcharge", "surcharge",
                        reader)
        )
    }

    /**
     * A null value is refused. Callers that need null must wrap this adapter with nullSafe(),
     * which writes JSON null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: MoshiInstallmentData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, whatever order they were read in. Every key is
        // written because all fields are non-null.
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("capital")
        amountAdapter.toJson(writer, value.capital)
        writer.name("capitalLeft")
        amountAdapter.toJson(writer, value.capitalLeft)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("insurance")
        amountAdapter.toJson(writer, value.insurance)
        writer.name("interest")
        amountAdapter.toJson(writer, value.interest)
        writer.name("surcharge")
        amountAdapter.toJson(writer, value.surcharge)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact length of the result: 21 characters for the prefix with its
     * parenthesis, 20 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MoshiInstallmentData").append(')')
    }
}
