/*
 * Reads and writes MoshiGetSavingsDetailsResponse, whose single savingDetails key is mandatory and
 * non-null. fromJson fails with a Moshi error both when the key is absent and when its value
 * decodes to null. A successful read therefore always carries a MoshiSavingDetails instance.
 */
package com.melsavia.bankpocztowy.data.savings.details

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class MoshiGetSavingsDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiGetSavingsDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("savingDetails")

  private val savingDetailsAdapter: JsonAdapter<MoshiSavingDetails> =
      moshi.adapter(MoshiSavingDetails::class.java, emptySet(), "savingDetails")

  public override fun fromJson(reader: JsonReader): MoshiGetSavingsDetailsResponse {
    var savingDetails: MoshiSavingDetails? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Util.unexpectedNull builds the exception for an explicit null, naming the property and
        // the reader's current path.
        0 -> {
          savingDetails = savingDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "savingDetails", "savingDetails", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If savingDetails is still null here, the key never appeared, and Util.missingProperty
    // reports that case.
    return MoshiGetSavingsDetailsResponse(
        savingDetails = savingDetails ?: throw Util.missingProperty("savingDetails",
            "savingDetails", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoshiGetSavingsDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("savingDetails")
    savingDetailsAdapter.toJson(writer, value_.savingDetails)
    writer.endObject()
  }

  /**
   * Capacity 52 is the exact length: 21 for the prefix, 30 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("MoshiGetSavingsDetailsResponse").append(')')
    }
}
