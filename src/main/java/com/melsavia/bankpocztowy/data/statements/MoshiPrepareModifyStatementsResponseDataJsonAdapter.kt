/*
 * Parses and writes MoshiPrepareModifyStatementsResponseData as a JSON object with the keys order
 * and authorizationType. The order value is handed to the Moshi adapter for
 * MoshiModifyStatementsOrderData, so that object's own required keys are checked at the nested
 * level. The authorizationType value goes to whatever adapter the Moshi instance supplies for
 * AuthorizationType. Both keys are required and non-null, and other keys are skipped.
 */
package com.melsavia.bankpocztowy.data.statements

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPrepareModifyStatementsResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPrepareModifyStatementsResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order",
        "authorizationType")

    private val orderAdapter: JsonAdapter<MoshiModifyStatementsOrderData> =
        moshi.adapter(MoshiModifyStatementsOrderData::class.java, emptySet(), "order")

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> =
        moshi.adapter(AuthorizationType::class.java, emptySet(), "authorizationType")

    override fun toString(): String = "GeneratedJsonAdapter(${"MoshiPrepareModifyStatementsResponseData"})"

    override fun fromJson(reader: JsonReader): MoshiPrepareModifyStatementsResponseData {
        var order: MoshiModifyStatementsOrderData? = null
        var authorizationType: AuthorizationType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A nested failure, such as the order lacking orderId, surfaces as an exception
                // from this call and aborts reading the whole response.
                0 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                    "order", reader)

                1 -> authorizationType = authorizationTypeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("authorizationType", "authorizationType", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after the whole object has been consumed, and they
        // are checked order first, so the error names the first absent key in that sequence.
        return MoshiPrepareModifyStatementsResponseData(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            authorizationType = authorizationType ?: throw
                Util.missingProperty("authorizationType", "authorizationType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiPrepareModifyStatementsResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, value_.authorizationType)
        writer.endObject()
    }
}
