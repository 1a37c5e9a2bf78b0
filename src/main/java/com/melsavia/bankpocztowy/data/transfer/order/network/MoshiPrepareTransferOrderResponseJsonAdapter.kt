/*
 * Converts MoshiPrepareTransferOrderResponse to and from JSON with Moshi. The constructor resolves
 * one delegate adapter per value type, and fields of the same type share that delegate in both
 * directions. fromJson walks the object key by key, keeps the last value seen for each known key
 * and skips the rest. It builds the response only after the closing brace, so orderId is checked
 * both for an explicit null and for being absent. toJson writes all fifteen keys in one fixed
 * order.
 */
package com.melsavia.bankpocztowy.data.transfer.order.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.transfer.topup.PrepaidStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import java.util.Date

class MoshiPrepareTransferOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPrepareTransferOrderResponse>() {
    /**
     * The position of each key here is the index selectName returns, and the numbered branches in
     * fromJson rely on it. Adding or moving a name means renumbering those branches; for example,
     * index 3 must stay orderId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authorizationType",
        "estimatedCharges", "estimatedRealizationDate", "orderId", "exchangeRate", "exchangeAmount",
        "chargeDate", "createdDate", "prepaidStatus", "transferDetails", "sepaAvailable",
        "sepaAvailableToday", "sepaMinHour", "sepaMaxHour", "splitPayment")

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType?> =
        moshi.adapter(AuthorizationType::class.java, emptySet(), "authorizationType")

    /**
     * Named after estimatedCharges, but also used for exchangeAmount.
     */
    private val amountAdapter: JsonAdapter<MoshiAmount?> =
        moshi.adapter(MoshiAmount::class.java, emptySet(), "estimatedCharges")

