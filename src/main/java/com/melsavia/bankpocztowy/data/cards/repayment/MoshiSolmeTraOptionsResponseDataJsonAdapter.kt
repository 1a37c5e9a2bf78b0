/*
 * Converts MoshiSolmeTraOptionsResponseData to and from a JSON object whose only key,
 * solmeTraOption, holds an array of MoshiSolmeTraOption objects. The whole list goes through one
 * adapter for the parameterized List type, which hands each element to the element adapter.
 * Reading skips other keys and fails if the array key is absent or null.
 */
package com.melsavia.bankpocztowy.data.cards.repayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiSolmeTraOptionsResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiSolmeTraOptionsResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("solmeTraOption")

  /**
   * The parameterized List type makes each element parse as MoshiSolmeTraOption.
   */
  private val optionsAdapter: JsonAdapter<List<MoshiSolmeTraOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiSolmeTraOption::class.java),
      emptySet(), "options")

  override fun toJson(writer: JsonWriter, value_: MoshiSolmeTraOptionsResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("solmeTraOption")
    optionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MoshiSolmeTraOptionsResponseData {
    var options: List<MoshiSolmeTraOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The local list variable shadows the Options field of the same name, so this.options is
      // needed to pass the key table to selectName.
      when (reader.selectName(this.options)) {
        0 -> options = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
            "solmeTraOption", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-key errors name the property as options_ alongside the JSON key solmeTraOption.
    return MoshiSolmeTraOptionsResponseData(
        options = options ?: throw Util.missingProperty("options_", "solmeTraOption", reader)
    )
  }

  override fun toString(): String = buildString(59) {
    append("GeneratedJsonAdapter(").append("MoshiSolmeTraOptionsResponseData").append(')')
  }
}
