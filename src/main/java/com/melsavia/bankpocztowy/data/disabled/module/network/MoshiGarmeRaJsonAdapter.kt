/*
 * Converts the JSON object holding the module list and its optional additional data into
 * MoshiGarmeRa and back. Reading walks the object's keys and hands each known value to a delegate
 * adapter. Both delegates are obtained once from the Moshi instance at construction and reused on
 * every call. Writing emits both keys in the same order as the options table.
 */
package com.melsavia.bankpocztowy.data.disabled.module.network

import com.melsavia.bankpocztowy.domain.modules.Module
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * garmeRa is read strictly, the additional data leniently, and unknown keys are ignored.
 */
class MoshiGarmeRaJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiGarmeRa>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("garmeRa", "garmeRaAdditionalData")

    /**
     * The adapter is built for the parameterized type List<Module>, so each element goes through
     * whatever adapter Moshi supplies for Module.
     */
    private val garmeRaAdapter: JsonAdapter<List<Module>> = moshi.adapter(Types.newParameterizedType(List::class.java, Module::class.java),
        emptySet(),
        "garmeRa")

    private val garmeRaAdditionalDataAdapter: JsonAdapter<MoshiGarmeRaAdditionalData>
            = moshi.adapter(MoshiGarmeRaAdditionalData::class.java,
        emptySet(), "garmeRaAdditionalData")

    override fun fromJson(reader: JsonReader): MoshiGarmeRa {
        reader.beginObject()
        var garmeRa: List<Module>? = null
        var garmeRaAdditionalData: MoshiGarmeRaAdditionalData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for garmeRa throws at once, before the remaining keys are
                // read.
                0 -> {
                    garmeRa =
                        garmeRaAdapter.fromJson(reader) ?: throw unexpectedNull("garmeRa",
                            "garmeRa", reader)
                }
                // A null or missing additional data object is accepted and simply stays null.
                1 -> garmeRaAdditionalData =
                    garmeRaAdditionalDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent garmeRa key fails only here, after the whole object has been consumed.
        return MoshiGarmeRa(
            garmeRa = garmeRa ?: throw missingProperty("garmeRa", "garmeRa",
                    reader),
            garmeRaAdditionalData = garmeRaAdditionalData
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiGarmeRa?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("garmeRa")
        garmeRaAdapter.toJson(writer, value_.garmeRa)
        writer.name("garmeRaAdditionalData")
        garmeRaAdditionalDataAdapter.toJson(writer,
            value_.garmeRaAdditionalData)
        writer.endObject()
    }

    /**
     * toString only names the adapter; the capacity passed to buildString is a size hint and does
     * not limit the text.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("MoshiGarmeRa").append(')')
        }
}
