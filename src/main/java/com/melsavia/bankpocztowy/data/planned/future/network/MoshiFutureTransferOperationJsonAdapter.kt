/*
 * Reads and writes a transfer operation record as a JSON object. The constructor asks Moshi for
 * one delegate adapter per field type. fromJson matches each key against the options table by
 * index, sends the value to the delegate for that type, and skips any key it does not know. toJson
 * writes all 48 keys, in the same order as the table, through the same delegates. The delegates
 * are shared by every field of their type, and each call keeps its state only in locals, so one
 * instance can be reused across documents.
 */
package com.melsavia.bankpocztowy.data.planned.future.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.history.network.MoshiBlikDetails
import com.melsavia.bankpocztowy.data.history.network.MoshiUsOperationData
import com.melsavia.bankpocztowy.data.history.network.MoshiZusOperationData
import com.melsavia.bankpocztowy.domain.history.data.BookingSide
import com.melsavia.bankpocztowy.domain.history.data.OperationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.util.Date

/**
 * Every delegate is looked up while the object is being built. If the given Moshi cannot supply an
 * adapter for any one of these types, construction throws rather than failing later during
 * parsing.
 */
class MoshiFutureTransferOperationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiFutureTransferOperation>() {

    /**
     * A key's position in this list is what ties it to fromJson, because selectName returns the
     * index of the matched key. For example, "deletable" sits at index 11 and is handled by branch
     * 11. Adding a name anywhere other than the end shifts every later index, and each of those
     * when branches would then have to be renumbered. Keys must match their exact text, case
     * included.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amountAfter",
        "beneficiaryAddress",
        "beneficiaryBank",
        "beneficiaryName",
        "beneficiaryNRB",
        "bookingDate",
        "calendarEventId",
        "cardNumber",
        "cardOperationType",
        "counterpartValue",
        "counterpartName",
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
        "bookingSide",
        "title",
        "transactionDate",
        "transactionValue",
        "type",
        "subtype",
        "cardTransactionTypeDesc",
        "userAddress",
        "userName",
        "usOperationData",
        "zusOperationData",
        "transactionId",
        "swrsId",
        "taxAmount",
        "additionalInfo",
        "invoiceIdentifier",
        "splitPayment",
        "taxpayerIdentity",
        "blikDetails"
    )
    /**
     * This one amount delegate serves four fields: amountAfter, counterpartValue, transactionValue
     * and taxAmount. The trailing name in each lookup only labels the error Moshi raises when it
     * has no adapter for the type.
     */
    private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter<MoshiAmount>(MoshiAmount::class.java, emptySet(), "amountAfter")
    /**
     * Every String field, from beneficiaryAddress through taxpayerIdentity, shares this single
     * delegate.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "beneficiaryAddress")
    /**
     * Moshi has no built-in adapter for java.util.Date, so one must be registered on the Moshi
     * instance. That adapter alone sets the date text format used by all four date fields.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(), "bookingDate")
    /**
     * The lookup uses the boxed Boolean class rather than the primitive, so deletable, modifiable
     * and splitPayment can hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "deletable")
    /**
     * As with Date, Moshi needs a registered BigDecimal adapter, and it serves only exchangeRate.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "exchangeRate")
    /**
     * The enum delegates decide what happens to a value they do not recognise; this class catches
     * none of their exceptions.
     */
    private val bookingSideAdapter: JsonAdapter<BookingSide?> = moshi.adapter<BookingSide?>(BookingSide::class.java, emptySet(), "bookingSide")
    private val operationTypeAdapter: JsonAdapter<OperationType?> = moshi.adapter<OperationType?>(OperationType::class.java, emptySet(), "type")
    /**
     * The three nested-object delegates each parse a whole sub-object, so a failure inside one
     * aborts the whole read.
     */
    private val usOperationDataAdapter: JsonAdapter<MoshiUsOperationData?> = moshi.adapter<MoshiUsOperationData?>(MoshiUsOperationData::class.java, emptySet(), "usOperationData")
    private val zusOperationDataAdapter: JsonAdapter<MoshiZusOperationData?> = moshi.adapter<MoshiZusOperationData?>(MoshiZusOperationData::class.java, emptySet(), "zusOperationData")
    private val blikDetailsAdapter: JsonAdapter<MoshiBlikDetails?> = moshi.adapter<MoshiBlikDetails?>(MoshiBlikDetails::class.java, emptySet(), "blikDetails")

