/*
 * Maps OffersForGroup to and from a JSON object with a single group key, handing the nested value
 * to the Group adapter obtained from Moshi.
 */
package com.melsavia.bankpocztowy.offers

import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffersForGroupJsonAdapter(moshi: Moshi) : JsonAdapter<OffersForGroup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("group")

    private val groupAdapter: JsonAdapter<Group> = moshi.adapter(Group::class.java, emptySet(), "group")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OffersForGroup").append(')')
    }

    override fun fromJson(reader: JsonReader): OffersForGroup {
        var group: Group? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for group and -1 for any other key. For -1 the name and value
            // are skipped, so extra fields are tolerated.
            when (reader.selectName(options)) {
                // An explicit null throws here. If the key never appears, the check after
                // endObject throws missingProperty instead.
                0 -> group = groupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OffersForGroup(
            group = group ?: throw Util.missingProperty("group", "group", reader)
        )
    }

    /**
     * Null input is rejected, so a nullable field needs a nullSafe() wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: OffersForGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        groupAdapter.toJson(writer, value_.group)
        writer.endObject()
    }
}
