/*
 * Reads and writes MoshiProductDetails. Its single "groups" key holds a list whose elements are
 * decoded by the MoshiProductGroup adapter taken from the Moshi instance.
 */
package com.melsavia.bankpocztowy.data.product.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoshiProductDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiProductDetails>() {

    private val options: JsonReader.Options = JsonReader.Options.of("groups")

    private val groupsAdapter: JsonAdapter<List<MoshiProductGroup>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MoshiProductGroup::class.java),
            emptySet(), "groups")

    override fun fromJson(reader: JsonReader): MoshiProductDetails {
        // Stays null when "groups" is absent or explicitly null. No field is required, so an empty
        // object {} yields MoshiProductDetails(groups = null).
        var groups: List<MoshiProductGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any other key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    groups = groupsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return MoshiProductDetails(
                groups = groups)
    }

    override fun toJson(writer: JsonWriter, value_: MoshiProductDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always written. A null list is emitted or dropped according to the writer's
        // serializeNulls setting.
        writer.name("groups")
        groupsAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the resulting text, so the builder never grows.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MoshiProductDetails").append(')')
    }
}
