/*
 * Turns a JSON object into a MoshiTopUpTransferOrderResponseData and back, streaming through
 * Moshi's JsonReader and JsonWriter. The constructor fetches one adapter per value type and
 * nullability from the given Moshi instance, and both directions hand every property value to
 * those adapters. fromJson accepts keys in any order, matches them by index against the options
 * table and skips unknown ones. orderId, estimatedRealizationDate, estimatedCharges and
 * createdDate are required. toJson writes all fifteen keys in one fixed order.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class MoshiTopUpTransferOrderResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiTopUpTransferOrderResponseData>() {
    /**
     * Each name's position is the index that selectName returns, and it picks the when branch in
     * fromJson. For example, "amount" is sixth, comes back as 5 and lands in case 5. Reordering
     * the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "calendarEventId",
        "fromNrb", "fromProductId", "invoiceId", "amount", "counterpartyId", "email", "operatorCode",
        "phoneNumber", "authorizationType", "estimatedRealizationDate", "estimatedCharges",
        "createdDate", "chargeDate")

    /**
     * Non-null String adapter for the required orderId. The last argument only labels the field in
     * errors Moshi raises while looking up the adapter.
     */
    private val orderIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "orderId")

    /**
     * One nullable String adapter serves all eight optional string fields, calendarEventId through
     * phoneNumber. Its label names only the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "calendarEventId")

    /**
     * amount and estimatedCharges share the MoshiAmount type but get separate adapters, because
     * only estimatedCharges is required.
     */
    private val amountAdapter: JsonAdapter<MoshiAmount?> =
        moshi.adapter<MoshiAmount?>(MoshiAmount::class.java, emptySet(), "amount")

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType?> =
        moshi.adapter<AuthorizationType?>(AuthorizationType::class.java, emptySet(), "authorizationType")

    /**
     * Shared by the required estimatedRealizationDate and createdDate. The optional chargeDate has
     * its own nullable adapter.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
        "estimatedRealizationDate")

    private val estimatedChargesAdapter: JsonAdapter<MoshiAmount> =
        moshi.adapter<MoshiAmount>(MoshiAmount::class.java, emptySet(), "estimatedCharges")

    private val chargeDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
        emptySet(), "chargeDate")

    /**
     * All locals start null, so after the loop a null marks a key that never appeared or held
     * null.
     */
    override fun fromJson(reader: JsonReader): MoshiTopUpTransferOrderResponseData {
        var orderId: String? = null
        var calendarEventId: String? = null
        var fromNrb: String? = null
        var fromProductId: String? = null
        var invoiceId: String? = null
        var amount: MoshiAmount? = null
        var counterpartyId: String? = null
        var email: String? = null
        var operatorCode: String? = null
        var phoneNumber: String? = null
        var authorizationType: AuthorizationType? = null
        var estimatedRealizationDate: Date? = null
        var estimatedCharges: MoshiAmount? = null
        var createdDate: Date? = null
        var chargeDate: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching key and returns its index. For an unknown key it
            // returns -1 without consuming it.
            when (reader.selectName(options)) {
                0 -> {
                    orderId = orderIdAdapter.fromJson(reader)
                    // An explicit null fails here with unexpectedNull, while an absent key fails
                    // after endObject. A repeated key simply overwrites the earlier value.
                    if (orderId == null) throw Util.unexpectedNull("orderId", "orderId", reader)
                }
                1 -> calendarEventId = stringAdapter.fromJson(reader)
                2 -> fromNrb = stringAdapter.fromJson(reader)
                3 -> fromProductId = stringAdapter.fromJson(reader)
                4 -> invoiceId = stringAdapter.fromJson(reader)
                5 -> amount = amountAdapter.fromJson(reader)
                6 -> counterpartyId = stringAdapter.fromJson(reader)
                7 -> email = stringAdapter.fromJson(reader)
                8 -> operatorCode = stringAdapter.fromJson(reader)
                9 -> phoneNumber = stringAdapter.fromJson(reader)
                10 -> authorizationType = authorizationTypeAdapter.fromJson(reader)
                11 -> {
                    estimatedRealizationDate = dateAdapter.fromJson(reader)
                    if (estimatedRealizationDate == null) {
                        throw Util.unexpectedNull(
                            "estimatedRealizationDate",
                            "estimatedRealizationDate",
                            reader
                        )
                    }
                }
                12 -> {
                    estimatedCharges = estimatedChargesAdapter.fromJson(reader)
                    if (estimatedCharges == null) {
                        throw Util.unexpectedNull(
                            "estimatedCharges",
                            "estimatedCharges",
                            reader
                        )
                    }
                }
                13 -> {
                    createdDate = dateAdapter.fromJson(reader)
                    if (createdDate == null) {
                        throw Util.unexpectedNull(
                            "createdDate",
                            "createdDate",
                            reader
                        )
                    }
                }
                14 -> chargeDate = chargeDateAdapter.fromJson(reader)
                -1 -> {
                    // The unknown name is still pending, so it is skipped before its value, nested
                    // objects and arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only absence reaches these checks, since an explicit null already threw in the loop. For
        // example, a body with estimatedCharges but no createdDate passes the first three checks
        // and fails the fourth.
        if (orderId == null) throw Util.missingProperty("orderId", "orderId", reader)
        if (estimatedRealizationDate == null) {
            throw Util.missingProperty(
                "estimatedRealizationDate",
                "estimatedRealizationDate",
                reader
            )
        }
        if (estimatedCharges == null) {
            throw Util.missingProperty("estimatedCharges", "estimatedCharges", reader)
        }
        if (createdDate == null) throw Util.missingProperty("createdDate", "createdDate", reader)
        return MoshiTopUpTransferOrderResponseData(
            orderId = orderId,
            calendarEventId = calendarEventId,
            fromNrb = fromNrb,
            fromProductId = fromProductId,
            invoiceId = invoiceId,
            amount = amount,
            counterpartyId = counterpartyId,
            email = email,
            operatorCode = operatorCode,
            phoneNumber = phoneNumber,
            authorizationType = authorizationType,
            estimatedRealizationDate = estimatedRealizationDate,
            estimatedCharges = estimatedCharges,
            createdDate = createdDate,
            chargeDate = chargeDate
        )
    }

    /**
     * Rejects a null value instead of writing JSON null. A nullSafe() wrapper deals with null
     * before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiTopUpTransferOrderResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the options order, optional ones included, and a null optional value is
        // passed to its adapter as is.
        writer.beginObject()
        writer.name("orderId")
        orderIdAdapter.toJson(writer, value_.orderId)
        writer.name("calendarEventId")
        stringAdapter.toJson(writer, value_.calendarEventId)
        writer.name("fromNrb")
        stringAdapter.toJson(writer, value_.fromNrb)
        writer.name("fromProductId")
        stringAdapter.toJson(writer, value_.fromProductId)
        writer.name("invoiceId")
        stringAdapter.toJson(writer, value_.invoiceId)
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("counterpartyId")
        stringAdapter.toJson(writer, value_.counterpartyId)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("operatorCode")
        stringAdapter.toJson(writer, value_.operatorCode)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, value_.authorizationType)
        writer.name("estimatedRealizationDate")
        dateAdapter.toJson(writer, value_.estimatedRealizationDate)
        writer.name("estimatedCharges")
        estimatedChargesAdapter.toJson(writer, value_.estimatedCharges)
        writer.name("createdDate")
        dateAdapter.toJson(writer, value_.createdDate)
        writer.name("chargeDate")
        chargeDateAdapter.toJson(writer, value_.chargeDate)
        writer.endObject()
    }

    /**
     * The capacity is the exact length: 21 prefix characters, 35 of type name and the closing
     * parenthesis make 57.
     */
    override fun toString(): String =
        buildString(57) {
            append("GeneratedJsonAdapter(").append("MoshiTopUpTransferOrderResponseData")
            append(')')
        }
}
