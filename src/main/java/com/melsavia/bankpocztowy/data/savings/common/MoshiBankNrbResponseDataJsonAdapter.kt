/*
 * Reads and writes the wrapper object whose single required key, bankNrb, holds a `MoshiBankNrb`,
 * delegating the nested value to the adapter from `Moshi`. Other keys are skipped on read. A null
 * or absent bankNrb ends parsing with an exception, so a returned `MoshiBankNrbResponseData`
 * always carries a non-null value.
 */
package com.melsavia.bankpocztowy.data.savings.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiBankNrbResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiBankNrbResponseData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("bankNrb")

  private val bankNrbAdapter = moshi.adapter<MoshiBankNrb>(MoshiBankNrb::class.java, emptySet(), "bankNrb")

  override fun fromJson(reader: JsonReader): MoshiBankNrbResponseData {
    var bankNrb: MoshiBankNrb? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          bankNrb = bankNrbAdapter.fromJson(reader)
          // An explicit `"bankNrb": null` fails here at the offending key.
          if (bankNrb == null) {
            throw Util.unexpectedNull("bankNrb", "bankNrb", reader)
          }
        }
      }
    }
    reader.endObject()
    // This check catches the key being absent altogether, for example `{}` or `{"other":1}`.
    if (bankNrb == null) {
      throw Util.missingProperty("bankNrb", "bankNrb", reader)
    }
    return MoshiBankNrbResponseData(bankNrb = bankNrb)
  }

  override fun toJson(writer: JsonWriter, data: MoshiBankNrbResponseData?) {
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bankNrb")
    bankNrbAdapter.toJson(writer, data.bankNrb)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(46) {
      append("GeneratedJsonAdapter(")
      append("MoshiBankNrbResponseData")
      append(')')
    }
  }
}
