/*
 * Converts between JSON objects holding an "operators" array and
 * MoshiGetTopUpOperatorsResponseData. Reading walks the object's names and hands the "operators"
 * value to a list adapter that Moshi builds for List<MoshiTopUpOperatorData>. That list adapter in
 * turn relies on whatever adapter the Moshi instance has for each operator entry. Any other name
 * is skipped. A JSON null or a missing "operators" key ends reading with an error built by Util,
 * so a returned object always carries a list.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("SpreadOperator")
class MoshiGetTopUpOperatorsResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiGetTopUpOperatorsResponseData>() {

    /**
     * selectName returns 0 for "operators" and -1 for any other name, which picks the branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("operators")

    /**
     * The element type is MoshiTopUpOperatorData, so each array entry is decoded by the adapter
     * Moshi resolves for that class.
     */
    private val operatorsAdapter: JsonAdapter<List<MoshiTopUpOperatorData>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MoshiTopUpOperatorData::class.java
        ), emptySet(), "operators"
    )

    override fun fromJson(reader: JsonReader): MoshiGetTopUpOperatorsResponseData {
        reader.beginObject()
        var operators: List<MoshiTopUpOperatorData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once, instead of leaving the variable
                    // null for the missing-key check. With a repeated key, the last value read
                    // wins.
                    operators = operatorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "operators", "operators", reader
                    )
                }
                -1 -> {
                    // Both the unknown name and its whole value must be consumed, or the next
                    // hasNext call would see them again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var operators1 = operators
        if (operators1 == null) {
            // Reached only when the key never appeared, because a null value has already failed
            // inside the loop.
            throw Util.missingProperty("operators", "operators", reader)
        }
        return MoshiGetTopUpOperatorsResponseData(operators1)
    }

    override fun toJson(
        writer: JsonWriter,
        value: MoshiGetTopUpOperatorsResponseData?
    ) {
        if (value == null) {
            // A null value is rejected rather than written; callers must wrap the adapter with
            // nullSafe to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operators")
        operatorsAdapter.toJson(writer, value.operators)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 56 only sizes the builder. The returned text is
        // "GeneratedJsonAdapter(MoshiGetTopUpOperatorsResponseData)".
        val string = StringBuilder(56)
            .append("GeneratedJsonAdapter(")
            .append("MoshiGetTopUpOperatorsResponseData")
            .append(')')
            .toString()
        return string
    }
}
