/*
 * Parses and writes MoshiPrepareModifyValdaFenConsentsResponse as a JSON object with an order key
 * and an authorizationType key. The order value is handed to the adapter Moshi supplies for
 * MoshiModifyValdaFenConsentsOrderData, so that adapter checks the order's three required fields.
 * This adapter only checks that the nested object itself is present and non-null.
 * authorizationType is decoded by whichever adapter Moshi provides for AuthorizationType.
 */
package com.melsavia.bankpocztowy.data.cards.valdaFen

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class MoshiPrepareModifyValdaFenConsentsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiPrepareModifyValdaFenConsentsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order", "authorizationType"
    )
    /**
     * This adapter is resolved once at construction. The Moshi instance must be able to provide an
     * adapter for the nested order type, otherwise creating this adapter fails.
     */
    private val orderAdapter: JsonAdapter<MoshiModifyValdaFenConsentsOrderData> =
        moshi.adapter(
            MoshiModifyValdaFenConsentsOrderData::class.java, emptySet(),
            "order"
        )
    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> = moshi.adapter(
        AuthorizationType::class.java, emptySet(), "authorizationType"
    )
    override fun fromJson(reader: JsonReader): MoshiPrepareModifyValdaFenConsentsResponse {
        reader.beginObject()
        var order: MoshiModifyValdaFenConsentsOrderData? = null
        var authorizationType: AuthorizationType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A failure inside the nested order, such as a missing productId, propagates from
                // orderAdapter and stops parsing of the whole response.
                0 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
                    reader)
                1 -> authorizationType = authorizationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorizationType", "authorizationType",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, and an absent key is reported by name only after the whole
        // object has been read.
        return MoshiPrepareModifyValdaFenConsentsResponse(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            authorizationType =
                authorizationType ?: throw Util.missingProperty("authorizationType", "authorizationType",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiPrepareModifyValdaFenConsentsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value.order)
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, value.authorizationType)
        writer.endObject()
    }

    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("MoshiPrepareModifyValdaFenConsentsResponse")
        .append(')') }
}
