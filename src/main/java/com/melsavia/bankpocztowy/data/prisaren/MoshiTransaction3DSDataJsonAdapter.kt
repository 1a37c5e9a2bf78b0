/*
 * Converts between a JSON object and MoshiTransaction3DSData, using one delegate adapter per value
 * type, each fetched from the Moshi instance once at construction. fromJson accepts keys in any
 * order and routes each one by its index in options; unknown keys are skipped. The required fields
 * transactionId, maskedCardNumber, transactionDate, merchantName and timeToExpire are checked
 * twice: an explicit JSON null fails during the loop, and a missing key fails after the object
 * closes. toJson writes all ten names in a fixed order.
 */
package com.melsavia.bankpocztowy.data.prisaren

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.http.UseDateHMSFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class MoshiTransaction3DSDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiTransaction3DSData>() {
    /**
     * The index of each name here is the number matched in fromJson's when branches, so reordering
     * this list without changing those branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "transactionId", "maskedCardNumber", "transactionDate", "type", "merchantName", 
        "amount", "timeToExpire", "imageId", "cardOrganization", "merchantUrl",
    )

    /**
     * Shared by transactionId, maskedCardNumber and merchantName. A JSON null can still come back
     * from it, which is why each of those branches checks for null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "transactionId",
    )

    /**
     * The UseDateHMSFormat qualifier makes Moshi pick the Date adapter registered for that
     * annotation rather than an unqualified Date adapter.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        setOf(UseDateHMSFormat()), "transactionDate",
    )

    /**
     * Used for the optional fields type, imageId, cardOrganization and merchantUrl, whose null
     * results are kept as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "type",
    )

    /**
     * The amount has no null check, so an absent or null amount produces a null field.
     */
    private val amountAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter(
        MoshiAmount::class.java,
        emptySet(), "amount",
    )

    /**
     * Reads a boxed Int, so a JSON null yields null, which the timeToExpire branch then rejects.
     */
    private val timeToExpireAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "timeToExpire",
    )

    /**
     * Each local stays null until its key is read. If a key appears twice, the later assignment
     * overwrites the earlier one, so the last value wins.
     */
    override fun fromJson(reader: JsonReader): MoshiTransaction3DSData {
        var transactionId: String? = null
        var maskedCardNumber: String? = null
        var transactionDate: Date? = null
        var type: String? = null
        var merchantName: String? = null
        var amount: MoshiAmount? = null
        var timeToExpire: Int? = null
        var imageId: String? = null
        var cardOrganization: String? = null
        var merchantUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a name outside options. That branch discards both the name and its
            // value, so extra keys such as a new server field are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    transactionId = stringAdapter.fromJson(reader)
                    if (transactionId == null) {
                        throw Util.unexpectedNull("transactionId", "transactionId", reader)
                    }
                }

                1 -> {
                    maskedCardNumber = stringAdapter.fromJson(reader)
                    if (maskedCardNumber == null) {
                        throw Util.unexpectedNull("maskedCardNumber", "maskedCardNumber", reader)
                    }
                }

                2 -> {
                    transactionDate = dateAdapter.fromJson(reader)
                    if (transactionDate == null) {
                        throw Util.unexpectedNull("transactionDate", "transactionDate", reader)
                    }
                }

                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    merchantName = stringAdapter.fromJson(reader)
                    if (merchantName == null) {
                        throw Util.unexpectedNull("merchantName", "merchantName", reader)
                    }
                }

                5 -> amount = amountAdapter.fromJson(reader)

                6 -> {
                    timeToExpire = timeToExpireAdapter.fromJson(reader)
                    if (timeToExpire == null) {
                        throw Util.unexpectedNull("timeToExpire", "timeToExpire", reader)
                    }
                }

                7 -> imageId = nullableStringAdapter.fromJson(reader)

                8 -> cardOrganization = nullableStringAdapter.fromJson(reader)

                9 -> merchantUrl = nullableStringAdapter.fromJson(reader)

                else -> {}
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed. The checks run in this order, so for
        // {"transactionId":"a"} the error names maskedCardNumber, the first required field that is
        // absent.
        if (transactionId == null) {
            throw Util.missingProperty("transactionId", "transactionId", reader)
        }
        if (maskedCardNumber == null) {
            throw Util.missingProperty("maskedCardNumber", "maskedCardNumber", reader)
        }
        if (transactionDate == null) {
            throw Util.missingProperty("transactionDate", "transactionDate", reader)
        }
        if (merchantName == null) {
            throw Util.missingProperty("merchantName", "merchantName", reader)
        }
        if (timeToExpire == null) {
            throw Util.missingProperty("timeToExpire", "timeToExpire", reader)
        }
        return MoshiTransaction3DSData(
            transactionId, maskedCardNumber, transactionDate, type, merchantName, 
            amount, timeToExpire, imageId, cardOrganization, merchantUrl,
        )
    }

    /**
     * A null value is rejected here; a caller that needs to write null wraps the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, data: MoshiTransaction3DSData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactionId")
        stringAdapter.toJson(writer, data.transactionId)
        writer.name("maskedCardNumber")
        stringAdapter.toJson(writer, data.maskedCardNumber)
        writer.name("transactionDate")
        dateAdapter.toJson(writer, data.transactionDate)
        writer.name("type")
        nullableStringAdapter.toJson(writer, data.type)
        writer.name("merchantName")
        stringAdapter.toJson(writer, data.merchantName)
        writer.name("amount")
        amountAdapter.toJson(writer, data.amount)
        writer.name("timeToExpire")
        timeToExpireAdapter.toJson(writer, data.timeToExpire)
        writer.name("imageId")
        nullableStringAdapter.toJson(writer, data.imageId)
        writer.name("cardOrganization")
        nullableStringAdapter.toJson(writer, data.cardOrganization)
        writer.name("merchantUrl")
        nullableStringAdapter.toJson(writer, data.merchantUrl)
        writer.endObject()
    }

    /**
     * The returned label is "GeneratedJsonAdapter(MoshiTransaction3DSData)", and 45 is only the
     * builder's initial capacity.
     */
    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("MoshiTransaction3DSData").append(')')
        }
    }
}
