/*
 * Reads and writes MoshiWalletProvisionOrderData as a JSON object with two required string keys.
 * Unlike the address adapter, fromJson throws as soon as either key holds an explicit JSON null.
 * It also throws for a missing key once the object is closed, using the exceptions Util builds.
 * Unknown keys are skipped, and toJson writes both keys every time.
 */
package com.melsavia.bankpocztowy.data.cards.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused")
class MoshiWalletProvisionOrderDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiWalletProvisionOrderData>() {
    /**
     * Index 0 is orderId and index 1 is productId, matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderId", "productId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")
    override fun fromJson(reader: JsonReader): MoshiWalletProvisionOrderData? {
        var orderId: String? = null
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here; for example, {"orderId":null} throws before
                // productId is ever examined.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject, so {"orderId":"1"} reads without
        // error but then fails on productId.
        return MoshiWalletProvisionOrderData(
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiWalletProvisionOrderData?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("MoshiWalletProvisionOrderData")
        append(')')
    }
}
