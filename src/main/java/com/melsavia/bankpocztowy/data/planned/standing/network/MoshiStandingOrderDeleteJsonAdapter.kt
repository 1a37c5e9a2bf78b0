/*
 * Reads and writes MoshiStandingOrderDelete as a JSON object holding two string keys, productId
 * and standingOrderId. It follows the same rules as the activate adapter: keys may arrive in any
 * order, unknown keys are skipped, and each id must be present and non-null. Otherwise a
 * JsonDataException stops the read.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiStandingOrderDeleteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiStandingOrderDelete>() {
    /**
     * The position in this list is the value selectName returns in the loop below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "standingOrderId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    override fun fromJson(reader: JsonReader): MoshiStandingOrderDelete {
        var productId: String? = null
        var standingOrderId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // Rejecting null here, not only at the end, lets the error name the key whose
                    // value was null.
                    0 -> productId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productId", "productId",
                                reader)

                    1 -> standingOrderId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("standingOrderId", "standingOrderId", reader)

                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        // For example, {} reaches this point with both locals null and fails on productId first.
        return MoshiStandingOrderDelete(
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                standingOrderId = standingOrderId ?: throw Util.missingProperty("standingOrderId", "standingOrderId", reader)
        )
    }

    /**
     * Rejects a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiStandingOrderDelete?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("standingOrderId")
        stringAdapter.toJson(writer, value_.standingOrderId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MoshiStandingOrderDelete)"
}
