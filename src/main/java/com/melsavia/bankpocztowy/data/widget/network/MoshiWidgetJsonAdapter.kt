/*
 * Converts a JSON object with enabled, savings, showSettings and type keys to and from
 * MoshiWidget. Reading is lenient: every key is optional and may be null, so an absent or null
 * value reaches the MoshiWidget constructor as null, and unrecognised keys are skipped. Writing
 * emits all four keys in a fixed order and passes each property to its adapter unchanged.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet

internal class MoshiWidgetJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiWidget>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "savings",
        "showSettings", "type")

    /**
     * Boxed Boolean type, so the lookup is for java.lang.Boolean. This one instance reads and
     * writes both enabled and showSettings.
     */
    private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "enabled")

    private val savingsAdapter: JsonAdapter<List<MoshiWidgetSelectSaving>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MoshiWidgetSelectSaving::class.java),
            emptySet(), "savings")

    private val typeAdapter: JsonAdapter<WidgetType> = moshi.adapter(WidgetType::class.java, emptySet(),
        "type")

    override fun fromJson(reader: JsonReader): MoshiWidget {
        var enabled: Boolean? = null
        var savings: List<MoshiWidgetSelectSaving>? = null
        var showSettings: Boolean? = null
        var type: WidgetType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The order of options fixes the indices: 0 is enabled, 1 is savings, 2 is
            // showSettings and 3 is type.
            when (reader.selectName(options)) {
                0 -> enabled = enabledAdapter.fromJson(reader)
                1 -> savings = savingsAdapter.fromJson(reader)
                2 -> showSettings = enabledAdapter.fromJson(reader)
                3 -> type = typeAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is consumed together with its value, so the loop resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required-field checks are made, so an empty object {} yields a MoshiWidget with all
        // four properties null. When a key repeats, the last value read wins.
        return MoshiWidget(
            enabled = enabled,
            savings = savings,
            showSettings = showSettings,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, widget: MoshiWidget?) {
        if (widget == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        enabledAdapter.toJson(writer, widget.enabled)
        writer.name("savings")
        savingsAdapter.toJson(writer, widget.savings)
        writer.name("showSettings")
        enabledAdapter.toJson(writer, widget.showSettings)
        writer.name("type")
        typeAdapter.toJson(writer, widget.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("MoshiWidget").append(')')
        }
}
