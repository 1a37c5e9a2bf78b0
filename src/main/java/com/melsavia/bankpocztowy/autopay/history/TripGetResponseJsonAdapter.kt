/*
 * Converts TripGetResponse to and from JSON with Moshi. Reading walks the object key by key and
 * matches each name against a fixed table whose indices drive a when branch. Each value goes into
 * a local nullable, and the object is built only after the closing brace, throwing if any required
 * field was absent or null. Writing emits the twelve keys in one fixed order. Both directions use
 * delegate adapters that are looked up once, when this adapter is constructed, and shared across
 * fields of the same type.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.math.BigDecimal
import java.util.Date

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport"
)
/**
 * Needs a Moshi instance that can supply adapters for RsStatusResponse, String, Date, BigDecimal
 * and PaymentStatus. All lookups run in the property initializers below, so a missing adapter
 * fails when this adapter is built, not when a trip is read.
 */
internal class TripGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TripGetResponse>() {
    /**
     * The order here is the contract with fromJson: selectName returns the position of the matched
     * key, so "rsStatus" yields 0 and "paymentStatus" yields 11. Inserting or reordering a name
     * means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "rsStatus",
            "tripRef",
            "name",
            "entryDateTime",
            "exitDateTime",
            "amount",
            "currency",
            "entryPoint",
            "exitPoint",
            "operatorCode",
            "plateNumber",
            "paymentStatus"
            )
    private val rsStatusResponseAdapter: JsonAdapter<RsStatusResponse> =
            moshi.adapter(RsStatusResponse::class.java, emptySet(), "rsStatus")

    /**
     * One String adapter serves all seven string fields, so the trailing name passed to this
     * lookup is tripRef even though six other fields reuse it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tripRef")

    /**
     * Shared by entryDateTime and exitDateTime; the date format comes from whatever Date adapter
     * the Moshi instance provides.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "entryDateTime")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    private val paymentStatusAdapter: JsonAdapter<PaymentStatus> =
            moshi.adapter(PaymentStatus::class.java, emptySet(), "paymentStatus")

    /**
     * Every field starts as null so that absence can be detected after the loop. A duplicate key
     * simply overwrites the earlier value, so the last occurrence wins.
     */
    public override fun fromJson(reader: JsonReader): TripGetResponse {
        var rsStatus: RsStatusResponse? = null
        var tripRef: String? = null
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
            // selectName consumes the key when it matches and returns its index. For an unknown
            // key it returns -1 without consuming the key, which is why that branch calls
            // skipName.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails right here with
                    // unexpectedNull, naming the property and the reader's path, rather than
                    // waiting for the final check.
                    rsStatus = rsStatusResponseAdapter.fromJson(reader)
                    if (rsStatus == null) {
                        throw unexpectedNull("rsStatus", "rsStatus", reader)
                    }
                }

