/*
 * Converts GetDictionaryResult to and from a JSON object that holds a name string and a data array
 * of DictionaryItem objects. Reading fills locals key by key, skips unknown keys and builds the
 * result after endObject. It fails if either key is missing or null. Each array element goes
 * through a list adapter that Moshi resolves for DictionaryItem, so element rules such as a
 * required name also apply inside the array.
 */
package com.melsavia.bankpocztowy.dictionary.frames

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetDictionaryResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetDictionaryResult>() {
    private val options: JsonReader.Options = JsonReader.Options
            .of("name", "data")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "name")

    /**
     * Types.newParameterizedType builds the List<DictionaryItem> type at runtime, because a class
     * literal alone loses the element type to erasure.
     */
    private val dataAdapter: JsonAdapter<List<DictionaryItem>> = moshi.adapter<List<DictionaryItem>>(
            Types.newParameterizedType(List::class.java, DictionaryItem::class.java),
            emptySet(), "data")

    override fun fromJson(reader: JsonReader): GetDictionaryResult {
        var name: String? = null
        var data: List<DictionaryItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // An empty array is accepted and yields an empty list; only null or absence fails.
                1 -> data = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetDictionaryResult(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetDictionaryResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("data")
        // The list adapter writes the entries as a JSON array, in list order.
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 41 = 21 prefix characters + 19 for GetDictionaryResult + 1 parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GetDictionaryResult").append(')')
    }
}
