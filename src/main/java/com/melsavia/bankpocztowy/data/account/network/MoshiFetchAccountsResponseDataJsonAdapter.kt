/*
 * Converts between the accounts response JSON and MoshiFetchAccountsResponseData field by field.
 * Reading walks the object once. It matches each key against a fixed name table and hands each
 * value to an adapter fetched from the supplied Moshi at construction. Writing emits both keys in
 * a set order. The list may be absent or null, but cnt must be present and non-null, or reading
 * throws.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiFetchAccountsResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiFetchAccountsResponseData>() {
    /**
     * Index order here must match the when branches below: 0 is accounts, 1 is cnt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accounts", "cnt")
    private val accountsAdapter: JsonAdapter<List<MoshiAccountData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MoshiAccountData::class.java),
            emptySet(), "accounts")
    private val cntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cnt")

    override fun fromJson(reader: JsonReader): MoshiFetchAccountsResponseData {
        var accounts: List<MoshiAccountData>? = null
        var cnt: Int? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accounts = accountsAdapter.fromJson(reader)
                // A cnt key holding null fails here at once; a missing cnt key fails later, when
                // the object is built.
                1 -> cnt = cntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cnt", "cnt",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiFetchAccountsResponseData(
            accounts = accounts,
            cnt = cnt ?: throw Util.missingProperty("cnt", "cnt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiFetchAccountsResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        accountsAdapter.toJson(writer, value_.accounts)
        writer.name("cnt")
        cntAdapter.toJson(writer, value_.cnt)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("MoshiFetchAccountsResponseData").append(')')
        }
}
