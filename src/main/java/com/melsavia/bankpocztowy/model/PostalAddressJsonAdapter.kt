/*
 * Moshi adapter that maps PostalAddress to and from a flat JSON object of six string fields. A
 * single string adapter handles every field. Reading matches keys by index against options.
 * Writing emits all six names in a fixed order.
 */
package com.melsavia.bankpocztowy.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostalAddressJsonAdapter(moshi: Moshi) : JsonAdapter<PostalAddress>() {
    /**
     * Each name's index in this list must match its branch in fromJson, for example "city" is 1.
     */
    private val options: JsonReader.Options =
    JsonReader.Options.of("aptNbr", "city", "country", "homeNbr", "postalCode", "street")

    /**
     * The adapter is nullable, so a JSON null reads as a null property rather than failing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "aptNbr")

    override fun toString(): String = "GeneratedJsonAdapter(${"PostalAddress"})"

    override fun fromJson(reader: JsonReader): PostalAddress {
        reader.beginObject()
        var aptNbr: String? = null
        var city: String? = null
        var country: String? = null
        var homeNbr: String? = null
        var postalCode: String? = null
        var street: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index, or -1 for an unknown key. With
            // {"city":"X","zip":"1"}, city becomes "X" and zip is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name must be skipped first because selectName does not consume a key it
                    // fails to match.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    aptNbr = stringAdapter.fromJson(reader)
                }
                1 -> {
                    city = stringAdapter.fromJson(reader)
                }
                2 -> {
                    country = stringAdapter.fromJson(reader)
                }
                3 -> {
                    homeNbr = stringAdapter.fromJson(reader)
                }
                4 -> {
                    postalCode = stringAdapter.fromJson(reader)
                }
                5 -> {
                    street = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Keys missing from the input leave their property null. If a key appears twice, the last
        // value wins.
        return PostalAddress(aptNbr, city, country, homeNbr, postalCode, street)
    }

    /**
     * Null is rejected here, and callers needing it wrap the adapter with nullSafe. Null
     * properties still get their name written, and the writer's serializeNulls setting decides
     * whether they appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: PostalAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aptNbr")
        stringAdapter.toJson(writer, value_.aptNbr)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("homeNbr")
        stringAdapter.toJson(writer, value_.homeNbr)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.endObject()
    }
}
