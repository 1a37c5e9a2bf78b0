/*
 * Converts between one JSON object and MoshiOperationData, a flat record of 48 named properties.
 * The constructor asks the given Moshi for one delegate adapter per value type, and all properties
 * of that type share that delegate. fromJson takes names in whatever order they arrive, matches
 * each against the options list by position and passes the value to the matching delegate. toJson
 * writes every name back in one fixed order. The options list, the when branches in fromJson and
 * the write sequence in toJson must stay aligned whenever a property is added, removed or moved.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.history.data.BookingSide
import com.melsavia.bankpocztowy.domain.history.data.OperationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.util.Date

/**
 * Its only state is the options list and the delegate adapters, all fixed at construction.
 * Construction fails unless the Moshi instance has adapters registered for Date and BigDecimal,
 * because Moshi has no built-in adapter for those platform classes.
 */
class MoshiOperationDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiOperationData>() {
    /**
     * The position of a name in this list is the number selectName returns: balanceAfter is 0,
     * side is 29 and blikDetails is 47. Inserting a name anywhere but the end shifts every later
     * index, and fromJson would then put values into the wrong locals without any error.
     * Options.of prepares the names in advance, so the reader can match keys against them
     * directly.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "balanceAfter",
            "beneficiaryAddress",
            "beneficiaryBank",
            "beneficiaryName",
            "beneficiaryNRB",
            "bookingDate",
            "calendarEventId",
            "cardNumber",
            "cardOperationType",
            "counterpartValue",
            "counterpartyName",
            "deletable",
            "exchangeRate",
            "iconUrl",
            "invoiceId",
            "modifiable",
            "operationId",
            "operator",
            "phoneNumber",
            "plannedDate",
            "rejectedDate",
            "rejectionReason",
            "remitterAddress",
            "remitterBank",
            "remitterName",
            "remitterNRB",
            "remitterNRBVat",
            "remitterAccountName",
            "remitterAccountNameVat",
            "side",
            "title",
            "transactionDate",
            "transactionValue",
            "type",
            "subtype",
            "cardTransactionTypeDesc",
            "userAddress",
            "userName",
            "usOperation",
            "zusOperation",
            "transactionId",
            "swrsId",
            "taxAmount",
            "additionalInfo",
            "invoiceIdentifier",
            "splitPayment",
            "taxpayerIdentity",
            "blikDetails",
        )

    /**
     * This adapter reads and writes all four MoshiAmount properties: balanceAfter,
     * counterpartValue, transactionValue and taxAmount. The field name passed to moshi.adapter
     * only labels the lookup. It does not limit which properties may use the adapter.
     */
    private val balanceAfterAdapter: JsonAdapter<MoshiAmount> =
        moshi.adapter(
            MoshiAmount::class.java,
            emptySet(),
            "balanceAfter",
        )
    /**
     * A single String adapter serves all 31 text properties, even though it was requested under
     * the name beneficiaryAddress.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "beneficiaryAddress",
        )
    /**
     * This adapter is reused for bookingDate, plannedDate, rejectedDate and transactionDate, so
     * all four dates are parsed and written in whatever format the Date adapter registered on the
     * Moshi instance uses.
     */
    private val bookingDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "bookingDate",
        )
    /**
     * It requests the boxed java.lang.Boolean class rather than the primitive one, so the adapter
     * type matches the nullable Boolean? locals. It is shared by deletable, modifiable and
     * splitPayment.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "deletable",
        )
    private val exchangeRateAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(
            BigDecimal::class.java,
            emptySet(),
            "exchangeRate",
        )
    private val sideAdapter: JsonAdapter<BookingSide> =
        moshi.adapter(
            BookingSide::class.java,
            emptySet(),
            "side",
        )
    private val typeAdapter: JsonAdapter<OperationType> =
        moshi.adapter(
            OperationType::class.java,
            emptySet(),
            "type",
        )
    /**
     * The three nested-object adapters each read or write a whole sub-object. When one returns
     * inside fromJson, the reader is already past that value's closing brace and is ready for the
     * next name.
     */
    private val usOperationAdapter: JsonAdapter<MoshiUsOperationData?> =
        moshi.adapter(
            MoshiUsOperationData::class.java,
            emptySet(),
            "usOperation",
        )
    private val zusOperationAdapter: JsonAdapter<MoshiZusOperationData?> =
        moshi.adapter(
            MoshiZusOperationData::class.java,
            emptySet(),
            "zusOperation",
        )
    private val blikDetailsAdapter: JsonAdapter<MoshiBlikDetails?> =
        moshi.adapter(
            MoshiBlikDetails::class.java,
            emptySet(),
            "blikDetails",
        )

    /**
     * Every local starts as null and stays null if its name never appears, so an empty object {}
     * yields a MoshiOperationData with all 48 arguments null. This method treats no property as
     * required. If a name repeats, the later value wins: for {"title":"A","title":"B"} both keys
     * hit branch 30, and title ends as "B".
     */
    override fun fromJson(reader: JsonReader): MoshiOperationData {
        // This fails unless the next token opens an object, so a JSON array or a primitive is
        // rejected before any property is read.
        reader.beginObject()
        var balanceAfter: MoshiAmount? = null
        var beneficiaryAddress: String? = null
        var beneficiaryBank: String? = null
        var beneficiaryName: String? = null
        var beneficiaryNRB: String? = null
        var bookingDate: Date? = null
        var calendarEventId: String? = null
        var cardNumber: String? = null
        var cardOperationType: String? = null
        var counterpartValue: MoshiAmount? = null
        var counterpartyName: String? = null
        var deletable: Boolean? = null
        var exchangeRate: BigDecimal? = null
        var iconUrl: String? = null
        var invoiceId: String? = null
        var modifiable: Boolean? = null
        var operationId: String? = null
        var operator: String? = null
        var phoneNumber: String? = null
        var plannedDate: Date? = null
        var rejectedDate: Date? = null
        var rejectionReason: String? = null
        var remitterAddress: String? = null
        var remitterBank: String? = null
        var remitterName: String? = null
        var remitterNRB: String? = null
        var remitterNRBVat: String? = null
        var remitterAccountName: String? = null
        var remitterAccountNameVat: String? = null
        var side: BookingSide? = null
        var title: String? = null
        var transactionDate: Date? = null
        var transactionValue: MoshiAmount? = null
        var type: OperationType? = null
        var subtype: String? = null
        var cardTransactionTypeDesc: String? = null
        var userAddress: String? = null
        var userName: String? = null
        var usOperation: MoshiUsOperationData? = null
        var zusOperation: MoshiZusOperationData? = null
        var transactionId: String? = null
        var swrsId: String? = null
        var taxAmount: MoshiAmount? = null
        var additionalInfo: String? = null
        var invoiceIdentifier: String? = null
        var splitPayment: Boolean? = null
        var taxpayerIdentity: String? = null
        var blikDetails: MoshiBlikDetails? = null
        // hasNext turns false at this object's own closing brace. Nested values never reach this
        // loop because each delegate consumes its value completely.
        while (reader.hasNext()) {
            // For a listed name, selectName consumes the name and returns its index in options.
            // For a name that is not listed, it returns -1 and leaves the name unread. Each branch
            // must consume exactly one value so that the next pass of the loop starts on a name.
            when (reader.selectName(options)) {
                0 -> balanceAfter = balanceAfterAdapter.fromJson(reader)
                1 -> beneficiaryAddress = stringAdapter.fromJson(reader)
                2 -> beneficiaryBank = stringAdapter.fromJson(reader)
                3 -> beneficiaryName = stringAdapter.fromJson(reader)
                4 -> beneficiaryNRB = stringAdapter.fromJson(reader)
                5 -> bookingDate = bookingDateAdapter.fromJson(reader)
                6 -> calendarEventId = stringAdapter.fromJson(reader)
                7 -> cardNumber = stringAdapter.fromJson(reader)
                8 -> cardOperationType = stringAdapter.fromJson(reader)
                9 -> counterpartValue = balanceAfterAdapter.fromJson(reader)
                10 -> counterpartyName = stringAdapter.fromJson(reader)
                11 -> deletable = booleanAdapter.fromJson(reader)
                12 -> exchangeRate = exchangeRateAdapter.fromJson(reader)
                13 -> iconUrl = stringAdapter.fromJson(reader)
                14 -> invoiceId = stringAdapter.fromJson(reader)
                15 -> modifiable = booleanAdapter.fromJson(reader)
                16 -> operationId = stringAdapter.fromJson(reader)
                17 -> operator = stringAdapter.fromJson(reader)
                18 -> phoneNumber = stringAdapter.fromJson(reader)
                19 -> plannedDate = bookingDateAdapter.fromJson(reader)
                20 -> rejectedDate = bookingDateAdapter.fromJson(reader)
                21 -> rejectionReason = stringAdapter.fromJson(reader)
                22 -> remitterAddress = stringAdapter.fromJson(reader)
                23 -> remitterBank = stringAdapter.fromJson(reader)
                24 -> remitterName = stringAdapter.fromJson(reader)
                25 -> remitterNRB = stringAdapter.fromJson(reader)
                26 -> remitterNRBVat = stringAdapter.fromJson(reader)
                27 -> remitterAccountName = stringAdapter.fromJson(reader)
                28 -> remitterAccountNameVat = stringAdapter.fromJson(reader)
                29 -> side = sideAdapter.fromJson(reader)
                30 -> title = stringAdapter.fromJson(reader)
                31 -> transactionDate = bookingDateAdapter.fromJson(reader)
                32 -> transactionValue = balanceAfterAdapter.fromJson(reader)
                33 -> type = typeAdapter.fromJson(reader)
                34 -> subtype = stringAdapter.fromJson(reader)
                35 -> cardTransactionTypeDesc = stringAdapter.fromJson(reader)
                36 -> userAddress = stringAdapter.fromJson(reader)
                37 -> userName = stringAdapter.fromJson(reader)
                38 -> usOperation = usOperationAdapter.fromJson(reader)
                39 -> zusOperation = zusOperationAdapter.fromJson(reader)
                40 -> transactionId = stringAdapter.fromJson(reader)
                41 -> swrsId = stringAdapter.fromJson(reader)
                42 -> taxAmount = balanceAfterAdapter.fromJson(reader)
                43 -> additionalInfo = stringAdapter.fromJson(reader)
                44 -> invoiceIdentifier = stringAdapter.fromJson(reader)
                45 -> splitPayment = booleanAdapter.fromJson(reader)
                46 -> taxpayerIdentity = stringAdapter.fromJson(reader)
                47 -> blikDetails = blikDetailsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value as the next token, and the loop would
                    // then meet a value where it expects a name. skipValue discards the whole
                    // value, including nested objects and arrays, so "extra":{"a":[1,2]} goes in
                    // one call.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, so a caller reading an enclosing array or object
        // carries on from the correct token.
        reader.endObject()
        // The arguments are passed by name, so their order here need not follow options. Whether a
        // null is acceptable for a property is decided by MoshiOperationData's constructor, not by
        // this method.
        return MoshiOperationData(
            balanceAfter = balanceAfter,
            beneficiaryAddress = beneficiaryAddress,
            beneficiaryBank = beneficiaryBank,
            beneficiaryName = beneficiaryName,
            beneficiaryNRB = beneficiaryNRB,
            bookingDate = bookingDate,
            calendarEventId = calendarEventId,
            cardNumber = cardNumber,
            cardOperationType = cardOperationType,
            counterpartValue = counterpartValue,
            counterpartyName = counterpartyName,
            deletable = deletable,
            exchangeRate = exchangeRate,
            iconUrl = iconUrl,
            invoiceId = invoiceId,
            modifiable = modifiable,
            operationId = operationId,
            operator = operator,
            phoneNumber = phoneNumber,
            plannedDate = plannedDate,
            rejectedDate = rejectedDate,
            rejectionReason = rejectionReason,
            remitterAddress = remitterAddress,
            remitterBank = remitterBank,
            remitterName = remitterName,
            remitterNRB = remitterNRB,
            remitterNRBVat = remitterNRBVat,
            remitterAccountName = remitterAccountName,
            remitterAccountNameVat = remitterAccountNameVat,
            side = side,
            title = title,
            transactionDate = transactionDate,
            transactionValue = transactionValue,
            type = type,
            subtype = subtype,
            cardTransactionTypeDesc = cardTransactionTypeDesc,
            userAddress = userAddress,
            userName = userName,
            usOperation = usOperation,
            zusOperation = zusOperation,
            transactionId = transactionId,
            swrsId = swrsId,
            taxAmount = taxAmount,
            additionalInfo = additionalInfo,
            invoiceIdentifier = invoiceIdentifier,
            splitPayment = splitPayment,
            taxpayerIdentity = taxpayerIdentity,
            blikDetails = blikDetails,
        )
    }

    /**
     * Writes all 48 names in options order, whether or not the property is null. How a null value
     * appears in the output is left to each delegate and the writer. Names skipped by fromJson as
     * unknown are not kept, so reading and then writing drops them.
     */
    override fun toJson(writer: JsonWriter, value: MoshiOperationData?) {
        // A null top-level value is refused with NullPointerException. Callers that need to write
        // JSON null should wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The names here are string literals, not taken from options, so renaming a key means
        // editing it in options, here and in the matching fromJson branch.
        writer.name("balanceAfter")
        balanceAfterAdapter.toJson(writer, value.balanceAfter)
        writer.name("beneficiaryAddress")
        stringAdapter.toJson(writer, value.beneficiaryAddress)
        writer.name("beneficiaryBank")
        stringAdapter.toJson(writer, value.beneficiaryBank)
        writer.name("beneficiaryName")
        stringAdapter.toJson(writer, value.beneficiaryName)
        writer.name("beneficiaryNRB")
        stringAdapter.toJson(writer, value.beneficiaryNRB)
        writer.name("bookingDate")
        bookingDateAdapter.toJson(writer, value.bookingDate)
        writer.name("calendarEventId")
        stringAdapter.toJson(writer, value.calendarEventId)
        writer.name("cardNumber")
        stringAdapter.toJson(writer, value.cardNumber)
        writer.name("cardOperationType")
        stringAdapter.toJson(writer, value.cardOperationType)
        writer.name("counterpartValue")
        balanceAfterAdapter.toJson(writer, value.counterpartValue)
        writer.name("counterpartyName")
        stringAdapter.toJson(writer, value.counterpartyName)
        writer.name("deletable")
        booleanAdapter.toJson(writer, value.deletable)
        writer.name("exchangeRate")
        exchangeRateAdapter.toJson(writer, value.exchangeRate)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("invoiceId")
        stringAdapter.toJson(writer, value.invoiceId)
        writer.name("modifiable")
        booleanAdapter.toJson(writer, value.modifiable)
        writer.name("operationId")
        stringAdapter.toJson(writer, value.operationId)
        writer.name("operator")
        stringAdapter.toJson(writer, value.operator)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("plannedDate")
        bookingDateAdapter.toJson(writer, value.plannedDate)
        writer.name("rejectedDate")
        bookingDateAdapter.toJson(writer, value.rejectedDate)
        writer.name("rejectionReason")
        stringAdapter.toJson(writer, value.rejectionReason)
        writer.name("remitterAddress")
        stringAdapter.toJson(writer, value.remitterAddress)
        writer.name("remitterBank")
        stringAdapter.toJson(writer, value.remitterBank)
        writer.name("remitterName")
        stringAdapter.toJson(writer, value.remitterName)
        writer.name("remitterNRB")
        stringAdapter.toJson(writer, value.remitterNRB)
        writer.name("remitterNRBVat")
        stringAdapter.toJson(writer, value.remitterNRBVat)
        writer.name("remitterAccountName")
        stringAdapter.toJson(writer, value.remitterAccountName)
        writer.name("remitterAccountNameVat")
        stringAdapter.toJson(writer, value.remitterAccountNameVat)
        writer.name("side")
        sideAdapter.toJson(writer, value.side)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("transactionDate")
        bookingDateAdapter.toJson(writer, value.transactionDate)
        writer.name("transactionValue")
        balanceAfterAdapter.toJson(writer, value.transactionValue)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("subtype")
        stringAdapter.toJson(writer, value.subtype)
        writer.name("cardTransactionTypeDesc")
        stringAdapter.toJson(writer, value.cardTransactionTypeDesc)
        writer.name("userAddress")
        stringAdapter.toJson(writer, value.userAddress)
        writer.name("userName")
        stringAdapter.toJson(writer, value.userName)
        writer.name("usOperation")
        usOperationAdapter.toJson(writer, value.usOperation)
        writer.name("zusOperation")
        zusOperationAdapter.toJson(writer, value.zusOperation)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value.transactionId)
        writer.name("swrsId")
        stringAdapter.toJson(writer, value.swrsId)
        writer.name("taxAmount")
        balanceAfterAdapter.toJson(writer, value.taxAmount)
        writer.name("additionalInfo")
        stringAdapter.toJson(writer, value.additionalInfo)
        writer.name("invoiceIdentifier")
        stringAdapter.toJson(writer, value.invoiceIdentifier)
        writer.name("splitPayment")
        booleanAdapter.toJson(writer, value.splitPayment)
        writer.name("taxpayerIdentity")
        stringAdapter.toJson(writer, value.taxpayerIdentity)
        writer.name("blikDetails")
        blikDetailsAdapter.toJson(writer, value.blikDetails)
        writer.endObject()
    }

    /**
     * This yields "GeneratedJsonAdapter(MoshiOperationData)", which is exactly 40 characters and
     * matches the initial capacity given to buildString.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("MoshiOperationData")
            append(')')
        }
}