    /**
     * A single Date adapter serves estimatedRealizationDate, chargeDate and createdDate, so all
     * three are read and written the same way.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "estimatedRealizationDate")

    /**
     * Kept separate from stringAdapter even though both handle String. Only this adapter's result
     * is null-checked, in fromJson.
     */
    private val orderIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "orderId")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "exchangeRate")

    private val prepaidStatusAdapter: JsonAdapter<PrepaidStatus?> =
        moshi.adapter(PrepaidStatus::class.java, emptySet(), "prepaidStatus")

    private val transferDetailsAdapter: JsonAdapter<MoshiTransferDetails?> =
        moshi.adapter(MoshiTransferDetails::class.java, emptySet(), "transferDetails")

    /**
     * javaObjectType asks for the boxed java.lang.Boolean, so a JSON null can become a Kotlin
     * null. The same adapter also serves sepaAvailableToday.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "sepaAvailable")

    /**
     * Used for both sepaMinHour and sepaMaxHour, which stay raw strings and are not parsed as
     * times here.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sepaMinHour")

    private val splitPaymentAdapter: JsonAdapter<MoshiSplitPaymentDetails?> =
        moshi.adapter(MoshiSplitPaymentDetails::class.java, emptySet(), "splitPayment")

    /**
     * Every local starts as null, so a key missing from the JSON leaves its field null. A key
     * repeated in the input overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): MoshiPrepareTransferOrderResponse {
        var authorizationType: AuthorizationType? = null
        var estimatedCharges: MoshiAmount? = null
        var estimatedRealizationDate: Date? = null
        var orderId: String? = null
        var exchangeRate: BigDecimal? = null
        var exchangeAmount: MoshiAmount? = null
        var chargeDate: Date? = null
        var createdDate: Date? = null
        var prepaidStatus: PrepaidStatus? = null
        var transferDetails: MoshiTransferDetails? = null
        var sepaAvailable: Boolean? = null
        var sepaAvailableToday: Boolean? = null
        var sepaMinHour: String? = null
        var sepaMaxHour: String? = null
        var splitPayment: MoshiSplitPaymentDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 when
            // the key is not in the list.
            when (reader.selectName(options)) {
                0 -> authorizationType = authorizationTypeAdapter.fromJson(reader)
                1 -> estimatedCharges = amountAdapter.fromJson(reader)
                2 -> estimatedRealizationDate = dateAdapter.fromJson(reader)
                // An explicit null for orderId throws a JsonDataException at once, even if an
                // earlier duplicate key held a value.
                3 -> orderId = orderIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                4 -> exchangeRate = bigDecimalAdapter.fromJson(reader)
                5 -> exchangeAmount = amountAdapter.fromJson(reader)
                6 -> chargeDate = dateAdapter.fromJson(reader)
                7 -> createdDate = dateAdapter.fromJson(reader)
                8 -> prepaidStatus = prepaidStatusAdapter.fromJson(reader)
                9 -> transferDetails = transferDetailsAdapter.fromJson(reader)
                10 -> sepaAvailable = booleanAdapter.fromJson(reader)
                11 -> sepaAvailableToday = booleanAdapter.fromJson(reader)
                12 -> sepaMinHour = stringAdapter.fromJson(reader)
                13 -> sepaMaxHour = stringAdapter.fromJson(reader)
                14 -> splitPayment = splitPaymentAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName must run before
                    // skipValue drops the value. Unknown keys are tolerated rather than treated as
                    // errors.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Because the object is closed before the response is built, a missing orderId is reported
        // only after the whole object has been read.
        reader.endObject()
        // An orderId absent from the object throws through missingProperty, while every other
        // field may stay null. For example, {"orderId":"A1"} alone gives a response with fourteen
        // null fields.
        return MoshiPrepareTransferOrderResponse(
            authorizationType = authorizationType,
            estimatedCharges = estimatedCharges,
            estimatedRealizationDate = estimatedRealizationDate,
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            exchangeRate = exchangeRate,
            exchangeAmount = exchangeAmount,
            chargeDate = chargeDate,
            createdDate = createdDate,
            prepaidStatus = prepaidStatus,
            transferDetails = transferDetails,
            sepaAvailable = sepaAvailable,
            sepaAvailableToday = sepaAvailableToday,
            sepaMinHour = sepaMinHour,
            sepaMaxHour = sepaMaxHour,
            splitPayment = splitPayment
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiPrepareTransferOrderResponse?) {
        // Null is rejected rather than written as a JSON null. Writing a nullable value needs this
        // adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, whatever order they were read in. Each value, null or
        // not, goes to its delegate, so how nulls appear depends on those delegates and on the
        // writer.
        writer.beginObject()
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, value_.authorizationType)
        writer.name("estimatedCharges")
        amountAdapter.toJson(writer, value_.estimatedCharges)
        writer.name("estimatedRealizationDate")
        dateAdapter.toJson(writer, value_.estimatedRealizationDate)
        writer.name("orderId")
        orderIdAdapter.toJson(writer, value_.orderId)
        writer.name("exchangeRate")
        bigDecimalAdapter.toJson(writer, value_.exchangeRate)
        writer.name("exchangeAmount")
        amountAdapter.toJson(writer, value_.exchangeAmount)
        writer.name("chargeDate")
        dateAdapter.toJson(writer, value_.chargeDate)
        writer.name("createdDate")
        dateAdapter.toJson(writer, value_.createdDate)
        writer.name("prepaidStatus")
        prepaidStatusAdapter.toJson(writer, value_.prepaidStatus)
        writer.name("transferDetails")
        transferDetailsAdapter.toJson(writer, value_.transferDetails)
        writer.name("sepaAvailable")
        booleanAdapter.toJson(writer, value_.sepaAvailable)
        writer.name("sepaAvailableToday")
        booleanAdapter.toJson(writer, value_.sepaAvailableToday)
        writer.name("sepaMinHour")
        stringAdapter.toJson(writer, value_.sepaMinHour)
        writer.name("sepaMaxHour")
        stringAdapter.toJson(writer, value_.sepaMaxHour)
        writer.name("splitPayment")
        splitPaymentAdapter.toJson(writer, value_.splitPayment)
        writer.endObject()
    }

    /**
     * The capacity of 55 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 33 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("MoshiPrepareTransferOrderResponse")
            .append(')')
    }
}
