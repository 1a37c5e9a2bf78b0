/*
 * Reads and writes MoshiGenerateRequestUrlResponse as a JSON object whose single key, formUrl,
 * must be present and non-null. Unknown keys are skipped, and presence is checked only after the
 * whole object has been consumed.
 */
package com.melsavia.bankpocztowy.data.requestor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class MoshiGenerateRequestUrlResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiGenerateRequestUrlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("formUrl")

  private val formUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "formUrl")

  override fun fromJson(reader: JsonReader): MoshiGenerateRequestUrlResponse {
    var formUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for formUrl fails here; if the key never appears, the check after
        // endObject fails instead.
        0 -> formUrl = formUrlAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("formUrl", "formUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiGenerateRequestUrlResponse(
        formUrl = formUrl ?: throw Util.missingProperty("formUrl", "formUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiGenerateRequestUrlResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formUrl")
    formUrlAdapter.toJson(writer, value_.formUrl)
    writer.endObject()
  }

  /**
   * 53 is 21 for the prefix, 31 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("MoshiGenerateRequestUrlResponse").append(')')
  }
}
