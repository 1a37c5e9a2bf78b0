/*
 * Converts between JSON objects and MoshiLoanScheduleRequestData. fromJson gathers the three keys
 * in any order and skips unknown keys. It requires loanId and maxRows, while cursor may be null or
 * absent. toJson writes cursor, loanId and maxRows in that order.
 */
package com.melsavia.bankpocztowy.data.loan.repayment.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MoshiLoanScheduleRequestDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiLoanScheduleRequestData>() {
    /**
     * Indices 0 to 2 here must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cursor", "loanId", "maxRows")

    /**
     * Declared nullable, so a JSON null for cursor is kept as null rather than rejected.
     */
    private val cursorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "cursor")

    private val loanIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "loanId")

    /**
     * Uses the primitive int type, so the value is read as an int. A fractional number or one
     * beyond the Int range fails while reading.
     */
    private val maxRowsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "maxRows")

    override fun fromJson(reader: JsonReader): MoshiLoanScheduleRequestData {
        var cursor: String? = null
        var loanId: String? = null
        var maxRows: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // No null check here: an explicit null and an absent cursor both end up as
                    // null.
                    cursor = cursorAdapter.fromJson(reader)
                }
                1 -> {
                    loanId = loanIdAdapter.fromJson(reader)
                    if (loanId == null) {
                        throw unexpectedNull("loanId", "loanId", reader)
                    }
                }
                2 -> {
                    maxRows = maxRowsAdapter.fromJson(reader)
                    if (maxRows == null) {
                        throw unexpectedNull("maxRows", "maxRows", reader)
                    }
                }
            }
        }
        reader.endObject()
        // cursor is passed through as it is, so only loanId and maxRows can raise missingProperty.
        return MoshiLoanScheduleRequestData(
                cursor = cursor,
                loanId = loanId ?: throw missingProperty("loanId", "loanId", reader),
                maxRows = maxRows ?: throw missingProperty("maxRows", "maxRows", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiLoanScheduleRequestData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null cursor goes through the adapter as JSON null. With the writer's default of not
        // serializing nulls, the cursor name is dropped as well.
        writer.name("cursor")
        cursorAdapter.toJson(writer, value.cursor)
        writer.name("loanId")
        loanIdAdapter.toJson(writer, value.loanId)
        writer.name("maxRows")
        maxRowsAdapter.toJson(writer, value.maxRows)
        writer.endObject()
    }

    /**
     * 50 is the exact length of the result: 21 for the prefix, 28 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("MoshiLoanScheduleRequestData").append(')')
    }
}
