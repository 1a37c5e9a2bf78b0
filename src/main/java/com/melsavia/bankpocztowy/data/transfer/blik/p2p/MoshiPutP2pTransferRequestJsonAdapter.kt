/*
 * Converts MoshiPutP2pTransferRequest to and from a JSON object holding order, password and
 * authorizationType. Each value goes through an adapter taken from the given Moshi instance when
 * this adapter is built. fromJson gathers the keys in any order into nullable locals and creates
 * the request only after the closing brace, so every check for a missing key runs once all input
 * is read. toJson writes the three keys back in a fixed order.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MoshiPutP2pTransferRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPutP2pTransferRequest>() {
    /**
     * selectName returns the index of a name in this list, so the order 0 to 2 must stay in step
     * with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order",
        "password",
        "authorizationType"
    )

    private val orderAdapter: JsonAdapter<MoshiP2pTransactionOrder> =
        moshi.adapter<MoshiP2pTransactionOrder>(
            MoshiP2pTransactionOrder::class.java, emptySet(),
            "order"
        )

    private val passwordAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "password"
    )

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> =
        moshi.adapter<AuthorizationType>(
            AuthorizationType::class.java, emptySet(),
            "authorizationType"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(MoshiPutP2pTransferRequest)"
    }

    override fun fromJson(reader: JsonReader): MoshiPutP2pTransferRequest {
        var order: MoshiP2pTransactionOrder? = null
        var password: String? = null
        var authorizationType: AuthorizationType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // JSON null for any known key throws unexpectedNull at once; a key repeated in the
                // input keeps its last value.
                0 -> order = orderAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "order", "order",
                    reader
                )

                1 -> password = passwordAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "password", "password",
                    reader
                )

                2 -> authorizationType = authorizationTypeAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "authorizationType", "authorizationType",
                        reader
                    )
            }
        }
        reader.endObject()
        // Absent keys are caught here with missingProperty, since none of the three constructor
        // parameters has a default.
        return MoshiPutP2pTransferRequest(
            order = order ?: throw missingProperty("order", "order", reader),

            password = password ?: throw missingProperty("password", "password", reader),

            authorizationType = authorizationType ?: throw missingProperty(
                "authorizationType", "authorizationType", reader
            )
        )
    }

    /**
     * Emits all three keys in a fixed order; null input throws rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiPutP2pTransferRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("password")
        passwordAdapter.toJson(writer, value_.password)
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, value_.authorizationType)
        writer.endObject()
    }
}
