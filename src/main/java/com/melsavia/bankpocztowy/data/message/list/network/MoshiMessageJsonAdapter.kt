/*
 * Reads and writes one message as a JSON object with five required fields: id, date, summary, body
 * and read. fromJson walks the object's names, stores each decoded value in a nullable local, and
 * only after endObject checks that all five were seen before building MoshiMessage. toJson writes
 * the same five names in a fixed order. One String adapter serves id, summary and body, and date
 * depends on whichever LocalDate adapter the supplied Moshi provides.
 */
package com.melsavia.bankpocztowy.data.message.list.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate

class MoshiMessageJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiMessage>() {

    /**
     * selectName returns the index in this list, so the branch numbers 0 to 4 below must follow
     * this exact order.
     */
    private val options: Options = Options
        .of("id",
            "date",
            "summary",
            "body",
            "read")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * Moshi has no built-in LocalDate adapter, so this lookup fails at construction unless one is
     * registered on the Moshi instance.
     */
    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter<LocalDate>(LocalDate::class.java,
        emptySet(), "date")

    /**
     * Boolean::class.java is the primitive boolean type, matching the non-null read property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "read")

    override fun fromJson(reader: JsonReader): MoshiMessage {

        // Every local starts null, meaning "not seen yet"; a repeated name replaces the earlier
        // value.
        var read: Boolean? = null

        var id: String? = null

        var date: LocalDate? = null

        var summary: String? = null

        var body: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null fails here with the current path, whereas a name that never
                    // appears is reported after endObject.
                    if (id == null)
                        throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    date = localDateAdapter.fromJson(reader)
                    if (date == null)
                        throw Util.unexpectedNull("date", "date", reader)
                }
                2 -> {
                    summary = stringAdapter.fromJson(reader)
                    if (summary == null)
                        throw Util.unexpectedNull("summary", "summary", reader)
                }
                3 -> {
                    body = stringAdapter.fromJson(reader)
                    if (body == null)
                        throw Util.unexpectedNull("body", "body", reader)
                }
                4 -> {
                    read = booleanAdapter.fromJson(reader)
                    if (read == null)
                        throw Util.unexpectedNull("read", "read", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so the first absent field in the order id, date,
        // summary, body, read is reported. For example, an object with all fields but "read"
        // finishes the loop and then throws missingProperty for read.
        return MoshiMessage(
            id = if (id != null) id else throw Util.missingProperty("id", "id", reader),
            date = if (date != null) date else throw Util.missingProperty("date", "date", reader),
            summary = if (summary != null) summary else throw Util.missingProperty("summary", "summary", reader),
            body = if (body != null) body else throw Util.missingProperty("body", "body", reader),
            read = if (read != null) read else throw Util.missingProperty("read", "read", reader))
    }

    override fun toJson(writer: JsonWriter, value_: MoshiMessage?) {
        // Only non-null values are accepted; wrap with nullSafe() to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("date")
        localDateAdapter.toJson(writer, value_.date)
        writer.name("summary")
        stringAdapter.toJson(writer, value_.summary)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("read")
        booleanAdapter.toJson(writer, value_.read)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of "GeneratedJsonAdapter(MoshiMessage)".
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("MoshiMessage").append(')')
        return sb.toString()
    }
}
