/*
 * Converts MoshiStatement to and from a JSON object with keys id, text, accepted and changeDate.
 * fromJson delegates each matched name to its field adapter and builds the statement after
 * endObject. Only id is enforced; the other fields stay null when they are absent or null in the
 * input.
 */
package com.melsavia.bankpocztowy.data.statements.old.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

public class MoshiStatementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiStatement>() {
  /**
   * Positions 0 to 3 map to the when branches in fromJson, so changing this order means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "accepted", "changeDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

  /**
   * This is a boxed Boolean adapter, unlike the primitive one in the agreement adapter, so
   * accepted may be null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "accepted")

  /**
   * How the date is encoded depends on the adapter the supplied Moshi provides for Date.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "changeDate")

  public override fun toString(): String = "GeneratedJsonAdapter(MoshiStatement)"

  public override fun fromJson(reader: JsonReader): MoshiStatement {
    var id: String? = null
    var text: String? = null
    var accepted: Boolean? = null
    var changeDate: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Only id rejects a JSON null, and a repeated key keeps its last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> text = textAdapter.fromJson(reader)
        2 -> accepted = booleanAdapter.fromJson(reader)
        3 -> changeDate = dateAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MoshiStatement(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        text = text,
        accepted = accepted,
        changeDate = changeDate
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoshiStatement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("text")
    // A null text, accepted or changeDate is written as JSON null, which the writer omits unless
    // it serializes nulls.
    textAdapter.toJson(writer, value_.text)
    writer.name("accepted")
    booleanAdapter.toJson(writer, value_.accepted)
    writer.name("changeDate")
    dateAdapter.toJson(writer, value_.changeDate)
    writer.endObject()
  }
}
