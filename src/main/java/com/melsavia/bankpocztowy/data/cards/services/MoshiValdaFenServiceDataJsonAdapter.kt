/*
 * Converts the ValdaFen section JSON to MoshiValdaFenServiceData and back, with one adapter for
 * the status enum and one for the nested widget object, both taken from Moshi at construction.
 * status is required and non-null, while widgetInfo may be absent or null, and unknown keys are
 * skipped.
 */
package com.melsavia.bankpocztowy.data.cards.services

import com.melsavia.bankpocztowy.domain.cards.services.valdaFen.ValdaFenServiceStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiValdaFenServiceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiValdaFenServiceData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "widgetInfo",
    )

    private val valdaFenServiceStatusAdapter:
            JsonAdapter<
                    ValdaFenServiceStatus> = moshi.adapter(
        ValdaFenServiceStatus::class.java,
        emptySet(),
        "status"
    )
    /**
     * The type parameter is nullable because widgetInfo is optional, so its result is assigned
     * without the null check that status gets.
     */
    private val moshiValdaFenWidgetDataAdapter:
            JsonAdapter<MoshiValdaFenWidgetData?> = moshi.adapter(
        MoshiValdaFenWidgetData::class.java,
        emptySet(), "widgetInfo"
    )

    override fun fromJson(reader: JsonReader): MoshiValdaFenServiceData {
        var valdaFenServiceStatus: ValdaFenServiceStatus? = null
        var moshiValdaFenWidgetData: MoshiValdaFenWidgetData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null status throws at once, and a repeated status key keeps the last
                    // value.
                    valdaFenServiceStatus =
                        valdaFenServiceStatusAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> moshiValdaFenWidgetData =
                    moshiValdaFenWidgetDataAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume unmatched names, hence the explicit skipName
                    // before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"widgetInfo": null} passes the loop but fails here because status was never
        // set, while an object with only a valid status succeeds with widgetInfo null.
        @Suppress("USELESS_ELVIS")
        return MoshiValdaFenServiceData(
            status = valdaFenServiceStatus ?: throw Util.missingProperty(
                "status",
                "status",
                reader
            ),
            widgetInfo = moshiValdaFenWidgetData
        )
    }

    override fun toJson(writer: JsonWriter, data: MoshiValdaFenServiceData?) {
        if (data == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("status")
        valdaFenServiceStatusAdapter.toJson(writer, data.status)
        // widgetInfo is written even when null, and that null is passed to the widget adapter.
        writer.name("widgetInfo")
        moshiValdaFenWidgetDataAdapter.toJson(writer, data.widgetInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(")
            .append("MoshiValdaFenServiceData")
        append(')')
    }
}
