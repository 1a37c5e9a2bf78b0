/*
 * Converts MoshiPrepareModifyStatementsRequestData to and from a JSON object whose only known key
 * is statements, a list handled by the Moshi adapter for lists of MoshiUserStatementData. Unknown
 * keys are skipped. A null or absent statements value fails the read with an exception instead of
 * yielding an object.
 */
package com.melsavia.bankpocztowy.data.statements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiPrepareModifyStatementsRequestDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPrepareModifyStatementsRequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("statements")

    private val statementsAdapter: JsonAdapter<List<MoshiUserStatementData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MoshiUserStatementData::class.java), emptySet(), "statements")

    override fun toString(): String = "GeneratedJsonAdapter(${"MoshiPrepareModifyStatementsRequestData"})"

    override fun fromJson(reader: JsonReader): MoshiPrepareModifyStatementsRequestData {
        var statements: List<MoshiUserStatementData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later list replaces the earlier one.
                0 -> statements = statementsAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("statements", "statements", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty list is accepted; only a missing key throws.
        return MoshiPrepareModifyStatementsRequestData(
            statements = statements ?: throw Util.missingProperty("statements", "statements",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiPrepareModifyStatementsRequestData?) {
        // This adapter cannot write a null value; an optional request has to go through the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statements")
        statementsAdapter.toJson(writer, value_.statements)
        writer.endObject()
    }
}
