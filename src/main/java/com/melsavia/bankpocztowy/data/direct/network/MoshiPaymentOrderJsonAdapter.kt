/*
 * Converts MoshiPaymentOrder to and from a JSON object of eleven named fields. fromJson walks the
 * object once, dispatching each name by its index in options to one of four delegate adapters and
 * holding the values in locals. Only after endObject does it check the two required strings and
 * build the object. toJson writes the same eleven names in a fixed order, whatever order the input
 * had.
 */
package com.melsavia.bankpocztowy.data.direct.network

import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

internal class MoshiPaymentOrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPaymentOrder>() {
    /**
     * Each name's position is the index selectName returns, and the when branches in fromJson
     * depend on it. Inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "paymentId", "productId", "creditorData", "creditorNip",
        "debtorAccount", "debtorAccountName", "debtorName", "endDate",
        "startDate", "status"
    )

    /**
     * Shared by id and creditorData. Its result can still be null for a JSON null, so each use
     * checks it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Delegate lookups run once, when this adapter is built, so a type the Moshi instance cannot
     * adapt fails at construction rather than during parsing. The third argument names the
     * property in that failure.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentId")

    /**
     * Date parsing and formatting come entirely from the Date adapter the Moshi instance supplies;
     * no format is fixed here.
     */
    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "endDate")

    private val statusAdapter: JsonAdapter<PaymentOrderStatus?> =
        moshi.adapter(
            PaymentOrderStatus::class.java,
            emptySet(),
            "status"
        )

    override fun fromJson(reader: JsonReader): MoshiPaymentOrder {
        var id: String? = null
        var paymentId: String? = null
        var productId: String? = null
        var creditorData: String? = null
        var creditorNip: String? = null
        var debtorAccount: String? = null
        var debtorAccountName: String? = null
        var debtorName: String? = null
        var endDate: Date? = null
        var startDate: Date? = null
        var status: PaymentOrderStatus? = null
        reader.beginObject()
        // Each branch overwrites its local, so when a key repeats, the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws unexpectedNull immediately; an absent id is caught
                // only after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                // Nullable fields treat a JSON null and an absent key the same way, leaving the
                // local null.
                1 -> paymentId = nullableStringAdapter.fromJson(reader)
                2 -> productId = nullableStringAdapter.fromJson(reader)
                3 -> creditorData = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "creditorData",
                    "creditorData",
                    reader
                )
                4 -> creditorNip = nullableStringAdapter.fromJson(reader)
                5 -> debtorAccount = nullableStringAdapter.fromJson(reader)
                6 -> debtorAccountName = nullableStringAdapter.fromJson(reader)
                7 -> debtorName = nullableStringAdapter.fromJson(reader)
                8 -> endDate = dateAdapter.fromJson(reader)
                9 -> startDate = dateAdapter.fromJson(reader)
                10 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"7","status":null} arrives here with creditorData null, so
        // missingProperty throws for creditorData even though id was valid.
        return MoshiPaymentOrder(
            id = id ?: throw missingProperty("id", "id", reader),
            paymentId = paymentId,
            productId = productId,
            creditorData = creditorData
                ?: throw missingProperty("creditorData", "creditorData", reader),
            creditorNip = creditorNip,
            debtorAccount = debtorAccount,
            debtorAccountName = debtorAccountName,
            debtorName = debtorName,
            endDate = endDate,
            startDate = startDate,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiPaymentOrder?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // With the writer's serializeNulls setting off, a null field loses its name as well as its
        // value, so the output can have fewer than eleven keys.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("paymentId")
        nullableStringAdapter.toJson(writer, value.paymentId)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("creditorData")
        stringAdapter.toJson(writer, value.creditorData)
        writer.name("creditorNip")
        nullableStringAdapter.toJson(writer, value.creditorNip)
        writer.name("debtorAccount")
        nullableStringAdapter.toJson(writer, value.debtorAccount)
        writer.name("debtorAccountName")
        nullableStringAdapter.toJson(writer, value.debtorAccountName)
        writer.name("debtorName")
        nullableStringAdapter.toJson(writer, value.debtorName)
        writer.name("endDate")
        dateAdapter.toJson(writer, value.endDate)
        writer.name("startDate")
        dateAdapter.toJson(writer, value.startDate)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 39 is the 21-character prefix plus the 17-character class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MoshiPaymentOrder").append(')')
    }
}
