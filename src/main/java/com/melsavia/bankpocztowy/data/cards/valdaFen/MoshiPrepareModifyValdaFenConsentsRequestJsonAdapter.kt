/*
 * Converts MoshiPrepareModifyValdaFenConsentsRequest to and from a JSON object with the keys
 * statements and productId. fromJson fills nullable locals as matching keys arrive and skips any
 * other key together with its value. It constructs the request after endObject and throws if
 * either key was absent or null. toJson writes statements first and productId second, using
 * adapters looked up from Moshi once when this adapter is built.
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
class MoshiPrepareModifyValdaFenConsentsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiPrepareModifyValdaFenConsentsRequest>() {
    /**
     * selectName returns 0 for statements and 1 for productId, matching the when branches below;
     * any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "statements", "productId"
    )
    /**
     * The list type is built with Types so that Moshi resolves an adapter for a List of
     * MoshiUserStatementData rather than for a raw List.
     */
    private val statementsAdapter: JsonAdapter<List<MoshiUserStatementData>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MoshiUserStatementData::class.java
        ),
        emptySet(), "statements"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "productId"
    )
    override fun fromJson(reader: JsonReader): MoshiPrepareModifyValdaFenConsentsRequest {
        reader.beginObject()
        var statements: List<MoshiUserStatementData>? = null
        var productId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statements = statementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statements", "statements",
                        reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // an extra key such as "channel" is ignored along with whatever value it
                    // holds.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiPrepareModifyValdaFenConsentsRequest(
            statements =
                statements ?: throw Util.missingProperty("statements", "statements", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiPrepareModifyValdaFenConsentsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statements")
        statementsAdapter.toJson(writer, value.statements)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.endObject()
    }

    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("MoshiPrepareModifyValdaFenConsentsRequest")
        .append(')') }
}
