/*
 * Reads and writes InvalidFields as a JSON object with three string keys, using one string adapter
 * for all of them. Parsed values wait in locals until the closing brace and then build the object.
 * Absent keys stay null, and keys it does not know are skipped.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InvalidFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<InvalidFields>() {
  /**
   * The branch indices 0 to 2 in fromJson follow this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("additionalProp1", "additionalProp2", "additionalProp3")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "additionalProp1")

  override fun fromJson(reader: JsonReader): InvalidFields {
    var additionalProp1: String? = null
    var additionalProp2: String? = null
    var additionalProp3: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> additionalProp1 = stringAdapter.fromJson(reader)
        1 -> additionalProp2 = stringAdapter.fromJson(reader)
        2 -> additionalProp3 = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InvalidFields(
        additionalProp1,
        additionalProp2,
        additionalProp3
    )
  }

  override fun toJson(writer: JsonWriter, value_: InvalidFields?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written in the options order; null values are kept or dropped by the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("additionalProp1")
    stringAdapter.toJson(writer, value_.additionalProp1)
    writer.name("additionalProp2")
    stringAdapter.toJson(writer, value_.additionalProp2)
    writer.name("additionalProp3")
    stringAdapter.toJson(writer, value_.additionalProp3)
    writer.endObject()
  }

  override fun toString(): String {
    // 35 is the exact text length: 21 for the prefix, 13 for the type name and 1 for the
    // parenthesis.
    return buildString(35) { append("GeneratedJsonAdapter(").append("InvalidFields").append(')') }
  }
}
