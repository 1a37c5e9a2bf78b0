/*
 * Converts MoshiCreateSessionRequest to and from a JSON object that holds a single deviceId
 * string. fromJson matches each name against options, reads deviceId through stringAdapter and
 * skips every other key. It builds the request only after the object is closed. toJson writes that
 * one key back.
 */
package com.melsavia.bankpocztowy.data.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MoshiCreateSessionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiCreateSessionRequest>() {
  /**
   * selectName returns index 0 for deviceId and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  public override fun fromJson(reader: JsonReader): MoshiCreateSessionRequest {
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here; a key that is absent is caught after the loop
          // instead.
          deviceId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deviceId", "deviceId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If deviceId appears more than once, the last value read wins.
    return MoshiCreateSessionRequest(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MoshiCreateSessionRequest?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MoshiCreateSessionRequest").append(')') }
}