                1 -> {
                    tripRef = stringAdapter.fromJson(reader)
                    if (tripRef == null) {
                        throw unexpectedNull("tripRef", "tripRef", reader)
                    }
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw unexpectedNull("name", "name", reader)
                    }
                }

                3 -> {
                    entryDateTime = dateAdapter.fromJson(reader)
                    if (entryDateTime == null) {
                        throw unexpectedNull("entryDateTime", "entryDateTime", reader)
                    }
                }

                4 -> {
                    exitDateTime = dateAdapter.fromJson(reader)
                    if (exitDateTime == null) {
                        throw unexpectedNull("exitDateTime", "exitDateTime", reader)
                    }
                }

                // amount is the only field with no null check: a JSON null and a missing key both
                // leave it null, matching the nullable property.
                5 -> {
                    amount = bigDecimalAdapter.fromJson(reader)
                }

                6 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw unexpectedNull("currency", "currency", reader)
                    }
                }

                7 -> {
                    entryPoint = stringAdapter.fromJson(reader)
                    if (entryPoint == null) {
                        throw unexpectedNull("entryPoint", "entryPoint", reader)
                    }
                }

                8 -> {
                    exitPoint = stringAdapter.fromJson(reader)
                    if (exitPoint == null) {
                        throw unexpectedNull("exitPoint", "exitPoint", reader)
                    }
                }

                9 -> {
                    operatorCode = stringAdapter.fromJson(reader)
                    if (operatorCode == null) {
                        throw unexpectedNull("operatorCode", "operatorCode", reader)
                    }
                }

                10 -> {
                    plateNumber = stringAdapter.fromJson(reader)
                    if (plateNumber == null) {
                        throw unexpectedNull("plateNumber", "plateNumber", reader)
                    }
                }

                11 -> {
                    paymentStatus = paymentStatusAdapter.fromJson(reader)
                    if (paymentStatus == null) {
                        throw unexpectedNull("paymentStatus", "paymentStatus", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips the whole value, including nested objects or arrays, so an
                    // unknown key with a structured value does not leave the reader out of step.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before construction so the reader is left positioned after this object. A
        // key absent from the JSON is only detected below, after the whole object has been read.
        reader.endObject()
        // Each required field absent from the input throws missingProperty. For example, a body
        // with every key except plateNumber gets through parsing and then fails on plateNumber,
        // while a body lacking only amount still builds a trip with amount null.
        return TripGetResponse(
            rsStatus = rsStatus ?: throw missingProperty("rsStatus", "rsStatus", reader),
            tripRef = tripRef ?: throw missingProperty("tripRef", "tripRef", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            entryDateTime = entryDateTime ?: throw missingProperty("entryDateTime", "entryDateTime",
                    reader),
            exitDateTime = exitDateTime ?: throw missingProperty("exitDateTime", "exitDateTime",
                    reader),
            amount = amount,
            currency = currency ?: throw missingProperty("currency", "currency", reader),
            entryPoint = entryPoint ?: throw missingProperty("entryPoint", "entryPoint", reader),
            exitPoint = exitPoint ?: throw missingProperty("exitPoint", "exitPoint", reader),
            operatorCode = operatorCode ?: throw missingProperty("operatorCode", "operatorCode",
                    reader),
            plateNumber = plateNumber ?: throw missingProperty("plateNumber", "plateNumber", reader),
            paymentStatus = paymentStatus ?: throw missingProperty("paymentStatus",
                    "paymentStatus", reader)
        )
    }

    /**
     * Rejects a null trip outright; callers that need to write nulls must wrap this adapter with
     * nullSafe(), as the message says.
     */
    public override fun toJson(writer: JsonWriter, value_: TripGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and all twelve are written
        // every time.
        writer.beginObject()
        writer.name("rsStatus")
        rsStatusResponseAdapter.toJson(writer, value_.rsStatus)
        writer.name("tripRef")
        stringAdapter.toJson(writer, value_.tripRef)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("entryDateTime")
        dateAdapter.toJson(writer, value_.entryDateTime)
        writer.name("exitDateTime")
        dateAdapter.toJson(writer, value_.exitDateTime)
        writer.name("amount")
        // amount is handed on even when null; what ends up in the output then depends on the
        // BigDecimal adapter registered with Moshi.
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("entryPoint")
        stringAdapter.toJson(writer, value_.entryPoint)
        writer.name("exitPoint")
        stringAdapter.toJson(writer, value_.exitPoint)
        writer.name("operatorCode")
        stringAdapter.toJson(writer, value_.operatorCode)
        writer.name("plateNumber")
        stringAdapter.toJson(writer, value_.plateNumber)
        writer.name("paymentStatus")
        paymentStatusAdapter.toJson(writer, value_.paymentStatus)
        writer.endObject()
    }

    /**
     * The capacity 37 matches the finished text exactly: 21 characters for
     * "GeneratedJsonAdapter(", 15 for "TripGetResponse" and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("TripGetResponse").append(')')
        }
}
