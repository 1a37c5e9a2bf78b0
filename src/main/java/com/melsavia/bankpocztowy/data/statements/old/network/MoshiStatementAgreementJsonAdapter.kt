/*
 * Converts MoshiStatementAgreement to and from a JSON object with keys id and accepted. fromJson
 * accepts names in any order and hands each value to stringAdapter or booleanAdapter. Only after
 * endObject does it check that both keys arrived. toJson writes both keys in a fixed order.
 */
package com.melsavia.bankpocztowy.data.statements.old.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MoshiStatementAgreementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiStatementAgreement>() {
  /**
   * The index order here fixes the when branches in fromJson: 0 is id and 1 is accepted, so
   * reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "accepted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * This uses the primitive boolean adapter, so a JSON null for accepted is rejected rather than
   * read as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
      "accepted")

  public override fun toString(): String = "GeneratedJsonAdapter(MoshiStatementAgreement)"

  public override fun fromJson(reader: JsonReader): MoshiStatementAgreement {
    var id: String? = null
    var accepted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // keys do not disturb parsing.
          reader.skipValue()
        }
        // If a key repeats, its later value overwrites the earlier one, so the last occurrence
        // wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> accepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accepted", "accepted",
            reader)
      }
    }
    reader.endObject()
    // Absent keys throw only here, once the object is consumed; for example, {"accepted":true}
    // fails on id.
    return MoshiStatementAgreement(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        accepted = accepted ?: throw Util.missingProperty("accepted", "accepted", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoshiStatementAgreement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("accepted")
    booleanAdapter.toJson(writer, value_.accepted)
    writer.endObject()
  }
}
