/*
 * Reads and writes the transfer-params request body, a JSON object whose single required field
 * "type" is converted by the Moshi adapter for TransferType. fromJson walks the object's names
 * once against the options table and builds the data class only after endObject, so a JSON null
 * for "type" fails at once and an absent "type" fails at the end. toJson writes just that one
 * field.
 */
package com.melsavia.bankpocztowy.data.transfer.params

import com.melsavia.bankpocztowy.domain.transfer.TransferType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class MoshiTransferParamsRequestDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<MoshiTransferParamsRequestData>() {
  /**
   * selectName returns 0 for "type" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val typeAdapter: JsonAdapter<TransferType> = moshi.adapter(TransferType::class.java,
      emptySet(), "type")

  public override fun fromJson(reader: JsonReader): MoshiTransferParamsRequestData {
    var type: TransferType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "type" key overwrites the earlier value, so the last one wins.
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiTransferParamsRequestData(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoshiTransferParamsRequestData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity of 52 is 21 characters for the prefix, 30 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("MoshiTransferParamsRequestData")
      append(')')
    }
}
