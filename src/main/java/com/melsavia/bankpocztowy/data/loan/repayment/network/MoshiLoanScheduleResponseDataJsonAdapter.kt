/*
 * Converts MoshiLoanScheduleResponseData to and from a JSON object using Moshi. The constructor
 * looks up one delegate adapter per value type from the given Moshi, and both fromJson and toJson
 * send each named field through its delegate. fromJson collects fields into local nullables while
 * reading, then builds the object once the object is closed, failing when a required field is null
 * or absent. toJson writes all eight fields in a fixed order.
 */
package com.melsavia.bankpocztowy.data.loan.repayment.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.math.BigDecimal
import java.util.Date

class MoshiLoanScheduleResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiLoanScheduleResponseData>() {
    /**
     * The key order sets the indexes that selectName returns, so the when branches in fromJson
     * must use the same numbering; reordering this list alone would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cnt", "cursor",
            "evaluateDate", "firstRowIndex", "installment", "interestRate", "isLoanVacation",
            "installmentsSuspended")

    /**
     * Shared by both integer fields, cnt and firstRowIndex.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cnt")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "cursor")

    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "evaluateDate")

    private val installmentListAdapter: JsonAdapter<List<MoshiInstallmentData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MoshiInstallmentData::class.java),
            emptySet(), "installment")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "interestRate")

    /**
     * javaObjectType asks for the boxed Boolean, so the delegate can carry the null that the
     * nullable isLoanVacation allows.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isLoanVacation")

    private val installmentsSuspendedListAdapter:
            JsonAdapter<List<MoshiInstallmentsSuspendedData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MoshiInstallmentsSuspendedData::class.java),
            emptySet(), "installmentsSuspended")

    /**
     * Fields may arrive in any order, and for a repeated key the later value replaces the earlier
     * one.
     */
    override fun fromJson(reader: JsonReader): MoshiLoanScheduleResponseData {
        // Every local starts null so that an unseen field can still be detected after the loop;
        // required fields are checked only once the whole object has been read.
        var cnt: Int? = null
        var cursor: String? = null
        var evaluateDate: Date? = null
        var firstRowIndex: Int? = null
        var installment: List<MoshiInstallmentData>? = null
        var interestRate: BigDecimal? = null
        var isLoanVacation: Boolean? = null
        var installmentsSuspended: List<MoshiInstallmentsSuspendedData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field given as JSON null fails here at once through unexpectedNull,
                // while an absent one is caught later through missingProperty.
                0 -> cnt = intAdapter.fromJson(reader) ?: throw unexpectedNull("cnt", "cnt", reader)
                // Nullable fields accept JSON null and simply stay null when absent.
                1 -> cursor = stringAdapter.fromJson(reader)
                2 -> evaluateDate = dateAdapter.fromJson(reader)
                3 -> firstRowIndex = intAdapter.fromJson(reader) ?: throw unexpectedNull("firstRowIndex",
                        "firstRowIndex", reader)
                4 -> installment = installmentListAdapter.fromJson(reader)
                        ?: throw unexpectedNull("installment", "installment", reader)
                5 -> interestRate = bigDecimalAdapter.fromJson(reader)
                        ?: throw unexpectedNull("interestRate", "interestRate", reader)
                6 -> isLoanVacation = booleanAdapter.fromJson(reader)
                7 -> installmentsSuspended = installmentsSuspendedListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unknown key and skipValue its
                    // whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"cnt":3,"firstRowIndex":0,"interestRate":5.5} with no "installment" key
        // reaches this point with installment still null and throws missingProperty for
        // installment, while cursor, evaluateDate and the other nullable fields stay null.
        return MoshiLoanScheduleResponseData(
                cnt = cnt ?: throw missingProperty("cnt", "cnt", reader),
                cursor = cursor,
                evaluateDate = evaluateDate,
                firstRowIndex = firstRowIndex ?: throw missingProperty("firstRowIndex",
                        "firstRowIndex", reader),
                installment = installment ?: throw missingProperty("installment", "installment",
                        reader),
                interestRate = interestRate ?: throw missingProperty("interestRate", "interestRate",
                        reader),
                isLoanVacation = isLoanVacation,
                installmentsSuspended = installmentsSuspended
                )
    }

    /**
     * Every field name is written on each call, and null values of the nullable fields are handed
     * to their delegates; a null value as a whole is rejected, so a nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MoshiLoanScheduleResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cnt")
        intAdapter.toJson(writer, value.cnt)
        writer.name("cursor")
        stringAdapter.toJson(writer, value.cursor)
        writer.name("evaluateDate")
        dateAdapter.toJson(writer, value.evaluateDate)
        writer.name("firstRowIndex")
        intAdapter.toJson(writer, value.firstRowIndex)
        writer.name("installment")
        installmentListAdapter.toJson(writer, value.installment)
        writer.name("interestRate")
        bigDecimalAdapter.toJson(writer, value.interestRate)
        writer.name("isLoanVacation")
        booleanAdapter.toJson(writer, value.isLoanVacation)
        writer.name("installmentsSuspended")
        installmentsSuspendedListAdapter.toJson(writer, value.installmentsSuspended)
        writer.endObject()
    }

    /**
     * Capacity 51 is the exact length of the result: 21 characters for the prefix, 29 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("MoshiLoanScheduleResponseData")
        append(')')
    }
}
