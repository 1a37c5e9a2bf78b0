/*
 * Converts DictionaryItem to and from a JSON object with keys name and value. fromJson requires
 * name to be present and non-null but accepts value as missing or null, leaving it null in both
 * cases. Unknown keys are skipped. toJson writes name and then value, each through its own
 * adapter.
 */
package com.melsavia.bankpocztowy.dictionary.frames

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DictionaryItemJsonAdapter(moshi: Moshi) : JsonAdapter<DictionaryItem>() {
    private val options: JsonReader.Options = JsonReader.Options
            .of("name", "value")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "name")

    /**
     * The result of this adapter is stored without a null check, which is how a JSON null reaches
     * the nullable field.
     */
    private val valueAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "value")

    override fun fromJson(reader: JsonReader): DictionaryItem {
        var name: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                // A later value key, even an explicit null, replaces any earlier one.
                1 -> value = valueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // value needs no missing-key check, because an absent key and a JSON null both leave it
        // null.
        return DictionaryItem(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: DictionaryItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * 36 = 21 prefix characters + 14 for DictionaryItem + 1 parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DictionaryItem").append(')')
    }
}
