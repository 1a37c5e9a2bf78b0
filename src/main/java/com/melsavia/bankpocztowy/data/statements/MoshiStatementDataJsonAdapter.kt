/*
 * Converts MoshiStatementData to and from a JSON object with the keys statementId, businessId,
 * text, accepted, required and changeDate. fromJson reads the keys in any order into nullable
 * locals and builds the object only after the whole JSON object is consumed, so a missing required
 * key is caught at the end. toJson writes all six keys in one fixed order. Both directions share
 * delegate adapters taken from the Moshi instance once, at construction.
 */
package com.melsavia.bankpocztowy.data.statements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class MoshiStatementDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiStatementData>() {
  /**
   * selectName returns a matched key's position in this list, so the when branches 0 to 5 in
   * fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statementId",
      "businessId", "text", "accepted", "required", "changeDate")

  /**
   * Reused for text as well, since both are non-null strings.
   */
  private val statementIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "statementId")

  private val businessIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "businessId")

  /**
   * Shared by accepted and required.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "accepted")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "changeDate")

  override fun fromJson(reader: JsonReader): MoshiStatementData {
    // Every slot starts as null so that a key never seen can be told apart from one that was read.
    var statementId: String? = null
    var businessId: String? = null
    var text: String? = null
    var accepted: Boolean? = null
    var required: Boolean? = null
    var changeDate: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key makes selectName return -1, and its name and value are both skipped, so
          // {"extra":[1,2]} is ignored entirely.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws at once, and a repeated key overwrites the earlier value.
        0 -> statementId = statementIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statementId", "statementId",
            reader)
        // businessId and changeDate are nullable, so a null value or an absent key leaves them
        // null without error.
        1 -> businessId = businessIdAdapter.fromJson(reader)
        2 -> text = statementIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        3 -> accepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accepted", "accepted", reader)
        4 -> required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required", "required", reader)
        5 -> changeDate = dateAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Arguments are evaluated top to bottom, so an object holding only statementId fails on text
    // first.
    return MoshiStatementData(
        statementId = statementId ?: throw Util.missingProperty("statementId", "statementId", reader),
        businessId = businessId,
        text = text ?: throw Util.missingProperty("text", "text", reader),
        accepted = accepted ?: throw Util.missingProperty("accepted", "accepted", reader),
        required = required ?: throw Util.missingProperty("required", "required", reader),
        changeDate = changeDate
    )
  }

  override fun toJson(writer: JsonWriter, data: MoshiStatementData?) {
    // A null value is rejected here, so writing a nullable value needs the nullSafe wrapper.
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The nullable fields are also handed to their adapters when null, so the same six keys are
    // always named.
    writer.beginObject()
    writer.name("statementId")
    statementIdAdapter.toJson(writer, data.statementId)
    writer.name("businessId")
    businessIdAdapter.toJson(writer, data.businessId)
    writer.name("text")
    statementIdAdapter.toJson(writer, data.text)
    writer.name("accepted")
    booleanAdapter.toJson(writer, data.accepted)
    writer.name("required")
    booleanAdapter.toJson(writer, data.required)
    writer.name("changeDate")
    dateAdapter.toJson(writer, data.changeDate)
    writer.endObject()
  }

  /**
   * The initial capacity is fixed for the descriptive name built below.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MoshiStatementData").append(')')
  }
}
