/*
 * Reads and writes MoshiWalletProvisioningData as a JSON object holding one required boolean,
 * status. fromJson skips unknown keys and throws on an explicit null status while reading. It also
 * throws on a missing status once the object closes. toJson writes the single key. The nullable
 * local lets a missing key be told apart from false.
 */
package com.melsavia.bankpocztowy.data.cards.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused")
class MoshiWalletProvisioningDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiWalletProvisioningData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): MoshiWalletProvisioningData? {
        var status: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If status appears more than once, the last value read wins.
                0 -> status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        // For example, {"status":false} yields status false, while {} throws for the missing
        // status.
        return MoshiWalletProvisioningData(
            status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiWalletProvisioningData?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("MoshiWalletProvisioningData")
        append(')')
    }
}
