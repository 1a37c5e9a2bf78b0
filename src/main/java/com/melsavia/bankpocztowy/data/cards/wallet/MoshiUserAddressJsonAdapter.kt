/*
 * Reads and writes MoshiUserAddress as a JSON object of seven optional string keys. fromJson
 * stores each recognised key in a local, skips unknown keys, and builds the object only after the
 * closing brace is consumed. toJson writes all seven keys in a fixed order, including keys whose
 * value is null. Both directions share the options table and the single String adapter taken from
 * the Moshi instance at construction.
 */
package com.melsavia.bankpocztowy.data.cards.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class MoshiUserAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiUserAddress>() {
    /**
     * The key order fixes the indices 0 to 6 that selectName returns and that fromJson's when
     * branches depend on, so reordering names without updating the branches stores values in the
     * wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "addressFirstLine",
            "addressSecondLine",
            "countryCode",
            "locality",
            "name",
            "phoneNumber",
            "postalCode"
        )
    /**
     * One nullable String adapter serves all seven fields, so a JSON null is stored as null rather
     * than rejected.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "addressFirstLine")
    override fun fromJson(reader: JsonReader): MoshiUserAddress? {
        var addressFirstLine: String? = null
        var addressSecondLine: String? = null
        var countryCode: String? = null
        var locality: String? = null
        var name: String? = null
        var phoneNumber: String? = null
        var postalCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> addressFirstLine = stringAdapter.fromJson(reader)
                1 -> addressSecondLine = stringAdapter.fromJson(reader)
                2 -> countryCode = stringAdapter.fromJson(reader)
                3 -> locality = stringAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                5 -> phoneNumber = stringAdapter.fromJson(reader)
                6 -> postalCode = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys that never appeared stay null; for example, {"name":"A"} yields name "A" and six
        // null fields.
        return MoshiUserAddress(
                addressFirstLine = addressFirstLine,
                addressSecondLine = addressSecondLine,
                countryCode = countryCode,
                locality = locality,
                name = name,
                phoneNumber = phoneNumber,
                postalCode = postalCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiUserAddress?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("addressFirstLine")
        stringAdapter.toJson(writer, value_.addressFirstLine)
        writer.name("addressSecondLine")
        stringAdapter.toJson(writer, value_.addressSecondLine)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("locality")
        stringAdapter.toJson(writer, value_.locality)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("MoshiUserAddress")
        append(')')
    }
}
