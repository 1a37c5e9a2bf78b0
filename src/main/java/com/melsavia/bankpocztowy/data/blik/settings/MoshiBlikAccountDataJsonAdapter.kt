/*
 * Reads and writes MoshiBlikAccountData as a JSON object with the keys nrb, productId, name,
 * balance and currency. fromJson matches each key against a fixed options table and stores the
 * value in a local nullable. Only after the object closes does it build the data class, throwing
 * if any key was absent. toJson writes the same five keys in the same order, using one String
 * adapter for the four text fields and a separate double adapter for balance.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiBlikAccountDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiBlikAccountData>() {

    /**
     * Key order here fixes the indices selectName returns: 0 for nrb through 4 for currency,
     * matching the when branches below.
     */
    private val options =
        JsonReader.Options.of("nrb", "productId", "name", "balance", "currency")

    /**
     * Serves every String field, not only nrb.
     */
    private val nrbAdapter = moshi.adapter<String>(String::class.java, emptySet(), "nrb")

    private val balanceAdapter =
        moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "balance")
    override fun fromJson(reader: JsonReader): MoshiBlikAccountData {
        var nrb: String? = null
        var productId: String? = null
        var name: String? = null
        var balance: Double? = null
        var currency: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A present key holding JSON null throws at once through unexpectedNull, and a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> nrb = nrbAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrb", "nrb", reader)
                1 -> productId =
                    nrbAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productId",
                        "productId",
                        reader
                    )
                2 -> name = nrbAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                3 -> balance = balanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "balance",
                    "balance",
                    reader
                )
                4 -> currency =
                    nrbAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                -1 -> {
                    // Unknown keys (index -1) are skipped together with their values, so the
                    // reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are reported only here, after endObject, in parameter order, so if both nrb
        // and name are absent the error names nrb.
        return MoshiBlikAccountData(
            nrb ?: throw Util.missingProperty("nrb", "nrb", reader),
            productId ?: throw Util.missingProperty("productId", "productId", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            balance ?: throw Util.missingProperty("balance", "balance", reader),
            currency ?: throw Util.missingProperty("currency", "currency", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiBlikAccountData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("nrb")
        nrbAdapter.toJson(writer, value.nrb)
        writer.name("productId")
        nrbAdapter.toJson(writer, value.productId)
        writer.name("name")
        nrbAdapter.toJson(writer, value.name)
        writer.name("balance")
        balanceAdapter.toJson(writer, value.balance)
        writer.name("currency")
        nrbAdapter.toJson(writer, value.currency)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MoshiBlikAccountData)"
    }
}
