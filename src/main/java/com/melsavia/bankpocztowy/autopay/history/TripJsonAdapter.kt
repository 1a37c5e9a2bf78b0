/*
 * Converts Trip objects to and from JSON objects with twelve named fields. Each value is passed to
 * an adapter that the supplied Moshi instance provides at construction. Reading walks the object
 * once and matches each name by index against a fixed option list. It rejects explicit nulls for
 * every field except amount, skips unknown names, and only checks that each required field
 * appeared after the object is closed. Writing emits all twelve names in the same fixed order.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import java.util.Date

class TripJsonAdapter(moshi: Moshi) : JsonAdapter<Trip>() {
    /**
     * The order of names here sets the indices matched in fromJson: tripRef is 0 and paymentStatus
     * is 11. Inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tripRef", "type", "name",
        "entryDateTime", "exitDateTime", "amount", "currency", "entryPoint", "exitPoint",
        "operatorCode", "plateNumber", "paymentStatus")
    /**
     * One String adapter serves all eight text fields, even though it is requested under the name
     * tripRef.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "tripRef")
    /**
     * Also used for exitDateTime. How dates are parsed and formatted depends on the Date adapter
     * registered with the Moshi instance.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "entryDateTime")
    private val amountAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "amount")
    /**
     * Reads and writes paymentStatus through whatever adapter Moshi supplies for the PaymentStatus
     * type.
     */
    private val paymentStatusAdapter: JsonAdapter<PaymentStatus> =
        moshi.adapter(PaymentStatus::class.java, emptySet(), "paymentStatus")

    /**
     * Reads one JSON object into a Trip. Fields may arrive in any order, and a repeated name
     * overwrites the earlier value. Every field except amount must be present and non-null. For
     * example, "currency":null throws inside the loop, a missing currency throws after the loop,
     * and "amount":null or no amount key gives a Trip whose amount is null.
     */
    override fun fromJson(reader: JsonReader): Trip {
        // Each local starts as null, which also marks the field as not yet seen for the checks
        // after the loop.
        var tripRef: String? = null
        var type: String? = null
        var name: String? = null
        var entryDateTime: Date? = null
        var exitDateTime: Date? = null
        var amount: BigDecimal? = null
        var currency: String? = null
        var entryPoint: String? = null
        var exitPoint: String? = null
        var operatorCode: String? = null
        var plateNumber: String? = null
        var paymentStatus: PaymentStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching option, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    tripRef = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, during the loop, with an
                    // unexpected-null error that names the field and the reader's current path.
                    if (tripRef == null) {
                        throw Util.unexpectedNull("tripRef", "tripRef", reader)
                    }
                }
                1 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                3 -> {
                    entryDateTime = this.dateAdapter.fromJson(reader)
                    if (entryDateTime == null) {
                        throw Util.unexpectedNull("entryDateTime", "entryDateTime", reader)
                    }
                }
                4 -> {
                    exitDateTime = this.dateAdapter.fromJson(reader)
                    if (exitDateTime == null) {
                        throw Util.unexpectedNull("exitDateTime", "exitDateTime", reader)
                    }
                }
                5 -> {
                    // amount has no null check. A JSON null or a missing key leaves it null, and
                    // it is also absent from the required-field checks below.
                    amount = this.amountAdapter.fromJson(reader)
                }
                6 -> {
                    currency = this.stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                7 -> {
                    entryPoint = this.stringAdapter.fromJson(reader)
                    if (entryPoint == null) {
                        throw Util.unexpectedNull("entryPoint", "entryPoint", reader)
                    }
                }
                8 -> {
                    exitPoint = this.stringAdapter.fromJson(reader)
                    if (exitPoint == null) {
                        throw Util.unexpectedNull("exitPoint", "exitPoint", reader)
                    }
                }
                9 -> {
                    operatorCode = this.stringAdapter.fromJson(reader)
                    if (operatorCode == null) {
                        throw Util.unexpectedNull("operatorCode", "operatorCode", reader)
                    }
                }
                10 -> {
                    plateNumber = this.stringAdapter.fromJson(reader)
                    if (plateNumber == null) {
                        throw Util.unexpectedNull("plateNumber", "plateNumber", reader)
                    }
                }
                11 -> {
                    paymentStatus = this.paymentStatusAdapter.fromJson(reader)
                    if (paymentStatus == null) {
                        throw Util.unexpectedNull("paymentStatus", "paymentStatus", reader)
                    }
                }
                -1 -> {
                    // For an unknown name, both the name and its whole value, including any nested
                    // object or array, are consumed so that the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are verified only after the closing brace. A key that never appeared
        // therefore produces a missing-property error rather than an unexpected-null error.
        reader.endObject()
        if (tripRef == null) {
            throw Util.missingProperty("tripRef", "tripRef", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (entryDateTime == null) {
            throw Util.missingProperty("entryDateTime", "entryDateTime", reader)
        }
        if (exitDateTime == null) {
            throw Util.missingProperty("exitDateTime", "exitDateTime", reader)
        }
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        if (entryPoint == null) {
            throw Util.missingProperty("entryPoint", "entryPoint", reader)
        }
        if (exitPoint == null) {
            throw Util.missingProperty("exitPoint", "exitPoint", reader)
        }
        if (operatorCode == null) {
            throw Util.missingProperty("operatorCode", "operatorCode", reader)
        }
        if (plateNumber == null) {
            throw Util.missingProperty("plateNumber", "plateNumber", reader)
        }
        if (paymentStatus == null) {
            throw Util.missingProperty("paymentStatus", "paymentStatus", reader)
        }
        // The checks above let every required local be passed as non-null, while amount is passed
        // on as possibly null.
        return Trip(
            tripRef = tripRef,
            type = type,
            name = name,
            entryDateTime = entryDateTime,
            exitDateTime = exitDateTime,
            amount = amount,
            currency = currency,
            entryPoint = entryPoint,
            exitPoint = exitPoint,
            operatorCode = operatorCode,
            plateNumber = plateNumber,
            paymentStatus = paymentStatus
        )
    }

    /**
     * Writes every field as one object in option order. A null Trip is refused with
     * NullPointerException instead of being written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Trip?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tripRef")
        this.stringAdapter.toJson(writer, value.tripRef)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("entryDateTime")
        this.dateAdapter.toJson(writer, value.entryDateTime)
        writer.name("exitDateTime")
        this.dateAdapter.toJson(writer, value.exitDateTime)
        writer.name("amount")
        this.amountAdapter.toJson(writer, value.amount)
        writer.name("currency")
        this.stringAdapter.toJson(writer, value.currency)
        writer.name("entryPoint")
        this.stringAdapter.toJson(writer, value.entryPoint)
        writer.name("exitPoint")
        this.stringAdapter.toJson(writer, value.exitPoint)
        writer.name("operatorCode")
        this.stringAdapter.toJson(writer, value.operatorCode)
        writer.name("plateNumber")
        this.stringAdapter.toJson(writer, value.plateNumber)
        writer.name("paymentStatus")
        this.paymentStatusAdapter.toJson(writer, value.paymentStatus)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 26 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 4 for "Trip" and 1 for the closing parenthesis.
        val sb = StringBuilder(26)
        sb.append("GeneratedJsonAdapter(").append("Trip").append(')')
        return sb.toString()
    }
}
