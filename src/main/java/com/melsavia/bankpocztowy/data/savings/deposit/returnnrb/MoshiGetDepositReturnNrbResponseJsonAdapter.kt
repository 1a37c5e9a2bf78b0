/*
 * Maps MoshiGetDepositReturnNrbResponse to and from JSON with the keys closeable and
 * depositReturnNrb. Both the Boolean adapter and the nested MoshiDepositReturnNrb adapter are
 * fetched from Moshi once at construction. fromJson hands each matched value to its adapter and
 * skips unknown keys. Neither field is required, so an empty object yields a response with both
 * fields null.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.returnnrb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MoshiGetDepositReturnNrbResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiGetDepositReturnNrbResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("closeable", "depositReturnNrb")

  /**
   * javaObjectType requests the boxed Boolean adapter, so the field can hold null instead of a
   * primitive value.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "closeable")

  private val depositReturnNrbAdapter: JsonAdapter<MoshiDepositReturnNrb?> =
      moshi.adapter(MoshiDepositReturnNrb::class.java, emptySet(), "depositReturnNrb")

  public override fun fromJson(reader: JsonReader): MoshiGetDepositReturnNrbResponse {
    var closeable: Boolean? = null
    var depositReturnNrb: MoshiDepositReturnNrb? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> closeable = booleanAdapter.fromJson(reader)
        1 -> depositReturnNrb = depositReturnNrbAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiGetDepositReturnNrbResponse(
        closeable = closeable,
        depositReturnNrb = depositReturnNrb
    )
  }

  /**
   * Both names are always written; when a value is null, the writer's serializeNulls setting
   * decides whether the null or the whole entry appears.
   */
  public override fun toJson(writer: JsonWriter, value_: MoshiGetDepositReturnNrbResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("closeable")
    booleanAdapter.toJson(writer, value_.closeable)
    writer.name("depositReturnNrb")
    depositReturnNrbAdapter.toJson(writer, value_.depositReturnNrb)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("MoshiGetDepositReturnNrbResponse").append(')')
    }
}
