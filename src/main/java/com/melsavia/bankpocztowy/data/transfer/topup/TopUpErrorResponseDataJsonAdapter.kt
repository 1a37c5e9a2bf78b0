/*
 * Converts a JSON object with a single prepaidStatus member into TopUpErrorResponseData and back,
 * handing the status value itself to the PrepaidStatus adapter that the supplied Moshi instance
 * provides.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.domain.transfer.topup.PrepaidStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopUpErrorResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopUpErrorResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prepaidStatus")

  private val prepaidStatusAdapter: JsonAdapter<PrepaidStatus> =
      moshi.adapter<PrepaidStatus>(PrepaidStatus::class.java, emptySet(), "prepaidStatus")

  public override fun fromJson(reader: JsonReader): TopUpErrorResponseData {
    var prepaidStatus: PrepaidStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          prepaidStatus = prepaidStatusAdapter.fromJson(reader)
          if (prepaidStatus == null) {
            throw Util.unexpectedNull("prepaidStatus", "prepaidStatus", reader)
          }
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so the name is skipped before its value;
          // unknown keys are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key fails here, while an explicit JSON null has already failed inside the loop, so
    // the result never holds a null status; a repeated key keeps its last value.
    return TopUpErrorResponseData(
        prepaidStatus = prepaidStatus ?: throw Util.missingProperty("prepaidStatus", "prepaidStatus",
        reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TopUpErrorResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prepaidStatus")
    prepaidStatusAdapter.toJson(writer, value_.prepaidStatus)
    writer.endObject()
  }

  /**
   * The capacity of 44 is the exact length of the result: 21 characters of prefix, 22 of the class
   * name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TopUpErrorResponseData").append(')')
    }
}
