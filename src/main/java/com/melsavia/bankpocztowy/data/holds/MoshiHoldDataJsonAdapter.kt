/*
 * Reads and writes `MoshiHoldData` as a JSON object. Writing emits all thirteen keys in a fixed
 * order. Reading first collects values into local variables while keys arrive in any order, then
 * builds the object once the whole JSON object has been consumed. The four non-nullable properties
 * (`authDate`, `type`, `side` and `authAmount`) are checked both for an explicit null and for
 * absence. The nine optional strings may be null or missing.
 */
package com.melsavia.bankpocztowy.data.holds

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.history.data.BookingSide
import com.melsavia.bankpocztowy.domain.holds.HoldType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

public class MoshiHoldDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiHoldData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("authDate", "type", "side", "authAmount","authTitle", "place", "beneficiaryNRB", "beneficiaryName", "remitterNRB", "remitterName", "remitterAddress", "counterpartyBankName", "cardNumber")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "authDate")

    private val typeAdapter: JsonAdapter<HoldType> = moshi.adapter(HoldType::class.java, emptySet(), "type")

    private val sideAdapter: JsonAdapter<BookingSide> = moshi.adapter(BookingSide::class.java, emptySet(), "side")

    private val authAmountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter(MoshiAmount::class.java, emptySet(), "authAmount")

    /**
     * A single nullable `String` adapter serves all nine optional string fields. The name passed
     * is only a label for the adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "authTitle")

    override fun toJson(writer: JsonWriter, value_: MoshiHoldData?) {
        // A null top-level value is rejected; callers must wrap the adapter with `nullSafe()` to
        // accept null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the constructor parameters. Optional strings are
        // passed to the string adapter even when null.
        writer.beginObject()
        writer.name("authDate")
        this.dateAdapter.toJson(writer, value_.authDate)
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.name("side")
        this.sideAdapter.toJson(writer, value_.side)
        writer.name("authAmount")
        this.authAmountAdapter.toJson(writer, value_.authAmount)
        writer.name("authTitle")
        this.stringAdapter.toJson(writer, value_.authTitle)
        writer.name("place")
        this.stringAdapter.toJson(writer, value_.place)
        writer.name("beneficiaryNRB")
        this.stringAdapter.toJson(writer, value_.beneficiaryNumber)
        writer.name("beneficiaryName")
        this.stringAdapter.toJson(writer, value_.beneficiaryName)
        writer.name("remitterNRB")
        this.stringAdapter.toJson(writer, value_.remitterNumber)
        writer.name("remitterName")
        this.stringAdapter.toJson(writer, value_.remitterName)
        writer.name("remitterAddress")
        this.stringAdapter.toJson(writer, value_.remitterAddress)
        writer.name("counterpartyBankName")
        this.stringAdapter.toJson(writer, value_.counterpartyBankName)
        writer.name("cardNumber")
        this.stringAdapter.toJson(writer, value_.cardNumber)
        writer.endObject()
    }

    /**
     * All locals start as null so that absence can be told apart after the loop. A repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): MoshiHoldData {
        var authDate: Date? = null
        var type: HoldType? = null
        var side: BookingSide? = null
        var authAmount: MoshiAmount? = null
        var authTitle: String? = null
        var place: String? = null
        var beneficiaryNumber: String? = null
        var beneficiaryName: String? = null
        var remitterNumber: String? = null
        var remitterName: String? = null
        var remitterAddress: String? = null
        var counterpartyBankName: String? = null
        var cardNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws immediately via
                // `unexpectedNull`, before the rest of the object is read.
                0 -> authDate = this.dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authDate", "authDate",
                        reader)
                1 -> type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> side = this.sideAdapter.fromJson(reader) ?: throw Util.unexpectedNull("side", "side", reader)
                3 -> authAmount = this.authAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authAmount",
                        "authAmount", reader)
                // Optional strings simply take whatever value is present, including null.
                4 -> authTitle = this.stringAdapter.fromJson(reader)
                5 -> place = this.stringAdapter.fromJson(reader)
                6 -> beneficiaryNumber = this.stringAdapter.fromJson(reader)
                7 -> beneficiaryName = this.stringAdapter.fromJson(reader)
                8 -> remitterNumber = this.stringAdapter.fromJson(reader)
                9 -> remitterName = this.stringAdapter.fromJson(reader)
                10 -> remitterAddress = this.stringAdapter.fromJson(reader)
                11 -> counterpartyBankName = this.stringAdapter.fromJson(reader)
                12 -> cardNumber = this.stringAdapter.fromJson(reader)
            }
        }
        // `endObject` must run before construction so the reader is positioned after this object
        // even when a later check throws.
        reader.endObject()
        return MoshiHoldData(
            authDate = authDate ?: throw Util.missingProperty("authDate", "authDate", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            side = side ?: throw Util.missingProperty("side", "side", reader),
            authAmount = authAmount ?: throw Util.missingProperty("authAmount", "authAmount", reader),
            authTitle = authTitle,
            place = place,
            beneficiaryNumber = beneficiaryNumber,
            beneficiaryName = beneficiaryName,
            remitterNumber = remitterNumber,
            remitterName = remitterName,
            remitterAddress = remitterAddress,
            counterpartyBankName = counterpartyBankName,
            cardNumber = cardNumber
        )
    }

    /**
     * The capacity 35 is the exact length: 21 characters of prefix, 13 of the class name, and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MoshiHoldData").append(')')
    }
}
