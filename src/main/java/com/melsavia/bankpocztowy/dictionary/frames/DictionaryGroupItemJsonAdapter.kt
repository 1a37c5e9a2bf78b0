/*
 * Converts DictionaryGroupItem to and from a JSON object with string keys name and url. fromJson
 * reads the object's keys once and keeps each matched value in a local. It builds the item only
 * after endObject, so both keys must be present and non-null. toJson writes the two keys in fixed
 * order through one shared string adapter.
 */
package com.melsavia.bankpocztowy.dictionary.frames

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DictionaryGroupItemJsonAdapter(moshi: Moshi) : JsonAdapter<DictionaryGroupItem>() {
    /**
     * The key order fixes the indices that selectName returns: 0 for name, 1 for url and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("name", "url")

    /**
     * One String adapter serves both fields because they share a type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): DictionaryGroupItem {
        var name: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after the whole object has been consumed.
        return DictionaryGroupItem(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DictionaryGroupItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length: 21 characters of prefix, 19 for DictionaryGroupItem and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DictionaryGroupItem").append(')')
    }
}
