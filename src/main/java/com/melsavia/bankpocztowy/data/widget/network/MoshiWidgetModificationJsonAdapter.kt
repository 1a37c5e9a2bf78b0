/*
 * Converts MoshiWidgetModification to and from a JSON object with savings, showSettings and type
 * keys. Unlike the MoshiWidget adapter, this one requires every key. Reading keeps each value in a
 * nullable local and throws as soon as a value is an explicit JSON null. After the object closes,
 * it throws for the first value still missing, checked in the order savings, showSettings, type.
 * Writing emits the three keys in that same order.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class MoshiWidgetModificationJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiWidgetModification>() {
    private val options: JsonReader.Options = JsonReader.Options.of("savings", "showSettings",
        "type")

    private val savingsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "savings")

    /**
     * Boolean::class.java is the primitive boolean type here, unlike the boxed type used in
     * MoshiWidgetJsonAdapter. A null result is still rejected below.
     */
    private val showSettingsAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "showSettings")

    private val typeAdapter: JsonAdapter<WidgetType> = moshi.adapter(WidgetType::class.java, emptySet(),
        "type")

    override fun fromJson(reader: JsonReader): MoshiWidgetModification {
        var savings: List<String>? = null
        var showSettings: Boolean? = null
        var type: WidgetType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null savings array throws at once, naming savings and the JSON path.
                0 -> savings = savingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("savings",
                    "savings", reader)
                1 -> showSettings = showSettingsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showSettings", "showSettings", reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-property checks run in argument order, so an object that lacks both showSettings
        // and type reports showSettings.
        return MoshiWidgetModification(
            savings = savings ?: throw Util.missingProperty("savings", "savings", reader),
            showSettings = showSettings ?: throw Util.missingProperty("showSettings", "showSettings",
                reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, modification: MoshiWidgetModification?) {
        if (modification == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("savings")
        savingsAdapter.toJson(writer, modification.savings)
        writer.name("showSettings")
        showSettingsAdapter.toJson(writer, modification.showSettings)
        writer.name("type")
        typeAdapter.toJson(writer, modification.type)
        writer.endObject()
    }

    /**
     * The capacity 45 equals the output length: 21 characters of "GeneratedJsonAdapter(", plus 23
     * of the class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("MoshiWidgetModification").append(')')
        }
}
