/*
 * Reads and writes the top-level card-services JSON object, handing each of its two sections to an
 * adapter taken from the supplied Moshi instance at construction. fromJson collects the sections
 * in any key order into nullable locals and then builds MoshiGetCardServicesResponseData. Unlike
 * the nested adapters, it has no required fields, so an empty object yields both sections null.
 */
package com.melsavia.bankpocztowy.data.cards.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiGetCardServicesResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiGetCardServicesResponseData>() {
    /**
     * Index 0 is inAppProvisioning and index 1 is mastercardValdaFen, matching the when
     * branches in fromJson; reordering these names swaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "inAppProvisioning",
        "mastercardValdaFen",
    )

    /**
     * The type parameter is nullable because the section itself is optional, and whatever this
     * adapter returns is stored without a null check.
     */
    private val moshiInAppServiceDataAdapter: JsonAdapter<MoshiInAppServiceData?> =
        moshi.adapter(MoshiInAppServiceData::class.java, emptySet(), "inAppProvisioning")
    private val moshiValdaFenServiceDataAdapter:
            JsonAdapter<MoshiValdaFenServiceData?> = moshi.adapter(
        MoshiValdaFenServiceData::class.java,
        emptySet(),
        "mastercardValdaFen"
    )

    override fun fromJson(reader: JsonReader): MoshiGetCardServicesResponseData {
        var moshiInAppServiceData: MoshiInAppServiceData? = null
        var moshiValdaFenServiceData: MoshiValdaFenServiceData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> moshiInAppServiceData = moshiInAppServiceDataAdapter.fromJson(reader)
                1 -> moshiValdaFenServiceData =
                    moshiValdaFenServiceDataAdapter.fromJson(reader)
                -1 -> {
                    // On no match, selectName returns -1 without consuming the name, so both the
                    // name and its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MoshiGetCardServicesResponseData(
            inAppProvisioning = moshiInAppServiceData,
            mastercardValdaFen = moshiValdaFenServiceData,
        )
    }

    override fun toJson(writer: JsonWriter, data: MoshiGetCardServicesResponseData?) {
        if (data == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Both names are written on every call, even when a section is null, and that null is
        // passed to the nested adapter as is.
        writer.beginObject()
        writer.name("inAppProvisioning")
        moshiInAppServiceDataAdapter.toJson(writer, data.inAppProvisioning)
        writer.name("mastercardValdaFen")
        moshiValdaFenServiceDataAdapter.toJson(writer, data.mastercardValdaFen)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
            .append("MoshiGetCardServicesResponseData")
        append(')')
    }
}