    /**
     * Despite the nullable return type, this method either returns a fully built object or throws.
     * It never returns null itself.
     */
    override fun fromJson(reader: JsonReader): MoshiFutureTransferOperation? {
        // This throws if the next token is not the start of an object, so a JSON null here fails
        // unless the adapter is wrapped with nullSafe().
        reader.beginObject()
        // All 48 locals start as null, and a key that never appears leaves its field null in the
        // result; no field is required.
        var amountAfter: MoshiAmount? = null
        var beneficiaryAddress: String? = null
        var beneficiaryBank: String? = null
        var beneficiaryName: String? = null
        var beneficiaryNRB: String? = null
        var bookingDate: Date? = null
        var calendarEventId: String? = null
        var cardNumber: String? = null
        var cardOperationType: String? = null
        var counterpartValue: MoshiAmount? = null
        var counterpartName: String? = null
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
        var bookingSide: BookingSide? = null
        var title: String? = null
        var transactionDate: Date? = null
        var transactionValue: MoshiAmount? = null
        var type: OperationType? = null
        var subtype: String? = null
        var cardTransactionTypeDesc: String? = null
        var userAddress: String? = null
        var userName: String? = null
        var usOperationData: MoshiUsOperationData? = null
        var zusOperationData: MoshiZusOperationData? = null
        var transactionId: String? = null
        var swrsId: String? = null
        var taxAmount: MoshiAmount? = null
        var additionalInfo: String? = null
        var invoiceIdentifier: String? = null
        var splitPayment: Boolean? = null
        var taxpayerIdentity: String? = null
        var blikDetails: MoshiBlikDetails? = null
        // If the input repeats a key, each occurrence is parsed and the last one wins. For
        // example, two "title" entries leave the second value.
        while (reader.hasNext()) {
            // A key not in options returns -1. A key that is listed but differs in case, such as
            // "Title", also returns -1.
            when (reader.selectName(this.options)) {
                0 -> amountAfter = this.amountAdapter.fromJson(reader)
                1 -> beneficiaryAddress = this.stringAdapter.fromJson(reader)
                2 -> beneficiaryBank = this.stringAdapter.fromJson(reader)
                3 -> beneficiaryName = this.stringAdapter.fromJson(reader)
                4 -> beneficiaryNRB = this.stringAdapter.fromJson(reader)
                5 -> bookingDate = this.dateAdapter.fromJson(reader)
                6 -> calendarEventId = this.stringAdapter.fromJson(reader)
                7 -> cardNumber = this.stringAdapter.fromJson(reader)
                8 -> cardOperationType = this.stringAdapter.fromJson(reader)
                9 -> counterpartValue = this.amountAdapter.fromJson(reader)
                10 -> counterpartName = this.stringAdapter.fromJson(reader)
                11 -> deletable = this.booleanAdapter.fromJson(reader)

                12 -> exchangeRate = this.bigDecimalAdapter.fromJson(reader)
                13 -> iconUrl = this.stringAdapter.fromJson(reader)
                14 -> invoiceId = this.stringAdapter.fromJson(reader)
                15 -> modifiable = this.booleanAdapter.fromJson(reader)
                16 -> operationId = this.stringAdapter.fromJson(reader)
                17 -> operator = this.stringAdapter.fromJson(reader)
                18 -> phoneNumber = this.stringAdapter.fromJson(reader)
                19 -> plannedDate = this.dateAdapter.fromJson(reader)
                20 -> rejectedDate = this.dateAdapter.fromJson(reader)
                21 -> rejectionReason = this.stringAdapter.fromJson(reader)
                22 -> remitterAddress = this.stringAdapter.fromJson(reader)
                23 -> remitterBank = this.stringAdapter.fromJson(reader)
                24 -> remitterName = this.stringAdapter.fromJson(reader)
                25 -> remitterNRB = this.stringAdapter.fromJson(reader)
                26 -> remitterNRBVat = this.stringAdapter.fromJson(reader)
                27 -> remitterAccountName = this.stringAdapter.fromJson(reader)
                28 -> remitterAccountNameVat = this.stringAdapter.fromJson(reader)
                29 -> bookingSide = this.bookingSideAdapter.fromJson(reader)
                30 -> title = this.stringAdapter.fromJson(reader)
                31 -> transactionDate = this.dateAdapter.fromJson(reader)
                32 -> transactionValue = this.amountAdapter.fromJson(reader)

                33 -> type = this.operationTypeAdapter.fromJson(reader)
                34 -> subtype = this.stringAdapter.fromJson(reader)
                35 -> cardTransactionTypeDesc = this.stringAdapter.fromJson(reader)
                36 -> userAddress = this.stringAdapter.fromJson(reader)
                37 -> userName = this.stringAdapter.fromJson(reader)
                38 -> usOperationData = this.usOperationDataAdapter.fromJson(reader)
                39 -> zusOperationData = this.zusOperationDataAdapter.fromJson(reader)
                40 -> transactionId = this.stringAdapter.fromJson(reader)
                41 -> swrsId = this.stringAdapter.fromJson(reader)
                42 -> taxAmount = this.amountAdapter.fromJson(reader)
                43 -> additionalInfo = this.stringAdapter.fromJson(reader)
                44 -> invoiceIdentifier = this.stringAdapter.fromJson(reader)
                45 -> splitPayment = this.booleanAdapter.fromJson(reader)
                46 -> taxpayerIdentity = this.stringAdapter.fromJson(reader)
                47 -> blikDetails = this.blikDetailsAdapter.fromJson(reader)
                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched key, then skipValue
                    // discards its value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace and must come after the loop has drained every name.
        reader.endObject()
        // The arguments are passed by position, so their order must match the constructor's
        // parameter order exactly; two swapped String fields would compile and silently exchange
        // their values.
        return MoshiFutureTransferOperation(
            amountAfter,
            beneficiaryAddress,
            beneficiaryBank,
            beneficiaryName,
            beneficiaryNRB,
            bookingDate,
            calendarEventId,
            cardNumber,
            cardOperationType,
            counterpartValue,
            counterpartName,
            deletable,
            exchangeRate,
            iconUrl,
            invoiceId,
            modifiable,
            operationId,
            operator,
            phoneNumber,
            plannedDate,
            rejectedDate,
            rejectionReason,
            remitterAddress,
            remitterBank,
            remitterName,
            remitterNRB,
            remitterNRBVat,
            remitterAccountName,
            remitterAccountNameVat,
            bookingSide,
            title,
            transactionDate,
            transactionValue,
            type,
            subtype,
            cardTransactionTypeDesc,
            userAddress,
            userName,
            usOperationData,
            zusOperationData,
            transactionId,
            swrsId,
            taxAmount,
            additionalInfo,
            invoiceIdentifier,
            splitPayment,
            taxpayerIdentity,
            blikDetails
        )
    }

    /**
     * Each key is written as a name followed by its delegate-written value. The keys follow the
     * options order, so a read of this output restores every field.
     */
    override fun toJson(writer: JsonWriter, source: MoshiFutureTransferOperation?) {
        // A null record is refused outright. Callers needing to write null must wrap this adapter
        // with nullSafe(), as the message says.
        if (source == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still handed to their delegate, so whether a null field appears in the
        // output depends on the delegate and the writer, not on this method.
        writer.beginObject()
        writer.name("amountAfter")
        this.amountAdapter.toJson(writer, source.amountAfter)
        writer.name("beneficiaryAddress")
        this.stringAdapter.toJson(writer, source.beneficiaryAddress)
        writer.name("beneficiaryBank")
        this.stringAdapter.toJson(writer, source.beneficiaryBank)
        writer.name("beneficiaryName")
        this.stringAdapter.toJson(writer, source.beneficiaryName)
        writer.name("beneficiaryNRB")
        this.stringAdapter.toJson(writer, source.beneficiaryNRB)
        writer.name("bookingDate")
        this.dateAdapter.toJson(writer, source.bookingDate)
        writer.name("calendarEventId")
        this.stringAdapter.toJson(writer, source.calendarEventId)
        writer.name("cardNumber")
        this.stringAdapter.toJson(writer, source.cardNumber)
        writer.name("cardOperationType")
        this.stringAdapter.toJson(writer, source.cardOperationType)
        writer.name("counterpartValue")
        this.amountAdapter.toJson(writer, source.counterpartValue)
        writer.name("counterpartName")
        this.stringAdapter.toJson(writer, source.counterpartName)
        writer.name("deletable")
        this.booleanAdapter.toJson(writer, source.deletable)
        writer.name("exchangeRate")
        this.bigDecimalAdapter.toJson(writer, source.exchangeRate)
        writer.name("iconUrl")
        this.stringAdapter.toJson(writer, source.iconUrl)
        writer.name("invoiceId")
        this.stringAdapter.toJson(writer, source.invoiceId)
        writer.name("modifiable")
        this.booleanAdapter.toJson(writer, source.modifiable)
        writer.name("operationId")
        this.stringAdapter.toJson(writer, source.operationId)
        writer.name("operator")
        this.stringAdapter.toJson(writer, source.operator)
        writer.name("phoneNumber")
        this.stringAdapter.toJson(writer, source.phoneNumber)
        writer.name("plannedDate")
        this.dateAdapter.toJson(writer, source.plannedDate)
        writer.name("rejectedDate")
        this.dateAdapter.toJson(writer, source.rejectedDate)
        writer.name("rejectionReason")
        this.stringAdapter.toJson(writer, source.rejectionReason)
        writer.name("remitterAddress")
        this.stringAdapter.toJson(writer, source.remitterAddress)
        writer.name("remitterBank")
        this.stringAdapter.toJson(writer, source.remitterBank)
        writer.name("remitterName")
        this.stringAdapter.toJson(writer, source.remitterName)
        writer.name("remitterNRB")
        this.stringAdapter.toJson(writer, source.remitterNRB)
        writer.name("remitterNRBVat")
        this.stringAdapter.toJson(writer, source.remitterNRBVat)
        writer.name("remitterAccountName")
        this.stringAdapter.toJson(writer, source.remitterAccountName)
        writer.name("remitterAccountNameVat")
        this.stringAdapter.toJson(writer, source.remitterAccountNameVat)
        writer.name("bookingSide")
        this.bookingSideAdapter.toJson(writer, source.bookingSide)
        writer.name("title")
        this.stringAdapter.toJson(writer, source.title)
        writer.name("transactionDate")
        this.dateAdapter.toJson(writer, source.transactionDate)
        writer.name("transactionValue")
        this.amountAdapter.toJson(writer, source.transactionValue)
        writer.name("type")
        this.operationTypeAdapter.toJson(writer, source.type)
        writer.name("subtype")
        this.stringAdapter.toJson(writer, source.subtype)
        writer.name("cardTransactionTypeDesc")
        this.stringAdapter.toJson(writer, source.cardTransactionTypeDesc)
        writer.name("userAddress")
        this.stringAdapter.toJson(writer, source.userAddress)
        writer.name("userName")
        this.stringAdapter.toJson(writer, source.userName)
        writer.name("usOperationData")
        this.usOperationDataAdapter.toJson(writer, source.usOperationData)
        writer.name("zusOperationData")
        this.zusOperationDataAdapter.toJson(writer, source.zusOperationData)
        writer.name("transactionId")
        this.stringAdapter.toJson(writer, source.transactionId)
        writer.name("swrsId")
        this.stringAdapter.toJson(writer, source.swrsId)
        writer.name("taxAmount")
        this.amountAdapter.toJson(writer, source.taxAmount)
        writer.name("additionalInfo")
        this.stringAdapter.toJson(writer, source.additionalInfo)
        writer.name("invoiceIdentifier")
        this.stringAdapter.toJson(writer, source.invoiceIdentifier)
        writer.name("splitPayment")
        this.booleanAdapter.toJson(writer, source.splitPayment)
        writer.name("taxpayerIdentity")
        this.stringAdapter.toJson(writer, source.taxpayerIdentity)
        writer.name("blikDetails")
        this.blikDetailsAdapter.toJson(writer, source.blikDetails)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, useful when inspecting which adapters Moshi
     * holds.
     */
    override fun toString(): String {
        // The capacity of 50 is exactly the label length: 21 characters of prefix, plus 28 for the
        // type name, plus 1 for the closing parenthesis.
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("MoshiFutureTransferOperation").append(')')
        return sb.toString()
    }
}
