/*
 * Reads and writes a JSON object whose only recognised key is group, and hands the group's own
 * content to the Group adapter obtained from Moshi. Unknown keys are skipped, and the wrapper is
 * built only after the object closes.
 */
package com.melsavia.bankpocztowy.data.offers

import com.melsavia.bankpocztowy.domain.offers.Group
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiOffersForGroupJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiOffersForGroup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("group")

    private val groupAdapter: JsonAdapter<Group> = moshi.adapter(Group::class.java, emptySet<Annotation>(), "group")

    override fun toString(): String = "GeneratedJsonAdapter(${"MoshiOffersForGroup"})"

    override fun fromJson(reader: JsonReader): MoshiOffersForGroup {
        reader.beginObject()

        var group: Group? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null is rejected here, while an absent key is caught after the loop,
                // so both cases throw, each with its own message.
                0 -> group = groupAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("group", "group", reader)
            }
        }
        reader.endObject()
        return MoshiOffersForGroup(
            group = group ?: throw Util.missingProperty("group", "group", reader)
        )
    }
    /**
     * Null wrappers are refused, and the output always holds exactly one key, group.
     */
    override fun toJson(writer: JsonWriter, value: MoshiOffersForGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        groupAdapter.toJson(writer, value.group)
        writer.endObject()
    }
}
