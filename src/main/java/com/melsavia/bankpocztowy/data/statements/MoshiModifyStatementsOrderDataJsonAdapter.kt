/*
 * Reads and writes MoshiModifyStatementsOrderData as a JSON object with the keys orderId and
 * statements. Reading collects each known key into a nullable local and skips unknown keys. The
 * object is built only after the closing brace, so both keys must appear and neither may be null.
 * Writing emits the two keys in a fixed order through delegate adapters fetched once from the
 * Moshi instance.
 */
package com.melsavia.bankpocztowy.data.statements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiModifyStatementsOrderDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiModifyStatementsOrderData>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * this list means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId",
        "statements")

    private val orderIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "orderId")

    private val statementsAdapter: JsonAdapter<List<MoshiUserStatementData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MoshiUserStatementData::class.java), emptySet(), "statements")

    override fun toString(): String = "GeneratedJsonAdapter(${"MoshiModifyStatementsOrderData"})"

    override fun fromJson(reader: JsonReader): MoshiModifyStatementsOrderData {
        var orderId: String? = null
        var statements: List<MoshiUserStatementData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderId = orderIdAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("orderId", "orderId", reader)

                1 -> statements = statementsAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("statements", "statements", reader)

                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields in
                    // the payload are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiModifyStatementsOrderData(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            statements = statements ?: throw Util.missingProperty("statements", "statements",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiModifyStatementsOrderData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        orderIdAdapter.toJson(writer, value_.orderId)
        writer.name("statements")
        statementsAdapter.toJson(writer, value_.statements)
        writer.endObject()
    }
}
