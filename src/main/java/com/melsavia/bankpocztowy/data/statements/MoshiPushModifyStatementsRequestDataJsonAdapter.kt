/*
 * Serializes MoshiPushModifyStatementsRequestData to a JSON object with the keys order,
 * authorizationType and password, and reads it back the same way. The authorizationType key holds
 * an AuthorizationUsed value, not the AuthorizationType of the prepare response, even though the
 * JSON key name is the same. When reading, all three keys are required and non-null, and unknown
 * keys are skipped. The nested order goes through the adapter for MoshiModifyStatementsOrderData.
 */
package com.melsavia.bankpocztowy.data.statements

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPushModifyStatementsRequestDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPushModifyStatementsRequestData>() {
    /**
     * Indices 0, 1 and 2 here line up with the when branches below. For a body of
     * {"password":"x","order":{...}} the reader sees index 2 and then 0, and because
     * authorizationType is absent, reading fails when the object is constructed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order",
        "authorizationType", "password")

    private val orderAdapter: JsonAdapter<MoshiModifyStatementsOrderData> =
        moshi.adapter(MoshiModifyStatementsOrderData::class.java, emptySet(), "order")

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationUsed> =
        moshi.adapter(AuthorizationUsed::class.java, emptySet(), "authorizationType")

    private val passwordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "password")

    override fun toString(): String = "GeneratedJsonAdapter(${"MoshiPushModifyStatementsRequestData"})"

    override fun fromJson(reader: JsonReader): MoshiPushModifyStatementsRequestData {
        var order: MoshiModifyStatementsOrderData? = null
        var authorizationType: AuthorizationUsed? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                    "order", reader)

                1 -> authorizationType = authorizationTypeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("authorizationType", "authorizationType", reader)

                2 -> password = passwordAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("password", "password", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiPushModifyStatementsRequestData(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            authorizationType = authorizationType ?: throw
                Util.missingProperty("authorizationType", "authorizationType", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    /**
     * Keys are always written in the sequence order, authorizationType, password, no matter how
     * they were read.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiPushModifyStatementsRequestData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, value_.authorizationType)
        writer.name("password")
        // The password is written as the string it holds, with no change made by this adapter.
        passwordAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
