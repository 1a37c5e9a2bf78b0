/*
 * Converts MoshiStatementsGroupData to and from a JSON object whose three keys, groupId,
 * businessGroupId and statements, are all required. Reading walks the object, skips unknown keys,
 * stores values in nullable locals and builds the group after endObject. Writing emits the three
 * keys in a fixed order. The statements list goes through a List adapter from Moshi, which handles
 * each element with whatever adapter Moshi supplies for MoshiStatementData.
 */
package com.melsavia.bankpocztowy.data.statements

import com.melsavia.bankpocztowy.domain.statements.data.StatementGroup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiStatementsGroupDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiStatementsGroupData>() {
  /**
   * Positions in this list must match the when branches 0 to 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId",
      "businessGroupId", "statements")

  private val groupIdAdapter: JsonAdapter<StatementGroup> =
      moshi.adapter(StatementGroup::class.java, emptySet(), "groupId")

  private val businessGroupIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "businessGroupId")

  /**
   * Types.newParameterizedType describes List<MoshiStatementData> at runtime, because
   * List::class.java alone carries no element type.
   */
  private val statementsAdapter: JsonAdapter<List<MoshiStatementData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiStatementData::class.java),
      emptySet(), "statements")

  override fun fromJson(reader: JsonReader): MoshiStatementsGroupData {
    var groupId: StatementGroup? = null
    var businessGroupId: String? = null
    var statements: List<MoshiStatementData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key (-1) is skipped together with its value.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws immediately rather than leaving the slot empty.
        0 -> groupId = groupIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId", reader)
        1 -> businessGroupId = businessGroupIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessGroupId",
            "businessGroupId", reader)
        // An empty JSON array is accepted; only a null value or a missing key fails.
        2 -> statements = statementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statements", "statements",
            reader)
      }
    }
    reader.endObject()
    // Missing keys are reported in constructor order: groupId, then businessGroupId, then
    // statements.
    return MoshiStatementsGroupData(
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        businessGroupId = businessGroupId ?: throw Util.missingProperty("businessGroupId", "businessGroupId", reader),
        statements = statements ?: throw Util.missingProperty("statements", "statements", reader)
    )
  }

  override fun toJson(writer: JsonWriter, data: MoshiStatementsGroupData?) {
    // A null value is rejected, so nullable values must be written through nullSafe.
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    groupIdAdapter.toJson(writer, data.groupId)
    writer.name("businessGroupId")
    businessGroupIdAdapter.toJson(writer, data.businessGroupId)
    writer.name("statements")
    statementsAdapter.toJson(writer, data.statements)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
          append("GeneratedJsonAdapter(").append("MoshiStatementsGroupData")
          append(')')
      }
}
