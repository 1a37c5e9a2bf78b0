/*
 * Converts between JSON objects and MoshiTransactionData values using Moshi's streaming reader and
 * writer. The constructor resolves one delegate adapter per value type from the given Moshi
 * instance. fromJson matches each key against a fixed name table, collects the values in local
 * variables and checks the required ones only after the whole object is read. toJson writes all 23
 * keys back in the same fixed order. The adapter holds no state between calls beyond its delegates
 * and name table.
 */
package com.melsavia.bankpocztowy.data.blik.ticket.transaction

import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionStatus
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * Construction fails if the given Moshi cannot supply an adapter for any of the delegate types
 * below, Date and the two enum types included.
 */
class MoshiTransactionDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MoshiTransactionData>() {
    /**
     * selectName returns the position of a key in this list, so the when branches in fromJson
     * depend on this order; inserting or moving a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("txRef",
            "amount",
            "txDate",
            "goodsLine1",
            "goodsLine2",
            "goodsLine3",
            "goodsLine4",
            "goodsUrl",
            "merchantAddress1",
            "merchantAddress2",
            "merchantCity",
            "merchantCntry",
            "merchantName1",
            "merchantName2",
            "merchantShortName",
            "merchantUrl",
            "merchantZip",
            "txType",
            "txTimeout",
            "txTimeoutClient",
            "status",
            "scaRequired",
            "sendNotifyTimestamp")

    /**
     * The trailing name only labels the field for Moshi's lookup and error messages; this one
     * adapter reads and writes every non-null String field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "txRef")

    /**
     * Shared by amount, txTimeout and txTimeoutClient. Being for the primitive int type, it
     * accepts whole numbers such as 1250 and rejects values like 12.5 with a JsonDataException.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "amount")

    /**
     * Shared by txDate and sendNotifyTimestamp, so both use whatever date format the supplied
     * Moshi adapter understands.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "txDate")

    /**
     * Used for all fourteen optional goods and merchant fields, where a JSON null is stored as
     * null instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "goodsLine1")

    private val transactionTypeAdapter: JsonAdapter<BlikTransactionType> =
            moshi.adapter(BlikTransactionType::class.java, emptySet(), "txType")

    private val transactionStatusAdapter: JsonAdapter<BlikTransactionStatus> =
            moshi.adapter(BlikTransactionStatus::class.java, emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "scaRequired")

    /**
     * All 23 keys are optional while reading, and the required ones are checked only at the end,
     * so key order in the input never matters.
     */
    override fun fromJson(reader: JsonReader): MoshiTransactionData {
        // A null in these locals means the key has not been seen yet; for optional fields it also
        // covers an explicit JSON null.
        var txRef: String? = null
        var amount: Int? = null
        var txDate: Date? = null
        var goodsLine1: String? = null
        var goodsLine2: String? = null
        var goodsLine3: String? = null
        var goodsLine4: String? = null
        var goodsUrl: String? = null
        var merchantAddress1: String? = null
        var merchantAddress2: String? = null
        var merchantCity: String? = null
        var merchantCntry: String? = null
        var merchantName1: String? = null
        var merchantName2: String? = null
        var merchantShortName: String? = null
        var merchantUrl: String? = null
        var merchantZip: String? = null
        var txType: BlikTransactionType? = null
        var txTimeout: Int? = null
        var txTimeoutClient: Int? = null
        var status: BlikTransactionStatus? = null
        var scaRequired: Boolean? = null
        var sendNotifyTimestamp: Date? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. For optional
            // keys this includes a later null wiping out an earlier string.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit null for a required key fails right away with a
                    // JsonDataException naming the key, rather than waiting until the end of the
                    // object.
                    txRef = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txRef",
                            "txRef", reader)
                }
                1 -> {
                    amount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                            "amount", reader)
                }
                2 -> {
                    txDate = this.dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txDate",
                            "txDate", reader)
                }
                // No null check here, so a missing key and an explicit null both leave the field
                // null.
                3 -> goodsLine1 = this.nullableStringAdapter.fromJson(reader)
                4 -> goodsLine2 = this.nullableStringAdapter.fromJson(reader)
                5 -> goodsLine3 = this.nullableStringAdapter.fromJson(reader)
                6 -> goodsLine4 = this.nullableStringAdapter.fromJson(reader)
                7 -> goodsUrl = this.nullableStringAdapter.fromJson(reader)
                8 -> merchantAddress1 = this.nullableStringAdapter.fromJson(reader)
                9 -> merchantAddress2 = this.nullableStringAdapter.fromJson(reader)
                10 -> merchantCity = this.nullableStringAdapter.fromJson(reader)
                11 -> merchantCntry = this.nullableStringAdapter.fromJson(reader)
                12 -> merchantName1 = this.nullableStringAdapter.fromJson(reader)
                13 -> merchantName2 = this.nullableStringAdapter.fromJson(reader)
                14 -> merchantShortName = this.nullableStringAdapter.fromJson(reader)
                15 -> merchantUrl = this.nullableStringAdapter.fromJson(reader)
                16 -> merchantZip = this.nullableStringAdapter.fromJson(reader)
                17 -> {
                    txType = this.transactionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txType",
                            "txType", reader)
                }
                18 -> {
                    txTimeout = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txTimeout",
                            "txTimeout", reader)
                }
                19 -> {
                    txTimeoutClient = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txTimeoutClient",
                            "txTimeoutClient", reader)
                }
                20 -> {
                    status = this.transactionStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }
                21 -> {
                    scaRequired = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scaRequired",
                            "scaRequired", reader)
                }
                22 -> {
                    sendNotifyTimestamp = this.dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendNotifyTimestamp",
                            "sendNotifyTimestamp", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name must be skipped
                    // before the value; the value may be a whole nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a successful call leaves the reader just past this
        // object.
        reader.endObject()
        // Required keys are checked in argument order, and the first missing one ends the call.
        // For example, an object lacking both amount and status reports only amount.
        return MoshiTransactionData(
                txRef = txRef ?: throw Util.missingProperty("txRef", "txRef", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                txDate = txDate ?: throw Util.missingProperty("txDate", "txDate", reader),
                goodsLine1 = goodsLine1,
                goodsLine2 = goodsLine2,
                goodsLine3 = goodsLine3,
                goodsLine4 = goodsLine4,
                goodsUrl = goodsUrl,
                merchantAddress1 = merchantAddress1,
                merchantAddress2 = merchantAddress2,
                merchantCity = merchantCity,
                merchantCntry = merchantCntry,
                merchantName1 = merchantName1,
                merchantName2 = merchantName2,
                merchantShortName = merchantShortName,
                merchantUrl = merchantUrl,
                merchantZip = merchantZip,
                txType = txType ?: throw Util.missingProperty("txType", "txType", reader),
                txTimeout = txTimeout ?: throw Util.missingProperty("txTimeout", "txTimeout", reader),
                txTimeoutClient = txTimeoutClient ?: throw Util.missingProperty("txTimeoutClient",
                        "txTimeoutClient", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                scaRequired = scaRequired ?: throw Util.missingProperty("scaRequired", "scaRequired",
                        reader),
                sendNotifyTimestamp = sendNotifyTimestamp ?: throw Util.missingProperty(
                        "sendNotifyTimestamp", "sendNotifyTimestamp", reader)
        )
    }

    /**
     * Writes every field, even the optional ones, always in the same order as the name table.
     */
    override fun toJson(writer: JsonWriter, value: MoshiTransactionData?) {
        // A non-null adapter cannot write a top-level null; callers that need that have to wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name must come before its value, because JsonWriter pairs the pending name with the
        // next value written.
        writer.beginObject()
        writer.name("txRef")
        this.stringAdapter.toJson(writer, value.txRef)
        writer.name("amount")
        this.intAdapter.toJson(writer, value.amount)
        writer.name("txDate")
        this.dateAdapter.toJson(writer, value.txDate)
        writer.name("goodsLine1")
        // A null optional field goes through nullValue; with the writer's serializeNulls setting
        // off, the key and null are both left out of the output.
        this.nullableStringAdapter.toJson(writer, value.goodsLine1)
        writer.name("goodsLine2")
        this.nullableStringAdapter.toJson(writer, value.goodsLine2)
        writer.name("goodsLine3")
        this.nullableStringAdapter.toJson(writer, value.goodsLine3)
        writer.name("goodsLine4")
        this.nullableStringAdapter.toJson(writer, value.goodsLine4)
        writer.name("goodsUrl")
        this.nullableStringAdapter.toJson(writer, value.goodsUrl)
        writer.name("merchantAddress1")
        this.nullableStringAdapter.toJson(writer, value.merchantAddress1)
        writer.name("merchantAddress2")
        this.nullableStringAdapter.toJson(writer, value.merchantAddress2)
        writer.name("merchantCity")
        this.nullableStringAdapter.toJson(writer, value.merchantCity)
        writer.name("merchantCntry")
        this.nullableStringAdapter.toJson(writer, value.merchantCntry)
        writer.name("merchantName1")
        this.nullableStringAdapter.toJson(writer, value.merchantName1)
        writer.name("merchantName2")
        this.nullableStringAdapter.toJson(writer, value.merchantName2)
        writer.name("merchantShortName")
        this.nullableStringAdapter.toJson(writer, value.merchantShortName)
        writer.name("merchantUrl")
        this.nullableStringAdapter.toJson(writer, value.merchantUrl)
        writer.name("merchantZip")
        this.nullableStringAdapter.toJson(writer, value.merchantZip)
        writer.name("txType")
        this.transactionTypeAdapter.toJson(writer, value.txType)
        writer.name("txTimeout")
        this.intAdapter.toJson(writer, value.txTimeout)
        writer.name("txTimeoutClient")
        this.intAdapter.toJson(writer, value.txTimeoutClient)
        writer.name("status")
        this.transactionStatusAdapter.toJson(writer, value.status)
        writer.name("scaRequired")
        // The delegate writes scaRequired as a JSON true or false literal.
        this.booleanAdapter.toJson(writer, value.scaRequired)
        writer.name("sendNotifyTimestamp")
        this.dateAdapter.toJson(writer, value.sendNotifyTimestamp)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 42 is exactly the length of the result: 21 characters for the prefix and
        // opening parenthesis, 20 for the class name and 1 for the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("MoshiTransactionData").append(')')
        }
    }
}
