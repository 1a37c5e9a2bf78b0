/*
 * Reads and writes MoshiP2pTransactionOrder as a JSON object with eight keys. Field adapters are
 * resolved once in the constructor: one String adapter is shared by four fields, and there is one
 * adapter each for the phone number, amount, transfer type and date. The date adapter is requested
 * under the UseYMDDateFormat qualifier, so its encoding can differ from that of plain dates.
 * fromJson fills nullable locals in whatever order the keys arrive and checks completeness only
 * after endObject, while toJson writes the keys in declaration order.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.http.UseYMDDateFormat
import com.melsavia.bankpocztowy.domain.transfer.TransferType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class MoshiP2pTransactionOrderJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiP2pTransactionOrder>() {
    /**
     * selectName returns the position in this list, so reordering or inserting a key means
     * renumbering the when branches in fromJson, where orderId is 0 and date is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderId", "recipientName", "toPhoneNumber",
        "fromProductId", "amount", "title", "type", "date"
    )
    /**
     * This adapter is shared by orderId, recipientName, fromProductId and title, and the orderId
     * label does not limit it to that field.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "orderId")
    private val phoneNumberAdapter: JsonAdapter<MoshiBlikP2pPhoneNumber?> =
        moshi.adapter(MoshiBlikP2pPhoneNumber::class.java, setOf(), "toPhoneNumber")
    private val amountAdapter: JsonAdapter<MoshiAmount?> =
        moshi.adapter(MoshiAmount::class.java, setOf(), "amount")
    private val typeAdapter: JsonAdapter<TransferType?> =
        moshi.adapter(TransferType::class.java, setOf(), "type")

    // The date is qualified with the year-month-day format annotation.
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        setOf(UseYMDDateFormat()),
        "date"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MoshiP2pTransactionOrder" + ")"
    }

    override fun fromJson(reader: JsonReader): MoshiP2pTransactionOrder {
        var orderId: String? = null
        var recipientName: String? = null
        var toPhoneNumber: MoshiBlikP2pPhoneNumber? = null
        var fromProductId: String? = null
        var amount: MoshiAmount? = null
        var title: String? = null
        var type: TransferType? = null
        var date: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key keeps its last value. For example,
            // {"title":"a","title":"b"} yields the title b.
            when (reader.selectName(options)) {
                0 -> orderId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                1 -> recipientName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipientName", "recipientName", reader)
                2 -> toPhoneNumber = phoneNumberAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("toPhoneNumber", "toPhoneNumber", reader)
                3 -> fromProductId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fromProductId", "fromProductId", reader)
                4 -> amount = amountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amount", "amount", reader)
                5 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                6 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // A JSON null here, as for every other known key, throws immediately with the
                // key's name instead of waiting for the missing-property check.
                7 -> date = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                -1 -> {
                    // Unrecognised keys are skipped whole, nested objects included, so the reader
                    // stays positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in constructor-argument order, so when several keys are absent the error
        // names the first one, starting from orderId.
        return MoshiP2pTransactionOrder(
            orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            recipientName ?: throw Util.missingProperty("recipientName", "recipientName", reader),
            toPhoneNumber ?: throw Util.missingProperty("toPhoneNumber", "toPhoneNumber", reader),
            fromProductId ?: throw Util.missingProperty("fromProductId", "fromProductId", reader),
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            date ?: throw Util.missingProperty("date", "date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiP2pTransactionOrder?) {
        // The parameter is nullable only to match JsonAdapter. A null value throws
        // NullPointerException unless the adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        this.stringAdapter.toJson(writer, value.orderId)
        writer.name("recipientName")
        this.stringAdapter.toJson(writer, value.recipientName)
        writer.name("toPhoneNumber")
        this.phoneNumberAdapter.toJson(writer, value.toPhoneNumber)
        writer.name("fromProductId")
        this.stringAdapter.toJson(writer, value.fromProductId)
        writer.name("amount")
        this.amountAdapter.toJson(writer, value.amount)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.name("date")
        // The date is written through the qualified adapter, so the output uses the same encoding
        // that fromJson reads.
        this.dateAdapter.toJson(writer, value.date)
        writer.endObject()
    }
}
