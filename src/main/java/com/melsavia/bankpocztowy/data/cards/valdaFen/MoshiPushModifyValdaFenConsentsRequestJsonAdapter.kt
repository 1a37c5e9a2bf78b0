/*
 * Converts MoshiPushModifyValdaFenConsentsRequest to and from a JSON object with keys order,
 * authorizationType and password. Each value is delegated to an adapter the supplied Moshi
 * provides in init, so the order object and the AuthorizationUsed value are shaped by whatever
 * adapters that Moshi returns for those types. fromJson gathers values into nullable locals and
 * builds the request after endObject, throwing if any of the three keys is missing or null. toJson
 * emits them in the same fixed order.
 */
package com.melsavia.bankpocztowy.data.cards.valdaFen

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MoshiPushModifyValdaFenConsentsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPushModifyValdaFenConsentsRequest>() {
    private val options: JsonReader.Options

    private val orderAdapter:
            com.squareup.moshi.JsonAdapter<com.melsavia.bankpocztowy.data.cards.valdaFen.MoshiModifyValdaFenConsentsOrderData>

    private val authorizationTypeAdapter:
            com.squareup.moshi.JsonAdapter<com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed>

    private val passwordAdapter: JsonAdapter<String>

    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(")
        append("MoshiPushModifyValdaFenConsentsRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MoshiPushModifyValdaFenConsentsRequest {
        var order: MoshiModifyValdaFenConsentsOrderData? = null
        var authorizationType: AuthorizationUsed? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext())
            // A key matching none of the three names returns -1 and its name and value are
            // skipped, so extra fields in the input are ignored; a repeated key keeps the last
            // value.
            when (reader.selectName(options)) {
                0 -> order = orderAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "order", "order", reader,
                )
                // A null authorizationType throws unexpectedNull with the JSON path, which differs
                // from the missingProperty error raised when the key is absent.
                1 -> authorizationType = authorizationTypeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("authorizationType", "authorizationType", reader)
                2 -> password = passwordAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "password", "password", reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()
        return MoshiPushModifyValdaFenConsentsRequest(
            order = order ?: throw missingProperty("order", "order", reader),
            authorizationType = authorizationType
                ?: throw missingProperty("authorizationType", "authorizationType", reader),
            password = password ?: throw missingProperty("password", "password", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MoshiPushModifyValdaFenConsentsRequest?
    ) {
        // Writing a null request throws; wrap with nullSafe to allow it.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value.order)
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, value.authorizationType)
        writer.name("password")
        passwordAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    init {
        // The positions 0, 1 and 2 in this list are the when branches in fromJson; adding a key
        // means adding a branch with the next index.
        options = JsonReader.Options.of("order", "authorizationType", "password")
        orderAdapter = moshi.adapter<MoshiModifyValdaFenConsentsOrderData>(
            MoshiModifyValdaFenConsentsOrderData::class.java,
            emptySet(),
            "order",
        )
        authorizationTypeAdapter = moshi.adapter<AuthorizationUsed>(
            AuthorizationUsed::class.java,
            emptySet(),
            "authorizationType",
        )
        passwordAdapter = moshi.adapter<String>(String::class.java, emptySet(), "password")
    }
}
