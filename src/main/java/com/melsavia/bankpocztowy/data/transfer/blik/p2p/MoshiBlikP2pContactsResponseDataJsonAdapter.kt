/*
 * Parses and writes the response object with keys "account" and "phoneList", passing each value to
 * an adapter taken once from the Moshi instance. fromJson collects values into local nullable
 * variables while looping over the keys and skips unknown ones. Only after endObject does it check
 * that account was seen; phoneList has no such check. toJson always writes both names, account
 * first and then phoneList.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.melsavia.bankpocztowy.data.blik.settings.MoshiBlikAccountData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiBlikP2pContactsResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiBlikP2pContactsResponseData>() {
    /**
     * Option indexes: 0 is account, 1 is phoneList, and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account", "phoneList")

    private val accountAdapter: JsonAdapter<MoshiBlikAccountData> = moshi.adapter(MoshiBlikAccountData::class.java,
        emptySet(), "account")

    private val phoneListAdapter: JsonAdapter<List<MoshiBlikP2pPhoneData>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            MoshiBlikP2pPhoneData::class.java), emptySet(), "phoneList")

    override fun fromJson(reader: JsonReader): MoshiBlikP2pContactsResponseData {
        reader.beginObject()
        var account: MoshiBlikAccountData? = null
        var phoneList: List<MoshiBlikP2pPhoneData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> account = accountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("account", "account", reader)
                // Unlike account, there is no null check, so a JSON null and an absent key both
                // leave phoneList null in the result.
                1 -> phoneList = phoneListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MoshiBlikP2pContactsResponseData(
            account = account ?: throw Util.missingProperty("account", "account", reader),
            phoneList = phoneList
        )
    }

    override fun toJson(writer: JsonWriter, data: MoshiBlikP2pContactsResponseData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        accountAdapter.toJson(writer, data.account)
        writer.name("phoneList")
        // The name is written even when data.phoneList is null, and the null value is left to
        // phoneListAdapter.
        phoneListAdapter.toJson(writer, data.phoneList)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(54)
        .append("GeneratedJsonAdapter(").append("MoshiBlikP2pContactsResponseData").append(')')
        .toString()
}
