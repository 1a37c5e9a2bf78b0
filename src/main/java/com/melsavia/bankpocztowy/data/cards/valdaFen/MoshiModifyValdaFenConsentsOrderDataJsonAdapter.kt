/*
 * Reads and writes MoshiModifyValdaFenConsentsOrderData as a JSON object with the keys orderId,
 * statements and productId. fromJson collects each value into a nullable local while walking the
 * object, then builds the data class only after endObject, so every key must be present with a
 * non-null value. toJson writes the same three keys in a fixed order, using adapters resolved from
 * the Moshi instance once at construction.
 */
package com.melsavia.bankpocztowy.data.cards.valdaFen

import com.melsavia.bankpocztowy.data.statements.MoshiUserStatementData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class MoshiModifyValdaFenConsentsOrderDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiModifyValdaFenConsentsOrderData>() {
    /**
     * The indices 0, 1 and 2 returned by selectName follow the order of these names, so reordering
     * them requires changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderId", "statements", "productId"
    )
    /**
     * This one String adapter serves both orderId and productId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "orderId"
    )
    private val statementsAdapter: JsonAdapter<List<MoshiUserStatementData>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MoshiUserStatementData::class.java
        ),
        emptySet(), "statements"
    )
    override fun fromJson(reader: JsonReader): MoshiModifyValdaFenConsentsOrderData {
        reader.beginObject()
        var orderId: String? = null
        var statements: List<MoshiUserStatementData>? = null
        var productId: String? = null
        // If a key appears twice, the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while a key that is absent fails later as a
                // missing property.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId",
                        reader)
                1 -> statements = statementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statements", "statements",
                        reader)
                2 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiModifyValdaFenConsentsOrderData(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            statements = statements ?: throw Util.missingProperty("statements", "statements", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiModifyValdaFenConsentsOrderData?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("statements")
        statementsAdapter.toJson(writer, value.statements)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.endObject()
    }

    /**
     * 67 is only the initial buffer capacity, not a length limit.
     */
    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("MoshiModifyValdaFenConsentsOrderData").append(')') }
}
