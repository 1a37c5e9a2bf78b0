/*
 * Reads and writes MoshiIbanCountry as a JSON object with the keys countryCode, ibanLength and
 * sepaMembership, each handled by a Moshi adapter for a nullable String, Long or Boolean. fromJson
 * collects the values key by key and passes them to the constructor, with null for any key that is
 * missing. toJson writes the three keys back in a fixed order.
 */
package com.melsavia.bankpocztowy.data.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiIbanCountryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiIbanCountry>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: Options = Options.of("countryCode", "ibanLength", "sepaMembership")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "countryCode")

  /**
   * javaObjectType requests the boxed Long adapter, which accepts JSON null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "ibanLength")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "sepaMembership")

  override fun fromJson(reader: JsonReader): MoshiIbanCountry {
    var countryCode: String? = null
    var ibanLength: Long? = null
    var sepaMembership: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // No key is required and no null is rejected, so a missing key leaves its value null, and a
      // repeated key keeps the last value.
      when (reader.selectName(options)) {
        0 -> countryCode = stringAdapter.fromJson(reader)
        1 -> ibanLength = longAdapter.fromJson(reader)
        2 -> sepaMembership = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiIbanCountry(
        countryCode,
        ibanLength,
        sepaMembership
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiIbanCountry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryCode")
    // A null field goes through the nullable adapter as JSON null, and the writer's serializeNulls
    // setting decides whether the key is kept.
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("ibanLength")
    longAdapter.toJson(writer, value_.ibanLength)
    writer.name("sepaMembership")
    booleanAdapter.toJson(writer, value_.sepaMembership)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MoshiIbanCountry").append(')')
      }
}
