/*
 * Converts the ValdaFen widget JSON object to MoshiValdaFenWidgetData and back. fromJson gathers
 * the four fields into nullable locals in any key order and skips unknown keys. It then builds the
 * object only if all four were seen with non-null values, and toJson writes them back in a fixed
 * order.
 */
package com.melsavia.bankpocztowy.data.cards.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiValdaFenWidgetDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiValdaFenWidgetData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "percentProgress",
        "rewardName",
        "ownerPoints",
        "rewardPointsValue",
    )

    /**
     * Built for the primitive int type and shared by all three int fields, even though the name
     * passed in is percentProgress.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "percentProgress"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rewardName")

    override fun fromJson(reader: JsonReader): MoshiValdaFenWidgetData {
        // Each local stays null until its key is read, which is how a missing field is detected
        // after the loop.
        var percentProgress: Int? = null
        var rewardName: String? = null
        var ownerPoints: Int? = null
        var rewardPointsValue: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects an explicit JSON null for its field with an error naming
                // that field.
                0 -> percentProgress = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("percentProgress", "percentProgress", reader)
                1 -> rewardName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rewardName", "rewardName", reader)
                2 -> ownerPoints = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ownerPoints", "ownerPoints", reader)
                3 -> rewardPointsValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rewardPointsValue", "rewardPointsValue", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in argument order, so only the first absent one is reported;
        // for an object holding only rewardName, the error names percentProgress.
        return MoshiValdaFenWidgetData(
            percentProgress = percentProgress
                ?: throw Util.missingProperty("percentProgress", "percentProgress", reader),
            rewardName = rewardName ?: throw Util.missingProperty("rewardName", "rewardName", reader),
            ownerPoints = ownerPoints ?: throw Util.missingProperty("ownerPoints", "ownerPoints", reader),
            rewardPointsValue = rewardPointsValue
                ?: throw Util.missingProperty("rewardPointsValue", "rewardPointsValue", reader),
        )
    }

    override fun toJson(writer: JsonWriter, data: MoshiValdaFenWidgetData?) {
        if (data == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every field is written on each call, in the same order as the options list.
        writer.beginObject()
        writer.name("percentProgress")
        intAdapter.toJson(writer, data.percentProgress)
        writer.name("rewardName")
        stringAdapter.toJson(writer, data.rewardName)
        writer.name("ownerPoints")
        intAdapter.toJson(writer, data.ownerPoints)
        writer.name("rewardPointsValue")
        intAdapter.toJson(writer, data.rewardPointsValue)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
            .append("MoshiValdaFenWidgetData")
        append(')')
    }
}
