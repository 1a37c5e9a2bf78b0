/*
 * Reads and writes MoshiExportDepositRequestData as a JSON object with one required string,
 * productId. fromJson matches each key against options, skips unknown keys, and builds the data
 * only after endObject, so a key that appears twice keeps its last value.
 */
package com.melsavia.bankpocztowy.data.savings.deposit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiExportDepositRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiExportDepositRequestData>() {
  /**
   * The capacity of 51 is the exact label length: 21 characters of prefix, 29 of type name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("MoshiExportDepositRequestData").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("productId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  override fun fromJson(reader: JsonReader): MoshiExportDepositRequestData {
    var productId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "productId", "productId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null has already failed with unexpectedNull; a key that never appeared reaches here
    // still null and fails with missingProperty instead.
    return MoshiExportDepositRequestData(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, data: MoshiExportDepositRequestData?) {
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, data.productId)
    writer.endObject()
  }
}
