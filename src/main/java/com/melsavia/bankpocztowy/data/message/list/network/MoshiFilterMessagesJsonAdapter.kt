/*
 * Converts a message filter with one required searchPhrase string to and from a JSON object.
 * fromJson matches each name against the options table, keeps the last decoded value in a nullable
 * local and checks that it was present only after the object closes. toJson writes the single
 * property back in the same shape.
 */
package com.melsavia.bankpocztowy.data.message.list.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiFilterMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiFilterMessages>() {

    /**
     * selectName returns 0 for "searchPhrase" and -1 for any other name, which the when branches
     * below rely on.
     */
    private val options: Options = Options.of("searchPhrase")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "searchPhrase")

    override fun fromJson(reader: JsonReader): MoshiFilterMessages {

        // Null means the name has not been seen yet; a repeated name overwrites the earlier value,
        // so the last one wins.
        var searchPhrase: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    searchPhrase = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once with the reader's path, while an
                    // absent name is reported only after endObject.
                    if (searchPhrase == null)
                        throw Util.unexpectedNull("searchPhrase", "searchPhrase", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"other":1} the loop skips "other", so missingProperty is thrown here.
        return MoshiFilterMessages(
            searchPhrase = if (searchPhrase != null) searchPhrase else throw Util.missingProperty("searchPhrase",
                "searchPhrase", reader))
    }

    override fun toJson(writer: JsonWriter, value_: MoshiFilterMessages?) {
        if (value_ == null) {
            // Only non-null values are accepted; callers that need nulls wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("searchPhrase")
        stringAdapter.toJson(writer, value_.searchPhrase)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length of "GeneratedJsonAdapter(MoshiFilterMessages)", so the builder
        // never grows.
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("MoshiFilterMessages").append(')')
        return sb.toString()
    }
}
