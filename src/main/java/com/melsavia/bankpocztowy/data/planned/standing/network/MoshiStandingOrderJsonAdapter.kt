/*
 * Converts a standing order between its JSON object form and MoshiStandingOrder, using one Moshi
 * adapter per field type that is looked up once when the adapter is built. fromJson reads the
 * object's keys one by one, maps each key to an index through the options table, decodes the value
 * with the matching adapter into a local variable, and builds the object after the closing brace.
 * productId, standingOrderId and status are required: a JSON null for one of them throws inside
 * the loop, and a key that never appears throws after it. Every other field stays null when it is
 * absent. toJson writes all fields back in the same key order.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.planned.standing.data.FreeDayOption
import com.melsavia.bankpocztowy.domain.planned.standing.data.FrequencyType
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderStatus
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class MoshiStandingOrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiStandingOrder>() {
    /**
     * The position of each key here is the index that selectName returns and that the when in
     * fromJson matches on, so "amount" is 0, "status" is 20 and "splitPayment" is 25. Inserting or
     * reordering a key means renumbering every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", "beneficiary", "beneficiaryAccount",
        "beneficiaryAddress", "canCreateSuspension", "canDeleteSuspension",
        "canModifySuspension", "deletable", "startDate",
        "endDate", "freeDayOption", "frequency",
        "frequencyType", "modifiable", "nextRealizationDate",
        "principalAccount", "principalAccountName", "productId",
        "registrationDate", "standingOrderId", "status",
        "suspendFrom", "suspendTo", "title",
        "type", "splitPayment"
    )

    /**
     * The last argument only names the property in Moshi's error message if no adapter exists for
     * the type. Each adapter is fetched once here and reused on every call.
     */
    private val amountAdapter: JsonAdapter<MoshiAmount> =
        moshi.adapter(MoshiAmount::class.java, emptySet(), "amount")

    /**
     * Shared by the six optional text fields, from beneficiary to title. Moshi's built-in String
     * adapter turns a JSON null into null, so these fields accept null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "beneficiary")

    /**
     * javaObjectType asks for the boxed Boolean, so a missing or null flag stays null instead of
     * false. The five flags share this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canCreateSuspension")

    /**
     * Shared by all six Date fields. The date text format is set by whatever Date adapter the
     * Moshi instance provides.
     */
    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "startDate")

    private val freeDayOptionAdapter: JsonAdapter<FreeDayOption?> =
        moshi.adapter(FreeDayOption::class.java, emptySet(), "freeDayOption")

    /**
     * Boxed Integer, so an absent frequency stays null rather than 0.
     */
    private val frequencyAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "frequency")

    private val frequencyTypeAdapter: JsonAdapter<FrequencyType?> =
        moshi.adapter(FrequencyType::class.java, emptySet(), "frequencyType")

    /**
     * Declared non-null and used for both productId and standingOrderId. fromJson still checks its
     * result and throws on null.
     */
    private val productIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * Status is required, so a null result from this adapter is rejected in fromJson.
     */
    private val statusAdapter: JsonAdapter<StandingOrderStatus> =
        moshi.adapter(StandingOrderStatus::class.java, emptySet(), "status")

    private val typeAdapter: JsonAdapter<StandingOrderType?> =
        moshi.adapter(StandingOrderType::class.java, emptySet(), "type")

    private val splitPaymentAdapter: JsonAdapter<MoshiSplitPayment?> =
        moshi.adapter(MoshiSplitPayment::class.java, emptySet(), "splitPayment")

    /**
     * The capacity 40 matches the result exactly: 21 characters of prefix, 18 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("MoshiStandingOrder")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MoshiStandingOrder {
        // Fails unless the next token opens an object. Each call consumes one object and its
        // matching endObject.
        reader.beginObject()
        // All locals start as null so that a key that never appeared can be told apart later. Only
        // the three required fields are checked after the loop.
        var amount: MoshiAmount? = null
        var beneficiary: String? = null
        var beneficiaryAccount: String? = null
        var beneficiaryAddress: String? = null
        var canCreateSuspension: Boolean? = null
        var canDeleteSuspension: Boolean? = null
        var canModifySuspension: Boolean? = null
        var deletable: Boolean? = null
        var startDate: Date? = null
        var endDate: Date? = null
        var freeDayOption: FreeDayOption? = null
        var frequency: Int? = null
        var frequencyType: FrequencyType? = null
        var modifiable: Boolean? = null
        // Holds the value read from the key "nextRealizationDate" and is passed on as
        // nextRealizationDate.
        var nextExecutionDate: Date? = null
        var principalAccount: String? = null
        var principalAccountName: String? = null
        var productId: String? = null
        // Holds the value read from the key "registrationDate" and is passed on as
        // registrationDate.
        var executionDate: Date? = null
        var standingOrderId: String? = null
        var status: StandingOrderStatus? = null
        var suspendFrom: Date? = null
        var suspendTo: Date? = null
        var title: String? = null
        var type: StandingOrderType? = null
        var splitPayment: MoshiSplitPayment? = null
        // Each pass consumes one name and value pair. If a key appears twice, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its value must be consumed. Otherwise
                    // the next selectName would land on the leftover value. Extra fields in the
                    // JSON are ignored this way.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> beneficiary = stringAdapter.fromJson(reader)
                2 -> beneficiaryAccount = stringAdapter.fromJson(reader)
                3 -> beneficiaryAddress = stringAdapter.fromJson(reader)
                4 -> canCreateSuspension = booleanAdapter.fromJson(reader)
                5 -> canDeleteSuspension = booleanAdapter.fromJson(reader)
                6 -> canModifySuspension = booleanAdapter.fromJson(reader)
                7 -> deletable = booleanAdapter.fromJson(reader)
                8 -> startDate = dateAdapter.fromJson(reader)
                9 -> endDate = dateAdapter.fromJson(reader)
                10 -> freeDayOption = freeDayOptionAdapter.fromJson(reader)
                11 -> frequency = frequencyAdapter.fromJson(reader)
                12 -> frequencyType = frequencyTypeAdapter.fromJson(reader)
                13 -> modifiable = booleanAdapter.fromJson(reader)
                14 -> nextExecutionDate = dateAdapter.fromJson(reader)
                15 -> principalAccount = stringAdapter.fromJson(reader)
                16 -> principalAccountName = stringAdapter.fromJson(reader)
                17 -> {
                    productId = productIdAdapter.fromJson(reader)
                    // The key is present but its value is null. This fails at once with the
                    // reader's path, unlike the missing-key check after the loop.
                    if (productId == null) {
                        throw Util.unexpectedNull(
                            "productId", "productId",
                            reader
                        )
                    }
                }
                18 -> executionDate = dateAdapter.fromJson(reader)
                19 -> {
                    standingOrderId = productIdAdapter.fromJson(reader)
                    if (standingOrderId == null) {
                        throw Util.unexpectedNull(
                            "standingOrderId",
                            "standingOrderId", reader
                        )
                    }
                }
                20 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull(
                            "status", "status",
                            reader
                        )
                    }
                }
                21 -> suspendFrom = dateAdapter.fromJson(reader)
                22 -> suspendTo = dateAdapter.fromJson(reader)
                23 -> title = stringAdapter.fromJson(reader)
                24 -> type = typeAdapter.fromJson(reader)
                25 -> splitPayment = splitPaymentAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace. After this, a required local that is still null means its
        // key never appeared.
        reader.endObject()
        // For example, an object that has standingOrderId and status but no productId key fails
        // here. An object with "productId": null has already failed inside the loop.
        if (productId == null) {
            throw Util.missingProperty("productId", "productId", reader)
        }
        if (standingOrderId == null) {
            throw Util.missingProperty("standingOrderId", "standingOrderId", reader)
        }
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        // Past the three checks, the required locals are smart-cast to non-null. The optional ones
        // are passed as read, possibly null.
        return MoshiStandingOrder(
            amount = amount,
            beneficiary = beneficiary,
            beneficiaryAccount = beneficiaryAccount,
            beneficiaryAddress = beneficiaryAddress,
            canCreateSuspension = canCreateSuspension,
            canDeleteSuspension = canDeleteSuspension,
            canModifySuspension = canModifySuspension,
            deletable = deletable,
            startDate = startDate,
            endDate = endDate,
            freeDayOption = freeDayOption,
            frequency = frequency,
            frequencyType = frequencyType,
            modifiable = modifiable,
            nextRealizationDate = nextExecutionDate,
            principalAccount = principalAccount,
            principalAccountName = principalAccountName,
            productId = productId,
            registrationDate = executionDate,
            standingOrderId = standingOrderId,
            status = status,
            suspendFrom = suspendFrom,
            suspendTo = suspendTo,
            title = title,
            type = type,
            splitPayment = splitPayment
        )
    }

    override fun toJson(writer: JsonWriter, moshiStandingOrder: MoshiStandingOrder?) {
        // A null argument throws here, so callers that need to write null must wrap this adapter
        // with nullSafe().
        moshiStandingOrder ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each name call must be followed by exactly one value write. Keys are written in the same
        // order as options, 26 in all.
        writer.name("amount")
        amountAdapter.toJson(writer, moshiStandingOrder.amount)
        writer.name("beneficiary")
        stringAdapter.toJson(writer, moshiStandingOrder.beneficiary)
        writer.name("beneficiaryAccount")
        stringAdapter.toJson(writer, moshiStandingOrder.beneficiaryAccount)
        writer.name("beneficiaryAddress")
        stringAdapter.toJson(writer, moshiStandingOrder.beneficiaryAddress)
        writer.name("canCreateSuspension")
        booleanAdapter.toJson(writer, moshiStandingOrder.canCreateSuspension)
        writer.name("canDeleteSuspension")
        booleanAdapter.toJson(writer, moshiStandingOrder.canDeleteSuspension)
        writer.name("canModifySuspension")
        booleanAdapter.toJson(writer, moshiStandingOrder.canModifySuspension)
        writer.name("deletable")
        booleanAdapter.toJson(writer, moshiStandingOrder.deletable)
        writer.name("startDate")
        dateAdapter.toJson(writer, moshiStandingOrder.startDate)
        writer.name("endDate")
        dateAdapter.toJson(writer, moshiStandingOrder.endDate)
        writer.name("freeDayOption")
        freeDayOptionAdapter.toJson(writer, moshiStandingOrder.freeDayOption)
        writer.name("frequency")
        frequencyAdapter.toJson(writer, moshiStandingOrder.frequency)
        writer.name("frequencyType")
        frequencyTypeAdapter.toJson(writer, moshiStandingOrder.frequencyType)
        writer.name("modifiable")
        booleanAdapter.toJson(writer, moshiStandingOrder.modifiable)
        // Written under the same key that fromJson reads, so output from toJson can be read back
        // by fromJson.
        writer.name("nextRealizationDate")
        dateAdapter.toJson(writer, moshiStandingOrder.nextRealizationDate)
        writer.name("principalAccount")
        stringAdapter.toJson(writer, moshiStandingOrder.principalAccount)
        writer.name("principalAccountName")
        stringAdapter.toJson(writer, moshiStandingOrder.principalAccountName)
        writer.name("productId")
        productIdAdapter.toJson(writer, moshiStandingOrder.productId)
        writer.name("registrationDate")
        dateAdapter.toJson(writer, moshiStandingOrder.registrationDate)
        writer.name("standingOrderId")
        // standingOrderId goes through the same non-null String adapter as productId.
        productIdAdapter.toJson(writer, moshiStandingOrder.standingOrderId)
        writer.name("status")
        statusAdapter.toJson(writer, moshiStandingOrder.status)
        writer.name("suspendFrom")
        dateAdapter.toJson(writer, moshiStandingOrder.suspendFrom)
        writer.name("suspendTo")
        dateAdapter.toJson(writer, moshiStandingOrder.suspendTo)
        writer.name("title")
        stringAdapter.toJson(writer, moshiStandingOrder.title)
        writer.name("type")
        typeAdapter.toJson(writer, moshiStandingOrder.type)
        writer.name("splitPayment")
        splitPaymentAdapter.toJson(writer, moshiStandingOrder.splitPayment)
        writer.endObject()
    }
}
