/*
 * Reads and writes MoshiEvneZaAddress as a flat JSON object of five string keys, sharing one
 * String adapter for all of them. Reading starts every field at null, fills those it finds and
 * skips the rest, so a partial or empty object still decodes. Writing emits all five keys in a
 * fixed order.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiEvneZaAddressJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiEvneZaAddress>() {
    /**
     * Positions in this list are the indices selectName returns and the when branches below depend
     * on, so reordering or inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bankCountry", "bankCountryCode", "city", "street", "zipCode"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bankCountry")

    public override fun fromJson(reader: JsonReader): MoshiEvneZaAddress {
        var bankCountry: String? = null
        var bankCountryCode: String? = null
        var city: String? = null
        var street: String? = null
        var zipCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> bankCountry = stringAdapter.fromJson(reader)
                1 -> bankCountryCode = stringAdapter.fromJson(reader)
                2 -> city = stringAdapter.fromJson(reader)
                3 -> street = stringAdapter.fromJson(reader)
                4 -> zipCode = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiEvneZaAddress(
            bankCountry = bankCountry,
            bankCountryCode = bankCountryCode,
            city = city,
            street = street,
            zipCode = zipCode
        )
    }

    public override fun toJson(writer: JsonWriter, value: MoshiEvneZaAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are handed to the String adapter as they are; whether they appear as JSON
        // null or are dropped follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("bankCountry")
        stringAdapter.toJson(writer, value.bankCountry)
        writer.name("bankCountryCode")
        stringAdapter.toJson(writer, value.bankCountryCode)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value.zipCode)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(MoshiEvneZaAddress)"
}
