/*
 * Converts MoshiSolmeTraOptionsRequestData to and from a one-key JSON object, mapping the cardId
 * property to the key cardProductId.
 */
package com.melsavia.bankpocztowy.data.cards.repayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiSolmeTraOptionsRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiSolmeTraOptionsRequestData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardProductId")

  /**
   * The name passed here is the property name cardId, while the options table and the writer use
   * the JSON key cardProductId.
   */
  private val cardIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  override fun toJson(writer: JsonWriter, value_: MoshiSolmeTraOptionsRequestData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardProductId")
    cardIdAdapter.toJson(writer, value_.cardId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MoshiSolmeTraOptionsRequestData {
    var cardId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under cardProductId throws here, and the error names both the property
        // cardId and the key cardProductId.
        0 -> cardId = cardIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId",
            "cardProductId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without cardProductId, such as {}, fails here after the object has been fully
    // read.
    return MoshiSolmeTraOptionsRequestData(
        cardId = cardId ?: throw Util.missingProperty("cardId", "cardProductId", reader)
    )
  }

  override fun toString(): String = buildString(58) {
    append("GeneratedJsonAdapter(").append("MoshiSolmeTraOptionsRequestData").append(')')
  }
}
