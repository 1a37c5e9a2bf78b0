/*
 * Converts MoshiStatementsResponse to and from a JSON object keyed statements. Each list element
 * goes through the MoshiStatement adapter that Moshi resolves for listAdapter, so one element
 * without an id fails the whole read. Unlike the other adapters, this one requires no field.
 */
package com.melsavia.bankpocztowy.data.statements.old.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MoshiStatementsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiStatementsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("statements")

  private val listAdapter: JsonAdapter<List<MoshiStatement>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiStatement::class.java), emptySet(),
      "statements")

  public override fun toString(): String = "GeneratedJsonAdapter(MoshiStatementsResponse)"

  public override fun fromJson(reader: JsonReader): MoshiStatementsResponse {
    var statements: List<MoshiStatement>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // There is no null check: both {} and {"statements":null} give statements null, while []
        // gives an empty list.
        0 -> statements = listAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MoshiStatementsResponse(
        statements = statements
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoshiStatementsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statements")
    // A null list is written as JSON null under the statements key.
    listAdapter.toJson(writer, value_.statements)
    writer.endObject()
  }
}
