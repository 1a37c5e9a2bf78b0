/*
 * Reads and writes MoshiCloseSavingsOrder as a JSON object with one key, handing the string value
 * to an adapter taken from the supplied Moshi. fromJson reads the keys once, keeps the last
 * productId it sees, and skips any other key along with its value. It builds the order only after
 * endObject, so a productId given as null fails at once, while a missing productId fails only
 * after the whole object has been read.
 */
package com.melsavia.bankpocztowy.data.savings.close

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class MoshiCloseSavingsOrderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiCloseSavingsOrder>() {
    /**
     * selectName returns 0 for productId and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId")

    private val productIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "productId")

    public override fun fromJson(reader: JsonReader): MoshiCloseSavingsOrder {
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> productId = this.productIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "productId", "productId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiCloseSavingsOrder(productId ?: throw missingProperty("productId", "productId",
            reader))
    }

    public override fun toJson(writer: JsonWriter, value_: MoshiCloseSavingsOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        this.productIdAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }

    public override fun toString(): String {
        // The capacity of 44 is exactly the output length: 21 for the prefix, 22 for the class
        // name and 1 for the closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("MoshiCloseSavingsOrder")
            append(')')
        }
    }
}
