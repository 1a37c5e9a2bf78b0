/*
 * fromJson reads one object key by key, matching names against a prebuilt Options table, and skips
 * unknown keys. After endObject it builds MarketResponseData, failing on any missing key. toJson
 * writes both keys in a fixed order.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapter Moshi looks up for MarketResponseData (@JsonClass(generateAdapter = true)); both
 * keys are required.
 */
class MarketResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<MarketResponseData>() {
  /**
   * selectName returns 0 or 1 for these names and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appSessionKey", "appUrl")

  /**
   * A single String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appSessionKey")

  override fun toString(): String = "GeneratedJsonAdapter(MarketResponseData)"

  override fun fromJson(reader: JsonReader): MarketResponseData {
    var appSessionKey: String? = null
    var appUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, which is apart from an absent key; a
        // repeated key overwrites the earlier value.
        0 -> appSessionKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appSessionKey", "appSessionKey", reader)
        1 -> appUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appUrl", "appUrl", reader)
        -1 -> {
          // Unknown names are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws missingProperty.
    return MarketResponseData(
        appSessionKey ?: throw Util.missingProperty("appSessionKey", "appSessionKey", reader),
        appUrl ?: throw Util.missingProperty("appUrl", "appUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MarketResponseData?) {
    // Null is rejected, so a nullable value needs a nullSafe() wrapper.
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("appSessionKey")
    stringAdapter.toJson(writer, value.appSessionKey)
    writer.name("appUrl")
    stringAdapter.toJson(writer, value.appUrl)
    writer.endObject()
  }
}
