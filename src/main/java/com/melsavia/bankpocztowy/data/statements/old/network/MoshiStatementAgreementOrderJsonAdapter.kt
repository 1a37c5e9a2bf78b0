/*
 * Converts MoshiStatementAgreementOrder to and from a JSON object whose only key is agreements.
 * Moshi builds listAdapter around the MoshiStatementAgreement adapter, so every element gets that
 * adapter's id and accepted checks. The type property is a computed getter, and this adapter
 * neither reads nor writes it.
 */
package com.melsavia.bankpocztowy.data.statements.old.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MoshiStatementAgreementOrderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiStatementAgreementOrder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("agreements")

  /**
   * The parameterized List type lets Moshi find the element adapter for MoshiStatementAgreement.
   */
  private val listAdapter: JsonAdapter<List<MoshiStatementAgreement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiStatementAgreement::class.java), emptySet(),
      "agreements")

  public override fun toString(): String = "GeneratedJsonAdapter(MoshiStatementAgreementOrder)"

  public override fun fromJson(reader: JsonReader): MoshiStatementAgreementOrder {
    var agreements: List<MoshiStatementAgreement>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for agreements is an error, while an empty array yields an empty list.
        0 -> agreements = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreements",
            "agreements", reader)
      }
    }
    reader.endObject()
    // If the key never appeared, as with the input {}, this throws after the object is consumed.
    return MoshiStatementAgreementOrder(
        agreements = agreements ?: throw Util.missingProperty("agreements", "agreements", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoshiStatementAgreementOrder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agreements")
    listAdapter.toJson(writer, value_.agreements)
    writer.endObject()
  }
}
