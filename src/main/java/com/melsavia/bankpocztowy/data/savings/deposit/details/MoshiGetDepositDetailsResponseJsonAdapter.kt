/*
 * Hand-written Moshi adapter for the deposit details response. It hands the deposits array to a
 * List<MoshiDepositDetails> adapter that Moshi resolves in the constructor. Reading skips every
 * other key. An absent deposits key leaves the list null, and toJson writes that single key back
 * through the same list adapter.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.details

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoshiGetDepositDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiGetDepositDetailsResponse>() {

    /**
     * Only one key is recognized, so selectName yields 0 for "deposits" and -1 for anything else.
     */
    private val options = JsonReader.Options.of("deposits")
    private val listOfMoshiDepositDetailAdapter: JsonAdapter<List<MoshiDepositDetails>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MoshiDepositDetails::class.java), emptySet(), "deposits")

    override fun fromJson(reader: JsonReader): MoshiGetDepositDetailsResponse {
        var deposits: List<MoshiDepositDetails>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "deposits" appears twice, the list read last is kept.
                0 -> deposits = listOfMoshiDepositDetailAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiGetDepositDetailsResponse(deposits)
    }

    override fun toJson(writer: JsonWriter, response: MoshiGetDepositDetailsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deposits")
        listOfMoshiDepositDetailAdapter.toJson(writer, response.deposits)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is the exact result length: 21 for the prefix, 30 for the class name, 1 for the
        // parenthesis.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("MoshiGetDepositDetailsResponse").append(')')
        }
    }
}
