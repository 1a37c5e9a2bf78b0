/*
 * Converts ModifiedLimitValue to and from JSON by hand. Reading accepts the six known names in any
 * order, skips unknown ones, and builds the object with the ordinary constructor, since no
 * parameter has a default. Every property except parentCode must be present and non-null, or
 * reading throws. Writing emits all six names in a fixed order through the same adapters.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModifiedLimitValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModifiedLimitValue>() {

    /**
     * Each name's index is the value selectName returns and the when branches in fromJson match
     * on, so reordering this list breaks reading.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "code", "parentCode", "form",
        "modifiable")

    /**
     * One nullable string adapter is shared by name, value and code; their non-null rule comes
     * from the elvis checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "name")

    private val parentCodeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "parentCode")

    private val formAdapter: JsonAdapter<CardLimitsForm?> = moshi.adapter<CardLimitsForm?>(CardLimitsForm::class.java,
        emptySet(), "form")

    /**
     * Uses the primitive boolean type; a JSON null still reaches the elvis check in fromJson and
     * throws.
     */
    private val modifiableAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
        emptySet(), "modifiable")

    override fun fromJson(reader: JsonReader): ModifiedLimitValue {
        reader.beginObject()
        var name: String? = null
        var value_: String? = null
        var code: String? = null
        var parentCode: String? = null
        var form: CardLimitsForm? = null
        var modifiable: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // The error names the property "value__" while the JSON key is "value".
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                // Only parentCode may be null or missing; it stays null if absent.
                3 -> parentCode = parentCodeAdapter.fromJson(reader)
                4 -> form = formAdapter.fromJson(reader) ?: throw Util.unexpectedNull("form", "form", reader)
                5 -> modifiable = modifiableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiable",
                    "modifiable", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required property is checked after endObject, so an object lacking "modifiable" is
        // read fully before the missing-property error is thrown.
        return ModifiedLimitValue(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            parentCode = parentCode,
            form = form ?: throw Util.missingProperty("form", "form", reader),
            modifiable = modifiable ?: throw Util.missingProperty("modifiable", "modifiable", reader)
        )
    }

    /**
     * Writing null is refused; wrap the adapter with nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: ModifiedLimitValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("parentCode")
        parentCodeAdapter.toJson(writer, value_.parentCode)
        writer.name("form")
        formAdapter.toJson(writer, value_.form)
        writer.name("modifiable")
        modifiableAdapter.toJson(writer, value_.modifiable)
        writer.endObject()
    }

    /**
     * The capacity 40 is the exact length of the produced text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ModifiedLimitValue").append(')')
    }
}
