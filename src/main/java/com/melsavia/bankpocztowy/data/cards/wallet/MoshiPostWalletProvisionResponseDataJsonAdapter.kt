/*
 * Reads and writes MoshiPostWalletProvisionResponseData as a JSON object with "order" and
 * "authorizationType" keys. Both nested values go to adapters fetched from the Moshi instance at
 * construction, so those adapters decide their JSON shape. fromJson accepts the keys in any order
 * and skips unknown ones, but both keys must be present and non-null. toJson writes the two keys
 * in a fixed order.
 */
package com.melsavia.bankpocztowy.data.cards.wallet

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MoshiPostWalletProvisionResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPostWalletProvisionResponseData>() {

    /**
     * Positions 0 and 1 here are the branch numbers matched in fromJson. Reordering these names
     * means reordering the branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("order", "authorizationType")

    private val orderAdapter: JsonAdapter<MoshiWalletProvisionOrderData> =
        moshi.adapter(MoshiWalletProvisionOrderData::class.java, emptySet(), "order")

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> =
        moshi.adapter(AuthorizationType::class.java, emptySet(), "authorizationType")

    override fun fromJson(reader: JsonReader): MoshiPostWalletProvisionResponseData {
        var order: MoshiWalletProvisionOrderData? = null
        var authorizationType: AuthorizationType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A nested null throws at once. If the key repeats, the last value wins.
                0 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                1 -> authorizationType =
                    authorizationTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authorizationType", "authorizationType", reader)
            }
        }
        reader.endObject()
        // Example: a body of only {"order":{...}} reaches this point with authorizationType still
        // null and fails as a missing property.
        return MoshiPostWalletProvisionResponseData(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            authorizationType = authorizationType
                ?: throw Util.missingProperty("authorizationType", "authorizationType", reader)
        )
    }

    /**
     * Null input throws instead of writing a JSON null. Callers that need nullable output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, data: MoshiPostWalletProvisionResponseData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, data.order)
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, data.authorizationType)
        writer.endObject()
    }

    /**
     * 58 is the label's exact length, one more than the request adapter's, because this type name
     * has 36 characters.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("MoshiPostWalletProvisionResponseData")
            .append(')')
    }
}
