/*
 * Reads and writes MoshiBlikDetails as a JSON object with the keys txRefPsp and type. Each key has
 * an adapter taken from the given Moshi instance once, at construction. fromJson matches keys by
 * their position in options, lets a repeated key overwrite its earlier value and drops unknown
 * keys. It builds the object only after endObject, so both keys are required and neither may be
 * JSON null. toJson writes the two keys in the same fixed order.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiBlikDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiBlikDetails>() {

    private val options = JsonReader.Options.of("txRefPsp", "type")
    private val txRefPspAdapter = moshi.adapter<String>(String::class.java, emptySet(), "txRefPsp")
    private val typeAdapter =
        moshi.adapter<BlikTransactionType>(BlikTransactionType::class.java, emptySet(), "type")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MoshiBlikDetails {
        var txRefPsp: String? = null
        var type: BlikTransactionType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> txRefPsp = txRefPspAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("txRefPsp", "txRefPsp", reader)
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its whole value, nested or not, are both consumed, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiBlikDetails(
            txRefPsp = txRefPsp ?: throw Util.missingProperty("txRefPsp", "txRefPsp", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiBlikDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("txRefPsp")
        txRefPspAdapter.toJson(writer, value.txRefPsp)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Capacity 38 is the label's exact length: 21 characters of prefix, 16 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MoshiBlikDetails").append(')')
    }
}
