/*
 * Converts MoshiPutBlikP2pSettingsRequest to and from a JSON object with the keys order, password
 * and authorizationType. The field adapters are fetched once from the Moshi instance when this
 * adapter is built. fromJson collects each recognized key into a nullable local and skips the
 * rest. Only after the object closes does it check that all three keys were seen. toJson always
 * writes the three keys in that fixed order.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.p2p

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPutBlikP2pSettingsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPutBlikP2pSettingsRequest>() {
    /**
     * selectName returns a name's index in this list, so the when branches 0, 1 and 2 depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order", "password", "authorizationType"
    )

    private val moshiP2pSettingsOrderAdapter: JsonAdapter<MoshiP2pSettingsOrder> =
        moshi.adapter(MoshiP2pSettingsOrder::class.java, emptySet(), "order")

    /**
     * password is the only String field, so this one adapter serves it alone.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "password")

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> =
        moshi.adapter(AuthorizationType::class.java, emptySet(), "authorizationType")

    override fun fromJson(reader: JsonReader): MoshiPutBlikP2pSettingsRequest {
        var order: MoshiP2pSettingsOrder? = null
        var password: String? = null
        var authorizationType: AuthorizationType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here at once, while an absent key is only
                    // detected after the loop ends.
                    order = moshiP2pSettingsOrderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                }
                2 -> { authorizationType = authorizationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorizationType", "authorizationType", reader) }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"order":{...},"password":"x"} reaches here with authorizationType still
        // null and fails with a missing-property error naming authorizationType.
        return MoshiPutBlikP2pSettingsRequest(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            authorizationType = authorizationType ?: throw Util.missingProperty("authorizationType", "authorizationType", reader)
        )
    }

    /**
     * A null request throws instead of producing JSON null. Callers that need null output must
     * wrap the adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiPutBlikP2pSettingsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        moshiP2pSettingsOrderAdapter.toJson(writer, value_.order)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, value_.authorizationType)
        writer.endObject()
    }

    /**
     * The capacity 52 is the exact length of GeneratedJsonAdapter(MoshiPutBlikP2pSettingsRequest).
     */
    override fun toString(): String {
        return (
            StringBuilder(52)
                .append("GeneratedJsonAdapter(")
                .append("MoshiPutBlikP2pSettingsRequest")
                .append(')').toString()
            )
    }
}
