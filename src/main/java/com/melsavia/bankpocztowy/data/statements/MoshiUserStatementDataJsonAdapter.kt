/*
 * Converts MoshiUserStatementData to and from a two-key JSON object, {"statementId": ...,
 * "accepted": ...}, in which both keys are required. fromJson skips unrecognised keys, lets a
 * repeated key overwrite the earlier value and rejects a JSON null at once. A missing key is
 * reported only after the object is closed. toJson writes statementId first, then accepted, and
 * refuses a null value.
 */
package com.melsavia.bankpocztowy.data.statements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiUserStatementDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiUserStatementData>() {
  /**
   * Positions 0 and 1 here correspond to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statementId",
      "accepted")

  private val statementIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "statementId")

  private val acceptedAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "accepted")

  override fun fromJson(reader: JsonReader): MoshiUserStatementData {
    var statementId: String? = null
    var accepted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The name and the value of an unknown key are both consumed so that the reader stays
          // aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> statementId = statementIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statementId", "statementId",
            reader)
        1 -> accepted = acceptedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accepted", "accepted", reader)
      }
    }
    reader.endObject()
    // For example, {"accepted":true} passes the loop but fails here, because statementId is still
    // null.
    return MoshiUserStatementData(
        statementId = statementId ?: throw Util.missingProperty("statementId", "statementId", reader),
        accepted = accepted ?: throw Util.missingProperty("accepted", "accepted", reader)
    )
  }

  override fun toJson(writer: JsonWriter, data: MoshiUserStatementData?) {
    // Writing a null value needs the nullSafe wrapper.
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statementId")
    statementIdAdapter.toJson(writer, data.statementId)
    writer.name("accepted")
    acceptedAdapter.toJson(writer, data.accepted)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MoshiUserStatementData").append(')')
  }
}
