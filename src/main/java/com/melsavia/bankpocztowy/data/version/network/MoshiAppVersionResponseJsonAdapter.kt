/*
 * Reads and writes MoshiAppVersionResponse by hand and requires all five members to be present and
 * non-null. One shared String adapter handles the three strings, and one Boolean adapter handles
 * both flags; both adapters come from the supplied Moshi. The JSON names updateAvailable and
 * updateRequired map to the Kotlin properties isUpdateAvailable and isUpdateRequired in both
 * directions.
 */
package com.melsavia.bankpocztowy.data.version.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MoshiAppVersionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiAppVersionResponse>() {
  /**
   * Order matters: selectName returns a position in this list, and the when branches in fromJson
   * match those positions as 0 through 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("browserUrl", "marketUrl",
      "minimum",
      "updateAvailable", "updateRequired")

  /**
   * Shared by browserUrl, marketUrl and minimum.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(),
      "browserUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isUpdateAvailable")

  /**
   * Each field starts as null so that absence can be told apart from a value. A JSON null fails at
   * once and reports both the property name and the JSON name, while a key that never appears
   * fails only after endObject, when the constructor arguments are built.
   */
  public override fun fromJson(reader: JsonReader): MoshiAppVersionResponse {
    var browserUrl: String? = null
    var marketUrl: String? = null
    var minimum: String? = null
    var isUpdateAvailable: Boolean? = null
    var isUpdateRequired: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          browserUrl = stringAdapter.fromJson(reader)
          if (browserUrl == null) {
            throw Util.unexpectedNull("browserUrl", "browserUrl", reader)
          }
        }
        1 -> {
          marketUrl = stringAdapter.fromJson(reader)
          if (marketUrl == null) {
            throw Util.unexpectedNull("marketUrl", "marketUrl", reader)
          }
        }
        2 -> {
          minimum = stringAdapter.fromJson(reader)
          if (minimum == null) {
            throw Util.unexpectedNull("minimum", "minimum", reader)
          }
        }
        3 -> {
          isUpdateAvailable = booleanAdapter.fromJson(reader)
          if (isUpdateAvailable == null) {
            throw Util.unexpectedNull("isUpdateAvailable", "updateAvailable", reader)
          }
        }
        4 -> {
          isUpdateRequired = booleanAdapter.fromJson(reader)
          if (isUpdateRequired == null) {
            throw Util.unexpectedNull("isUpdateRequired", "updateRequired", reader)
          }
        }
        -1 -> {
          // Unmatched keys are consumed, name and value, so extra members do not stop parsing; a
          // repeated known key simply overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiAppVersionResponse(
        browserUrl = browserUrl ?: throw Util.missingProperty("browserUrl", "browserUrl", reader),
        marketUrl = marketUrl ?: throw Util.missingProperty("marketUrl", "marketUrl", reader),
        minimum = minimum ?: throw Util.missingProperty("minimum", "minimum", reader),
        isUpdateAvailable = isUpdateAvailable ?: throw Util.missingProperty("isUpdateAvailable",
        "updateAvailable", reader),
        isUpdateRequired = isUpdateRequired ?: throw Util.missingProperty("isUpdateRequired",
        "updateRequired", reader)
    )
  }

  /**
   * Writes every member in a fixed order under the JSON names, not the Kotlin property names; a
   * null value is rejected instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: MoshiAppVersionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("browserUrl")
    stringAdapter.toJson(writer, value_.browserUrl)
    writer.name("marketUrl")
    stringAdapter.toJson(writer, value_.marketUrl)
    writer.name("minimum")
    stringAdapter.toJson(writer, value_.minimum)
    writer.name("updateAvailable")
    booleanAdapter.toJson(writer, value_.isUpdateAvailable)
    writer.name("updateRequired")
    booleanAdapter.toJson(writer, value_.isUpdateRequired)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the built string: 21 prefix characters, 23 for the class name and
   * one parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MoshiAppVersionResponse").append(')')
    }
}
