/*
 * Reads and writes MoshiPutBlikP2pSettingsResponse as a JSON object with the keys order and
 * authorizationType. Neither key is mandatory: fromJson accepts a missing key or an explicit null
 * and leaves that field null. So an empty object {} yields a response with both fields null.
 * Unknown keys are skipped, and toJson writes both keys in a fixed order.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.p2p

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiPutBlikP2pSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPutBlikP2pSettingsResponse>() {
    /**
     * Positions in this list map to branches 0 and 1 of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order", "authorizationType"
    )
    private val nullableMoshiP2pSettingsOrderAdapter: JsonAdapter<MoshiP2pSettingsOrder?> =
        moshi.adapter(MoshiP2pSettingsOrder::class.java, emptySet(), "order")
    private val nullableAuthorizationTypeAdapter: JsonAdapter<AuthorizationType?> =
        moshi.adapter(AuthorizationType::class.java, emptySet(), "authorizationType")

    override fun fromJson(reader: JsonReader): MoshiPutBlikP2pSettingsResponse {
        var order: MoshiP2pSettingsOrder? = null
        var authorizationType: AuthorizationType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null read here also replaces any value taken from an earlier duplicate
                    // order key.
                    order = nullableMoshiP2pSettingsOrderAdapter.fromJson(reader)
                }
                1 -> {
                    authorizationType = nullableAuthorizationTypeAdapter.fromJson(reader)
                }
                -1 -> {
                    // For an unknown key, both the name and its whole value are consumed, so
                    // hasNext and selectName continue on the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiPutBlikP2pSettingsResponse(
            order = order,
            authorizationType = authorizationType
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiPutBlikP2pSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        // Null fields are passed to the nullable adapters. Whether they then appear as JSON null
        // or are dropped depends on the writer's serializeNulls setting.
        nullableMoshiP2pSettingsOrderAdapter.toJson(writer, value_.order)
        writer.name("authorizationType")
        nullableAuthorizationTypeAdapter.toJson(writer, value_.authorizationType)
        writer.endObject()
    }

    /**
     * 53 is the exact length of the resulting text.
     */
    override fun toString(): String {
        return (
            StringBuilder(53)
                .append("GeneratedJsonAdapter(")
                .append("MoshiPutBlikP2pSettingsResponse")
                .append(')').toString()
            )
    }
}
