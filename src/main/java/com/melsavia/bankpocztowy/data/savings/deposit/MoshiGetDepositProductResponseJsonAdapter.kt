/*
 * Parses and writes MoshiGetDepositProductResponse, whose only field, deposits, is a required JSON
 * array of MoshiDepositProductData. Element conversion is left to the list adapter obtained from
 * moshi, which needs an adapter for MoshiDepositProductData to be resolvable there; this class
 * handles only the enclosing object and the deposits key.
 */
package com.melsavia.bankpocztowy.data.savings.deposit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiGetDepositProductResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiGetDepositProductResponse>() {
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("MoshiGetDepositProductResponse").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("deposits")

  /**
   * It is created once in the constructor, so an element type with no adapter fails when this
   * adapter is built rather than on the first parse.
   */
  private val depositsAdapter: JsonAdapter<List<MoshiDepositProductData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiDepositProductData::class.java),
          emptySet(), "deposits")

  override fun fromJson(reader: JsonReader): MoshiGetDepositProductResponse {
    var deposits: List<MoshiDepositProductData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only null or a missing key is
        // rejected.
        0 -> deposits = depositsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deposits", "deposits", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiGetDepositProductResponse(
        deposits = deposits ?: throw Util.missingProperty("deposits", "deposits", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: MoshiGetDepositProductResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deposits")
    depositsAdapter.toJson(writer, response.deposits)
    writer.endObject()
  }
}
