/*
 * Converts MoshiPostP2pTransferResponse to and from a JSON object with keys order,
 * authorizationType and estimatedCharges. Each value is delegated to an adapter obtained from the
 * supplied Moshi instance at construction. Reading loops over keys, matches them against a
 * prebuilt options table and stores each decoded value in a local. The response is built only
 * after the object ends, so key order in the input does not matter. Writing emits the three keys
 * in a fixed order.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MoshiPostP2pTransferResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPostP2pTransferResponse>() {
    /**
     * The indices 0 to 2 that selectName returns follow this order and pick the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order",
        "authorizationType",
        "estimatedCharges"
    )

    private val orderAdapter: JsonAdapter<MoshiP2pTransactionOrder> =
        moshi.adapter<MoshiP2pTransactionOrder>(
            MoshiP2pTransactionOrder::class.java, emptySet(),
            "order"
        )

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> =
        moshi.adapter<AuthorizationType>(
            AuthorizationType::class.java, emptySet(),
            "authorizationType"
        )

    private val estimatedChargesAdapter: JsonAdapter<MoshiAmount> =
        moshi.adapter<MoshiAmount>(
            MoshiAmount::class.java, emptySet(),
            "estimatedCharges"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(MoshiPostP2pTransferResponse)"
    }

    override fun fromJson(reader: JsonReader): MoshiPostP2pTransferResponse {
        var order: MoshiP2pTransactionOrder? = null
        var authorizationType: AuthorizationType? = null
        var estimatedCharges: MoshiAmount? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options list are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws unexpectedNull straight away; a repeated key
                // overwrites the earlier value.
                0 -> order = orderAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "order", "order",
                    reader
                )

                1 -> authorizationType = authorizationTypeAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "authorizationType", "authorizationType",
                        reader
                    )

                2 -> estimatedCharges = estimatedChargesAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "estimatedCharges", "estimatedCharges",
                        reader
                    )
            }
        }
        reader.endObject()
        // Every property is required, so any key never seen throws missingProperty here, after the
        // whole object has been consumed.
        return MoshiPostP2pTransferResponse(
            order = order ?: throw missingProperty("order", "order", reader),

            authorizationType = authorizationType ?: throw missingProperty(
                "authorizationType", "authorizationType", reader
            ),

            estimatedCharges = estimatedCharges ?: throw missingProperty(
                "estimatedCharges", "estimatedCharges", reader
            )
        )
    }

    /**
     * Always writes all three keys in this fixed order; a null response is rejected instead of
     * becoming JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiPostP2pTransferResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, value_.authorizationType)
        writer.name("estimatedCharges")
        estimatedChargesAdapter.toJson(writer, value_.estimatedCharges)
        writer.endObject()
    }
}
