/*
 * Converts a JSON object holding one widgetInfoList array to and from MoshiWidgetInfoList, handing
 * each list element to the MoshiWidgetInfo adapter that the supplied Moshi instance resolves.
 * Reading scans the object's keys, keeps the list, discards any other key, and requires the list
 * to be present and non-null. Writing emits the same one-key object.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class MoshiWidgetInfoListJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiWidgetInfoList>() {
    /**
     * selectName returns 0 for "widgetInfoList" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widgetInfoList")

    private val widgetInfoListAdapter: JsonAdapter<List<MoshiWidgetInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MoshiWidgetInfo::class.java
            ), emptySet(), "widgetInfoList"
        )

    override fun fromJson(reader: JsonReader): MoshiWidgetInfoList {
        var widgetInfoList: List<MoshiWidgetInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier list. An explicit JSON null throws here,
                // naming the property and the reader path.
                0 -> widgetInfoList =
                    widgetInfoListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "widgetInfoList", "widgetInfoList", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value is still null here only when the key never appeared, and then this line
        // throws.
        return MoshiWidgetInfoList(
            widgetInfoList = widgetInfoList ?: throw Util.missingProperty("widgetInfoList",
                "widgetInfoList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, list: MoshiWidgetInfoList?) {
        if (list == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widgetInfoList")
        widgetInfoListAdapter.toJson(writer, list.widgetInfoList)
        writer.endObject()
    }

    /**
     * The capacity 41 matches the output length: 21 characters of "GeneratedJsonAdapter(", plus 19
     * of the class name, plus 1 for ")".
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("MoshiWidgetInfoList").append(')')
        }
}
