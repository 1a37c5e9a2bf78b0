/*
 * Reads and writes MoshiPutWalletProvisionResponseData as a JSON object with five required keys.
 * It uses only three delegate adapters. One String adapter serves both "opc" and "lastDigits", one
 * CardProvider adapter serves both "cardNetwork" and "tokenServiceProvider", and userAddress has
 * its own MoshiUserAddress adapter. fromJson fills five nullable locals in whatever order the keys
 * arrive, then checks all of them after endObject. toJson writes the keys in declaration order.
 */
package com.melsavia.bankpocztowy.data.cards.wallet

import com.melsavia.bankpocztowy.domain.wallet.CardProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MoshiPutWalletProvisionResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPutWalletProvisionResponseData>() {

    /**
     * Positions 0 to 4 in this list are the selectName results handled in fromJson. Changing the
     * list means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("opc", "cardNetwork", "tokenServiceProvider", "lastDigits", "userAddress")

    /**
     * Shared with lastDigits, since both are plain non-null strings.
     */
    private val opcAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "opc")

    /**
     * Fetched under the name "cardNetwork" but also used for tokenServiceProvider, so both fields
     * decode the same way.
     */
    private val cardProviderAdapter: JsonAdapter<CardProvider> =
        moshi.adapter(CardProvider::class.java, emptySet(), "cardNetwork")

    private val userAddressAdapter: JsonAdapter<MoshiUserAddress> =
        moshi.adapter(MoshiUserAddress::class.java, emptySet(), "userAddress")

    override fun fromJson(reader: JsonReader): MoshiPutWalletProvisionResponseData {
        var opc: String? = null
        var cardNetwork: CardProvider? = null
        var tokenServiceProvider: CardProvider? = null
        var lastDigits: String? = null
        var userAddress: MoshiUserAddress? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> opc = opcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opc", "opc", reader)
                1 -> cardNetwork =
                    cardProviderAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cardNetwork", "cardNetwork", reader)
                // Uses the same adapter as cardNetwork. Only the name in the null error differs.
                2 -> tokenServiceProvider =
                    cardProviderAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenServiceProvider", "tokenServiceProvider", reader)
                // Decoded with the opc string adapter. A JSON null here throws an error that names
                // lastDigits.
                3 -> lastDigits =
                    opcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastDigits", "lastDigits", reader)
                4 -> userAddress =
                    userAddressAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userAddress", "userAddress", reader)
            }
        }
        reader.endObject()
        // Example: a body missing only userAddress passes every earlier check and then throws on
        // the last argument as a missing property.
        return MoshiPutWalletProvisionResponseData(
            opc = opc ?: throw Util.missingProperty("opc", "opc", reader),
            cardNetwork = cardNetwork ?: throw Util.missingProperty("cardNetwork", "cardNetwork", reader),
            tokenServiceProvider = tokenServiceProvider
                ?: throw Util.missingProperty("tokenServiceProvider", "tokenServiceProvider", reader),
            lastDigits = lastDigits ?: throw Util.missingProperty("lastDigits", "lastDigits", reader),
            userAddress = userAddress ?: throw Util.missingProperty("userAddress", "userAddress", reader)
        )
    }

    /**
     * Unlike reading, writing needs no per-field checks, because all five properties are non-null
     * types.
     */
    override fun toJson(writer: JsonWriter, data: MoshiPutWalletProvisionResponseData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("opc")
        opcAdapter.toJson(writer, data.opc)
        writer.name("cardNetwork")
        cardProviderAdapter.toJson(writer, data.cardNetwork)
        writer.name("tokenServiceProvider")
        cardProviderAdapter.toJson(writer, data.tokenServiceProvider)
        writer.name("lastDigits")
        opcAdapter.toJson(writer, data.lastDigits)
        writer.name("userAddress")
        userAddressAdapter.toJson(writer, data.userAddress)
        writer.endObject()
    }

    /**
     * Capacity 57 is 21 characters before the type name, plus the 35-character name, plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("MoshiPutWalletProvisionResponseData")
            .append(')')
    }
}
