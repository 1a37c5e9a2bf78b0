/*
 * Maps MoshiPutWalletProvisionRequestData to and from a JSON object with three keys: "order",
 * "password" and "authorizationType". Each key has its own delegate adapter, fetched from Moshi
 * once at construction and reused on every call. fromJson gathers values into nullable locals
 * while it scans, checks that each one is present only after the object closes, and then builds
 * the model. toJson writes the three keys in declaration order.
 */
package com.melsavia.bankpocztowy.data.cards.wallet

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MoshiPutWalletProvisionRequestDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPutWalletProvisionRequestData>() {

    /**
     * The order matters: selectName returns 0, 1 or 2 by position in this list, matching the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("order", "password", "authorizationType")

    private val orderAdapter: JsonAdapter<MoshiWalletProvisionOrderData> =
        moshi.adapter(MoshiWalletProvisionOrderData::class.java, emptySet(), "order")

    private val passwordAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "password")

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> =
        moshi.adapter(AuthorizationType::class.java, emptySet(), "authorizationType")

    override fun fromJson(reader: JsonReader): MoshiPutWalletProvisionRequestData {
        var order: MoshiWalletProvisionOrderData? = null
        var password: String? = null
        var authorizationType: AuthorizationType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                // The password must be a JSON string. A null value throws here, with a null error
                // rather than a later missing-property error.
                1 -> password = passwordAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "password", "password", reader
                )
                // The value is handed to Moshi's adapter for AuthorizationType, so that adapter
                // decides which JSON forms are accepted.
                2 -> authorizationType =
                    authorizationTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authorizationType", "authorizationType", reader)
            }
        }
        reader.endObject()
        // Presence is checked in declaration order. An object that lacks both order and password
        // is reported as missing order.
        return MoshiPutWalletProvisionRequestData(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            authorizationType = authorizationType
                ?: throw Util.missingProperty("authorizationType", "authorizationType", reader)
        )
    }

    /**
     * Writing always emits all three names, because none of the properties can be null.
     */
    override fun toJson(writer: JsonWriter, data: MoshiPutWalletProvisionRequestData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, data.order)
        writer.name("password")
        passwordAdapter.toJson(writer, data.password)
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, data.authorizationType)
        writer.endObject()
    }

    /**
     * 56 is the label's exact length, since this type name has 34 characters.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("MoshiPutWalletProvisionRequestData")
            .append(')')
    }
}
