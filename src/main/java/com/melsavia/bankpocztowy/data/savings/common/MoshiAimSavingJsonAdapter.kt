/*
 * Converts MoshiAimSaving to and from a JSON object with ten keys, using only four delegate
 * adapters, one each for amounts, dates, strings and integers, each reused by every field of its
 * type. fromJson starts every field at null, fills each one as its key appears and skips unknown
 * keys. It builds the object without throwing for a missing or null value. toJson writes all ten
 * names in declaration order.
 */
package com.melsavia.bankpocztowy.data.savings.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

public class MoshiAimSavingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiAimSaving>() {
    /**
     * The key order sets the indices matched in fromJson, so inserting or reordering a name here
     * shifts every branch below; for example, leftDays is index 6.
     */
    private val options: JsonReader.Options =
      JsonReader.Options.of("aimAmount", "aimDate", "aimDateFrom", "aimLeftAmount", "aimName",
        "amountPercentage", "leftDays", "prediction", "timePercentage", "totalDays")

    /**
     * Shared by aimAmount and aimLeftAmount, so both are decoded the same way.
     */
    private val aimAmountAdapter: JsonAdapter<MoshiAmount?> =
        moshi.adapter<MoshiAmount?>(MoshiAmount::class.java, emptySet(), "aimAmount")

    /**
     * Reused for both aimDate and aimDateFrom; the Date conversion itself is whatever adapter the
     * supplied Moshi provides.
     */
    private val aimDateAdapter: JsonAdapter<Date?> =
        moshi.adapter<Date?>(Date::class.java, emptySet(), "aimDate")

    private val aimNameAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "aimName")

    /**
     * Despite its name, it serves all five integer fields; Int::class.javaObjectType asks for the
     * boxed Integer type to match the nullable Int? fields.
     */
    private val amountPercentageAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "amountPercentage")

    public override fun fromJson(reader: JsonReader): MoshiAimSaving {
        var aimAmount: MoshiAmount? = null
        var aimDate: Date? = null
        var aimDateFrom: Date? = null
        var aimLeftAmount: MoshiAmount? = null
        var aimName: String? = null
        var amountPercentage: Int? = null
        var leftDays: Int? = null
        var prediction: Int? = null
        var timePercentage: Int? = null
        var totalDays: Int? = null
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one, because each branch simply
        // reassigns its local variable.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> aimAmount = this.aimAmountAdapter.fromJson(reader)
                1 -> aimDate = this.aimDateAdapter.fromJson(reader)
                2 -> aimDateFrom = this.aimDateAdapter.fromJson(reader)
                3 -> aimLeftAmount = this.aimAmountAdapter.fromJson(reader)
                4 -> aimName = this.aimNameAdapter.fromJson(reader)
                5 -> amountPercentage = this.amountPercentageAdapter.fromJson(reader)
                6 -> leftDays = this.amountPercentageAdapter.fromJson(reader)
                7 -> prediction = this.amountPercentageAdapter.fromJson(reader)
                8 -> timePercentage = this.amountPercentageAdapter.fromJson(reader)
                9 -> totalDays = this.amountPercentageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared stay null, so an empty object {} yields a MoshiAimSaving with
        // all ten fields null.
        return MoshiAimSaving(
            aimAmount = aimAmount,
            aimDate = aimDate,
            aimDateFrom = aimDateFrom,
            aimLeftAmount = aimLeftAmount,
            aimName = aimName,
            amountPercentage = amountPercentage,
            leftDays = leftDays,
            prediction = prediction,
            timePercentage = timePercentage,
            totalDays = totalDays,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MoshiAimSaving?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written whether or not it is null; each value goes to its adapter
        // unchanged, so the adapter and the writer decide how a null appears.
        writer.beginObject()
        writer.name("aimAmount")
        this.aimAmountAdapter.toJson(writer, value_.aimAmount)
        writer.name("aimDate")
        this.aimDateAdapter.toJson(writer, value_.aimDate)
        writer.name("aimDateFrom")
        this.aimDateAdapter.toJson(writer, value_.aimDateFrom)
        writer.name("aimLeftAmount")
        this.aimAmountAdapter.toJson(writer, value_.aimLeftAmount)
        writer.name("aimName")
        this.aimNameAdapter.toJson(writer, value_.aimName)
        writer.name("amountPercentage")
        this.amountPercentageAdapter.toJson(writer, value_.amountPercentage)
        writer.name("leftDays")
        this.amountPercentageAdapter.toJson(writer, value_.leftDays)
        writer.name("prediction")
        this.amountPercentageAdapter.toJson(writer, value_.prediction)
        writer.name("timePercentage")
        this.amountPercentageAdapter.toJson(writer, value_.timePercentage)
        writer.name("totalDays")
        this.amountPercentageAdapter.toJson(writer, value_.totalDays)
        writer.endObject()
    }

    public override fun toString(): String {
        // The capacity of 36 equals the output length: 21 for the prefix, 14 for the class name
        // and 1 for the parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("MoshiAimSaving")
            append(')')
        }
    }
}
