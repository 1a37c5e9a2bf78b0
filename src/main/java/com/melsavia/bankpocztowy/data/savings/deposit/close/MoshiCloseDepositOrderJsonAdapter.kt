/*
 * Maps MoshiCloseDepositOrder to and from a JSON object with two required string keys, productId
 * and toNrb. A single string adapter serves both fields, and fromJson fails if either is null or
 * absent. The order's type property is neither written nor read, so a type key in incoming JSON is
 * skipped like any unknown name.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.close

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiCloseDepositOrderJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiCloseDepositOrder>() {
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("MoshiCloseDepositOrder").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("productId", "toNrb")

  /**
   * Only the first field's name is passed here, but the same adapter is reused for toNrb because
   * both fields are plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  override fun fromJson(reader: JsonReader): MoshiCloseDepositOrder {
    var productId: String? = null
    var toNrb: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "productId", "productId", reader)
        1 -> toNrb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toNrb",
            "toNrb", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are checked left to right, so when both keys are missing the error names
    // productId first.
    return MoshiCloseDepositOrder(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        toNrb = toNrb ?: throw Util.missingProperty("toNrb", "toNrb", reader)
    )
  }

  override fun toJson(writer: JsonWriter, order: MoshiCloseDepositOrder?) {
    if (order == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, order.productId)
    writer.name("toNrb")
    stringAdapter.toJson(writer, order.toNrb)
    writer.endObject()
  }
}
