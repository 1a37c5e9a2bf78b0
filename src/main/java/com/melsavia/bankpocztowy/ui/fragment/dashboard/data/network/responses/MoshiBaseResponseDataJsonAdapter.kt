/*
 * Reads and writes MoshiBaseResponseData as a JSON object whose only recognised key is data. The
 * payload itself goes to an adapter for the single type argument supplied at construction. The
 * count check in init runs before dataAdapter is built, because that field reads types[0].
 * fromJson keeps the last data value seen, skips every other key, and throws if data ends up
 * absent.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@Suppress("DEPRECATION")
class MoshiBaseResponseDataJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
  JsonAdapter<MoshiBaseResponseData<T>>() {
  init {
    // Runs before the property initialisers below, so a wrong type count fails with this message
    // rather than with an index error at types[0].
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0],
      emptySet(), "data")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MoshiBaseResponseData").append(')')
  }

  override fun fromJson(reader: JsonReader): MoshiBaseResponseData<T> {
    var data_: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // A JSON null for data throws here, while a missing key throws after the loop; both
             // fail, but with different messages.
             val dataJson = dataAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("data_", "data", reader)
            data_=dataJson
            }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiBaseResponseData<T>(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiBaseResponseData<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
