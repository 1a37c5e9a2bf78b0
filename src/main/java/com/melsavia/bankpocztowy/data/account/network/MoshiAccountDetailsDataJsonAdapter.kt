/*
 * Converts between JSON and MoshiAccountDetailsData, a wrapper around one account object stored
 * under the key account. The account value itself is handled by whatever adapter Moshi resolves
 * for MoshiAccountData.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiAccountDetailsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiAccountDetailsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    private val accountAdapter: JsonAdapter<MoshiAccountData> =
        moshi.adapter(MoshiAccountData::class.java, emptySet(), "account")

    /**
     * The account key is required. A null value throws while it is being read, and an absent key
     * throws after the object closes; every other key is skipped along with its value.
     */
    override fun fromJson(reader: JsonReader): MoshiAccountDetailsData {
        reader.beginObject()
        var account: MoshiAccountData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> account = accountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("account", "account", reader)
            }
        }
        reader.endObject()
        return MoshiAccountDetailsData(
            account = account
                ?: throw Util.missingProperty("account", "account", reader)
        )
    }

    /**
     * Rejects a null wrapper, leaving nulls to a nullSafe wrapper, then writes the single account
     * key.
     */
    override fun toJson(writer: JsonWriter, data: MoshiAccountDetailsData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        accountAdapter.toJson(writer, data.account)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact output length: 21 for the prefix, 23 for MoshiAccountDetailsData
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(45)
            .append("GeneratedJsonAdapter(")
            .append("MoshiAccountDetailsData")
            .append(')')
            .toString()
    }
}
