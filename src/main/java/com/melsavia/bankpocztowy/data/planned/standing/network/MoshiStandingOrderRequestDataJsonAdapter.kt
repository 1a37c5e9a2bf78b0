/*
 * Converts MoshiStandingOrderRequestData to and from a JSON object with two string fields,
 * productId and standingOrderId. fromJson matches each name against a fixed option table, decodes
 * both values through one shared String adapter and skips unknown names. It builds the result only
 * after the object closes, so a missing key is reported as a missing property. toJson writes both
 * fields in a fixed order through the same adapter.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class MoshiStandingOrderRequestDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiStandingOrderRequestData>() {
  /**
   * The index that selectName returns follows this order: 0 is productId and 1 is standingOrderId,
   * and the when branches in fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "standingOrderId")

  /**
   * This single String adapter serves both properties, including standingOrderId.
   */
  private val productIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  override fun fromJson(reader: JsonReader): MoshiStandingOrderRequestData {
    var productId: String? = null
    var standingOrderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names outside the options give -1 and are skipped along with their values. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key fails only after the loop.
        0 -> productId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> standingOrderId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "standingOrderId", "standingOrderId", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"productId":"a"} reaches this point with standingOrderId still null and fails
    // with missingProperty.
    return MoshiStandingOrderRequestData(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        standingOrderId = standingOrderId ?: throw Util.missingProperty("standingOrderId",
            "standingOrderId", reader))
  }

  override fun toJson(writer: JsonWriter, value_: MoshiStandingOrderRequestData?) {
    // A null value cannot be written directly; callers must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    productIdAdapter.toJson(writer, value_.productId)
    writer.name("standingOrderId")
    productIdAdapter.toJson(writer, value_.standingOrderId)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("MoshiStandingOrderRequestData").append(')')
  }
}
