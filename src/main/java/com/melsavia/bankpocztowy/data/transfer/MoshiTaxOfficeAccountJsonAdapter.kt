/*
 * Reads and writes MoshiTaxOfficeAccount as a JSON object of three required strings: name, nrb and
 * paymentMethod. All three go through a single String adapter. fromJson fails on an explicit null
 * as soon as it is read, and on an absent key once the object ends. toJson writes the keys in the
 * same order as the options.
 */
package com.melsavia.bankpocztowy.data.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiTaxOfficeAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiTaxOfficeAccount>() {
  private val options: Options = Options.of("name", "nrb", "paymentMethod")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): MoshiTaxOfficeAccount {
    var name: String? = null
    var nrb: String? = null
    var paymentMethod: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If name appears twice, the later value replaces the earlier one, and the null check
        // applies to each occurrence.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> nrb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrb", "nrb", reader)
        2 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod",
            "paymentMethod", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"A","nrb":"1"} is consumed in full, and then missingProperty reports
    // paymentMethod.
    return MoshiTaxOfficeAccount(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        nrb = nrb ?: throw Util.missingProperty("nrb", "nrb", reader),
        paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiTaxOfficeAccount?) {
    // A null value is refused here, while wrapping the adapter with nullSafe() writes JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("nrb")
    stringAdapter.toJson(writer, value_.nrb)
    writer.name("paymentMethod")
    stringAdapter.toJson(writer, value_.paymentMethod)
    writer.endObject()
  }

  /**
   * The capacity of 43 equals the 21-character prefix plus the 21-character class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MoshiTaxOfficeAccount").append(')')
      }
}
