/*
 * Maps MoshiTransferAvailability to and from a flat JSON object of nine Boolean keys. A single
 * boxed Boolean adapter from Moshi serves every key, for both reading and writing. Reading fills
 * local variables by key in any order and skips unknown keys, then builds the object once the
 * closing brace is consumed. Writing emits all nine keys in the fixed order of the data class and
 * hands null flags to the adapter unchanged.
 */
package com.melsavia.bankpocztowy.data.transfer.availability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiTransferAvailabilityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiTransferAvailability>() {
    /**
     * selectName returns the position in this list, so domesticTransferEnabled is 0 and
     * bundleTransferEnabled is 8; the when branches in fromJson depend on this order, so a new key
     * must be added both here and there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "domesticTransferEnabled", "internalTransferEnabled", "taxTransferEnabled",
        "topUpTransferEnabled", "zusTransferEnabled", "sepaTransferEnabled",
        "swiftTransferEnabled", "phoneTransferEnabled", "bundleTransferEnabled"
    )

    /**
     * One adapter is enough because every field has the same type, Boolean?; javaObjectType
     * selects java.lang.Boolean so that the boxed, nullable form is requested.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "domesticTransferEnabled")

    override fun fromJson(reader: JsonReader): MoshiTransferAvailability {
        // Each flag starts null, so a key missing from the JSON becomes null in the result rather
        // than false.
        var domesticTransferEnabled: Boolean? = null
        var internalTransferEnabled: Boolean? = null
        var taxTransferEnabled: Boolean? = null
        var topUpTransferEnabled: Boolean? = null
        var zusTransferEnabled: Boolean? = null
        var sepaTransferEnabled: Boolean? = null
        var swiftTransferEnabled: Boolean? = null
        var phoneTransferEnabled: Boolean? = null
        var bundleTransferEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"taxTransferEnabled":true,"x":1}, the first name gives 2 and sets
            // taxTransferEnabled, the second gives -1 and is skipped, and the other eight flags
            // stay null.
            when (reader.selectName(options)) {
                0 -> domesticTransferEnabled = booleanAdapter.fromJson(reader)
                1 -> internalTransferEnabled = booleanAdapter.fromJson(reader)
                2 -> taxTransferEnabled = booleanAdapter.fromJson(reader)
                3 -> topUpTransferEnabled = booleanAdapter.fromJson(reader)
                4 -> zusTransferEnabled = booleanAdapter.fromJson(reader)
                5 -> sepaTransferEnabled = booleanAdapter.fromJson(reader)
                6 -> swiftTransferEnabled = booleanAdapter.fromJson(reader)
                7 -> phoneTransferEnabled = booleanAdapter.fromJson(reader)
                8 -> bundleTransferEnabled = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must follow the data class constructor.
        return MoshiTransferAvailability(
            domesticTransferEnabled, internalTransferEnabled, taxTransferEnabled,
            topUpTransferEnabled, zusTransferEnabled, sepaTransferEnabled,
            swiftTransferEnabled, phoneTransferEnabled, bundleTransferEnabled
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MoshiTransferAvailability?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("domesticTransferEnabled")
        booleanAdapter.toJson(writer, value.domesticTransferEnabled)
        writer.name("internalTransferEnabled")
        booleanAdapter.toJson(writer, value.internalTransferEnabled)
        writer.name("taxTransferEnabled")
        booleanAdapter.toJson(writer, value.taxTransferEnabled)
        writer.name("topUpTransferEnabled")
        booleanAdapter.toJson(writer, value.topUpTransferEnabled)
        writer.name("zusTransferEnabled")
        booleanAdapter.toJson(writer, value.zusTransferEnabled)
        writer.name("sepaTransferEnabled")
        booleanAdapter.toJson(writer, value.sepaTransferEnabled)
        writer.name("swiftTransferEnabled")
        booleanAdapter.toJson(writer, value.swiftTransferEnabled)
        writer.name("phoneTransferEnabled")
        booleanAdapter.toJson(writer, value.phoneTransferEnabled)
        writer.name("bundleTransferEnabled")
        booleanAdapter.toJson(writer, value.bundleTransferEnabled)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MoshiTransferAvailability)"
    }
}
