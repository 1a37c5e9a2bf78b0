/*
 * Converts a JSON object with the keys savingData and selected to and from
 * MoshiWidgetSelectSaving. Moshi resolves the savingData delegate by type, so the nested object is
 * handled by whichever MoshiWidgetSaving adapter that Moshi supplies. Both fields are nullable,
 * and either key may be missing.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiWidgetSelectSavingJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiWidgetSelectSaving>() {
    /**
     * Index 0 must stay savingData and index 1 must stay selected, to match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "savingData",
        "selected"
    )

    private val savingDataAdapter: JsonAdapter<MoshiWidgetSaving?> =
        moshi.adapter(MoshiWidgetSaving::class.java, emptySet(), "savingData")

    /**
     * javaObjectType asks for the boxed Boolean so that the nullable selected field can be read
     * and written.
     */
    private val selectedAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value. An empty object yields
     * both fields null.
     */
    override fun fromJson(reader: JsonReader): MoshiWidgetSelectSaving {
        reader.beginObject()
        var savingData: MoshiWidgetSaving? = null
        var selected: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> savingData = savingDataAdapter.fromJson(reader)
                1 -> selected = selectedAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiWidgetSelectSaving(
            savingData = savingData,
            selected = selected
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiWidgetSelectSaving?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("savingData")
        savingDataAdapter.toJson(writer, value_.savingData)
        writer.name("selected")
        selectedAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    /**
     * The capacity 45 is 21 characters for "GeneratedJsonAdapter(", plus 23 for
     * "MoshiWidgetSelectSaving", plus 1 for ')'.
     */
    override fun toString(): String = StringBuilder(45)
        .append("GeneratedJsonAdapter(")
        .append("MoshiWidgetSelectSaving")
        .append(')')
        .toString()
}
