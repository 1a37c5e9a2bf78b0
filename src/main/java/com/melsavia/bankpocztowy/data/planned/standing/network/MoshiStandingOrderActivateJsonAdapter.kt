/*
 * Converts MoshiStandingOrderActivate to and from a JSON object whose only keys are productId and
 * standingOrderId. Reading stores each recognised key in a local, skips any other key, and builds
 * the object only after the closing brace, so the order of keys does not matter. Both ids are
 * mandatory: an explicit null and an absent key each end the read with a JsonDataException.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiStandingOrderActivateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiStandingOrderActivate>() {
    /**
     * selectName returns the position in this list, so 0 means productId, 1 means standingOrderId
     * and -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "standingOrderId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    override fun fromJson(reader: JsonReader): MoshiStandingOrderActivate {
        var productId: String? = null
        var standingOrderId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // A JSON null throws at once and names the key. If the key is repeated, the
                    // later value overwrites the earlier one.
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
        // A local is still null here only if its key never appeared; for example,
        // {"productId":"7"} fails on standingOrderId.
        return MoshiStandingOrderActivate(
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                standingOrderId = standingOrderId ?: throw Util.missingProperty("standingOrderId", "standingOrderId", reader)
        )
    }

    /**
     * Writes the keys in the fixed order productId, then standingOrderId; the type property is
     * never written.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiStandingOrderActivate?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(MoshiStandingOrderActivate)"
}
