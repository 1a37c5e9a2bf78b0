/*
 * Turns a JSON object into MoshiPrepareSolmeTraResponseData and back through per-type Moshi
 * adapters looked up once in the constructor. fromJson matches each key against options, keeps
 * decoded values in nullable locals and builds the data class only after the whole object is read.
 * toJson writes the same five keys in a fixed order, whatever order the input had.
 */
package com.melsavia.bankpocztowy.data.cards.repayment

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * Reads and writes MoshiPrepareSolmeTraResponseData. All five fields are required and none
 * may be null.
 */
class MoshiPrepareSolmeTraResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPrepareSolmeTraResponseData>() {
    /**
     * Entry order fixes the indices selectName returns, 0 for commissionAmount through 4 for
     * transferId; reordering it without the when branches in fromJson puts values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "commissionAmount",
        "commissionDescription",
        "deliveryDate",
        "paymentDetails",
        "transferId"
    )
    /**
     * The last argument only names the property for Moshi's error reporting, hence commission here
     * while the JSON key is commissionAmount.
     */
    private val commissionAmountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter(
        MoshiAmount::class.java,
        emptySet(), "commission"
    )
    private val commissionDescriptionAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "commissionDescription"
    )
    private val deliveryDateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(), "deliveryDate"
    )
    private val paymentDetailsAdapter: JsonAdapter<MoshiPrepareCardPaymentDetailsData> = moshi.adapter(
        MoshiPrepareCardPaymentDetailsData::class.java,
        emptySet(), "paymentDetails"
    )

    /**
     * The number given to buildString only sizes the builder; the text is a fixed label naming the
     * handled type.
     */
    override fun toString(): String {
        return buildString(59) {
            append("GeneratedJsonAdapter(").append("MoshiPrepareSolmeTraResponseData")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MoshiPrepareSolmeTraResponseData {
        var commission: MoshiAmount? = null
        var commissionDescription: String? = null
        var deliveryDate: Date? = null
        var paymentDetails: MoshiPrepareCardPaymentDetailsData? = null
        var transferId: String? = null
        reader.beginObject()
        // Keys may arrive in any order; a repeated key overwrites the earlier value, so two
        // transferId entries a then b yield b.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null fails here, naming both the property and the JSON
                // key, instead of reaching the missing check below.
                0 -> commission = commissionAmountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "commission", "commissionAmount",
                        reader
                    )
                1 -> commissionDescription = commissionDescriptionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "commissionDescription",
                        "commissionDescription", reader
                    )
                2 -> deliveryDate = deliveryDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "deliveryDate", "deliveryDate",
                        reader
                    )
                3 -> paymentDetails = paymentDetailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "paymentDetails", "paymentDetails",
                        reader
                    )
                4 -> transferId = commissionDescriptionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "transferId", "transferId", reader
                    )
            }
        }
        // Any local still null now means its key never appeared; checks run in constructor order,
        // so an empty object {} fails on commission first.
        reader.endObject()
        return MoshiPrepareSolmeTraResponseData(
            commission = commission ?: throw Util.missingProperty("commission",
                "commissionAmount", reader),
            commissionDescription = commissionDescription ?: throw Util.missingProperty(
                "commissionDescription",
                "commissionDescription", reader
            ),
            deliveryDate = deliveryDate ?: throw Util.missingProperty("deliveryDate",
                "deliveryDate", reader),
            paymentDetails = paymentDetails ?: throw Util.missingProperty("paymentDetails",
                "paymentDetails", reader),
            transferId = transferId ?: throw Util.missingProperty("transferId", "transferId",
                reader)
        )
    }

    /**
     * Rejects null data with an exception instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, data: MoshiPrepareSolmeTraResponseData?) {
        if (data == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("commissionAmount")
        commissionAmountAdapter.toJson(writer, data.commission)
        writer.name("commissionDescription")
        commissionDescriptionAdapter.toJson(writer, data.commissionDescription)
        writer.name("deliveryDate")
        deliveryDateAdapter.toJson(writer, data.deliveryDate)
        writer.name("paymentDetails")
        paymentDetailsAdapter.toJson(writer, data.paymentDetails)
        writer.name("transferId")
        commissionDescriptionAdapter.toJson(writer, data.transferId)
        writer.endObject()
    }
}
