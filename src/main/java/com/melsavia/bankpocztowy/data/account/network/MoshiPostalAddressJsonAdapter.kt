/*
 * Converts MoshiPostalAddress to JSON and back, using one string adapter from the supplied Moshi
 * for all six fields. Parsing visits each key once and selects the field by its position in the
 * name table. Unknown keys are skipped together with their values, so extra fields are ignored. No
 * field is required, and absent or null keys leave the property null. Writing rejects a null
 * address and then writes the six keys in table order.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiPostalAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPostalAddress>() {
    /**
     * Branch numbers in fromJson follow this order, from 0 for aptNbr up to 5 for street.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aptNbr", "city", "country",
            "homeNbr", "postalCode", "street")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "aptNbr")

    override fun fromJson(reader: JsonReader): MoshiPostalAddress {
        var aptNbr: String? = null
        var city: String? = null
        var country: String? = null
        var homeNbr: String? = null
        var postalCode: String? = null
        var street: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> aptNbr = stringAdapter.fromJson(reader)
                1 -> city = stringAdapter.fromJson(reader)
                2 -> country = stringAdapter.fromJson(reader)
                3 -> homeNbr = stringAdapter.fromJson(reader)
                4 -> postalCode = stringAdapter.fromJson(reader)
                5 -> street = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiPostalAddress(
            aptNbr = aptNbr,
            city = city,
            country = country,
            homeNbr = homeNbr,
            postalCode = postalCode,
            street = street
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiPostalAddress?) {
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

    /**
     * 40 is the exact output length: 21 for the prefix, 18 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("MoshiPostalAddress").append(')')
        }
}
