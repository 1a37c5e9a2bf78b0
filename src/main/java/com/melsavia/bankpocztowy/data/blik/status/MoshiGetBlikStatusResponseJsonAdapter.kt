/*
 * Converts the BLIK status response between JSON and MoshiGetBlikStatusResponse through the one
 * BlikStatus sub-adapter. fromJson keeps only the status key, skips any other key, and throws if
 * status is null or missing. toJson writes an object that holds just that key.
 */
package com.melsavia.bankpocztowy.data.blik.status

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class MoshiGetBlikStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiGetBlikStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val statusAdapter: JsonAdapter<BlikStatus> = moshi.adapter(BlikStatus::class.java,
      emptySet(), "status")

  @Suppress("GeneratedCodeNonNullAssertionsUsage", "GeneratedCodeLongMethod")
  override fun fromJson(reader: JsonReader): MoshiGetBlikStatusResponse {
    var status: BlikStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A second status key overwrites the first, because the loop keeps only the last value it
        // reads.
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested objects or arrays included, so extra fields in
          // a response do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiGetBlikStatusResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiGetBlikStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 48 matches the text: a 21-character prefix, a 26-character class name and 1
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MoshiGetBlikStatusResponse").append(')')
  }
}
