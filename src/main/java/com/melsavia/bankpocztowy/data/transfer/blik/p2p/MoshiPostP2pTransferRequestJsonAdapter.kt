/*
 * Converts MoshiPostP2pTransferRequest to and from a JSON object with seven keys. Each value goes
 * through a child adapter fetched once from the Moshi instance given to the constructor. fromJson
 * reads keys in any order into nullable locals and fails on explicit nulls. After the object
 * closes, it builds the request directly, or, when type or date was absent, through a reflectively
 * found constructor that takes a bit mask of parameters to default. That constructor is looked up
 * once and cached in constructorRef. toJson writes all seven keys in a fixed order through the
 * same child adapters.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.http.UseYMDDateFormat
import com.melsavia.bankpocztowy.domain.transfer.TransferType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date

class MoshiPostP2pTransferRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPostP2pTransferRequest>() {
    /**
     * selectName returns a key's position in this list, so this order must match the branch
     * numbers in fromJson: recipientName is 0 and date is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recipientName",
        "toPhoneNumber",
        "fromProductId",
        "amount",
        "title",
        "type",
        "date"
    )

    /**
     * Shared by recipientName, fromProductId and title; the trailing name only labels error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(), "recipientName"
        )

    private val phoneNumberAdapter: JsonAdapter<MoshiBlikP2pPhoneNumber> =
        moshi.adapter<MoshiBlikP2pPhoneNumber>(
            MoshiBlikP2pPhoneNumber::class.java,
            emptySet(),
            "toPhoneNumber"
        )

    private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter<MoshiAmount>(
        MoshiAmount::class.java, emptySet(), "amount"
    )

    private val typeAdapter: JsonAdapter<TransferType> = moshi.adapter<TransferType>(
        TransferType::class.java,
        emptySet(), "type"
    )

    /**
     * Asks for a Date adapter carrying the UseYMDDateFormat qualifier, so the Moshi instance must
     * provide one, or building this adapter fails.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter<Date>(
            Date::class.java,
            setOf(UseYMDDateFormat()), "date"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(MoshiPostP2pTransferRequest)"
    }

    @Volatile
    private var constructorRef: Constructor<MoshiPostP2pTransferRequest>? = null

    override fun fromJson(reader: JsonReader): MoshiPostP2pTransferRequest {
        var recipientName: String? = null
        var toPhoneNumber: MoshiBlikP2pPhoneNumber? = null
        var fromProductId: String? = null
        var amount: MoshiAmount? = null
        var title: String? = null
        var type: TransferType? = null
        var date: Date? = null
        // Starts with every bit set; bit 5 for type and bit 6 for date are cleared as those keys
        // are read, so set bits mark constructor parameters still needing defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options list are dropped with their values, so extra fields
                    // in the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key present with JSON null fails at once with unexpectedNull, unlike an absent
                // key, which only fails after the object ends; a repeated key keeps its last
                // value.
                0 -> recipientName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "recipientName",
                    "recipientName",
                    reader
                )

                1 -> toPhoneNumber = phoneNumberAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "toPhoneNumber",
                    "toPhoneNumber",
                    reader
                )

                2 -> fromProductId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "fromProductId",
                    "fromProductId",
                    reader
                )

                3 -> amount = amountAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "amount", "amount",
                    reader
                )

                4 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "title", "title",
                    reader
                )

                5 -> {
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type", "type",
                        reader
                    )
                    // $mask = (int) $mask & 0xffffffdf
                    mask0 = mask0 and 0x0000_0020.inv()
                }

                6 -> {
                    date = dateAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "date", "date",
                        reader
                    )
                    mask0 = mask0 and 0x0000_0040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff9f is -1 with bits 5 and 6 cleared, so equality means both type and date were
        // read, and null values would already have thrown, so the casts below hold. Reading only
        // type gives 0xffffffdf and takes the else branch with the date bit still set.
        if (mask0 == 0xffffff9f.toInt()) {
            // All parameters present, just invoke the DTO's constructor.
            return MoshiPostP2pTransferRequest(
                recipientName = recipientName ?: throw missingProperty(
                    "recipientName",
                    "recipientName",
                    reader
                ),

                toPhoneNumber = toPhoneNumber ?: throw missingProperty(
                    "toPhoneNumber",
                    "toPhoneNumber",
                    reader
                ),

                fromProductId = fromProductId ?: throw missingProperty(
                    "fromProductId",
                    "fromProductId",
                    reader
                ),

                amount = amount ?: throw missingProperty("amount", "amount", reader),

                title = title ?: throw missingProperty("title", "title", reader),

                type = type as TransferType,

                date = date as Date
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which acts like the constructor above.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MoshiPostP2pTransferRequest> =
                constructorRef ?: MoshiPostP2pTransferRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    MoshiBlikP2pPhoneNumber::class.java,
                    String::class.java,
                    MoshiAmount::class.java,
                    String::class.java,
                    TransferType::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Passes type and date even when null, together with mask0 and a null marker. By
            // Kotlin's convention for such constructors, each set bit makes the matching parameter
            // take its default, so a mask of -1 defaults both. The five other values still throw
            // missingProperty if absent.
            return localConstructor.newInstance(
                recipientName ?: throw missingProperty(
                    "recipientName",
                    "recipientName",
                    reader
                ),

                toPhoneNumber ?: throw missingProperty(
                    "toPhoneNumber",
                    "toPhoneNumber",
                    reader
                ),

                fromProductId ?: throw missingProperty(
                    "fromProductId",
                    "fromProductId",
                    reader
                ),

                amount ?: throw missingProperty("amount", "amount", reader),

                title ?: throw missingProperty("title", "title", reader),

                type,
                date,

                mask0,
                null
            )
        }
    }

    /**
     * Writes every property in the same order as options, including ones that were filled from
     * defaults; a null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiPostP2pTransferRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipientName")
        stringAdapter.toJson(writer, value_.recipientName)
        writer.name("toPhoneNumber")
        phoneNumberAdapter.toJson(writer, value_.toPhoneNumber)
        writer.name("fromProductId")
        stringAdapter.toJson(writer, value_.fromProductId)
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
