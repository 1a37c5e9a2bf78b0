/*
 * Converts MoshiDepositDetailsGroups to and from a JSON object with the keys daysFromStart,
 * daysUntilEnd and groups. Both day counts share one boxed-integer adapter. Each group element is
 * handed to the adapter that Moshi supplies for MoshiDepositDetailsGroup.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.details

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoshiDepositDetailsGroupsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiDepositDetailsGroups>() {
  private val options: JsonReader.Options = JsonReader.Options.of("daysFromStart", "daysUntilEnd",
      "groups")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null reads as a Kotlin
   * null; the primitive int adapter would reject null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "daysFromStart")

  private val listOfMoshiDepositDetailsGroupAdapter: JsonAdapter<List<MoshiDepositDetailsGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiDepositDetailsGroup::class.java),
      emptySet(), "groups")

  override fun fromJson(reader: JsonReader): MoshiDepositDetailsGroups {
    var daysFromStart: Int? = null
    var daysUntilEnd: Int? = null
    var groups: List<MoshiDepositDetailsGroup>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For the input {"groups":[],"daysFromStart":5,"extra":1}, indexes 2 and then 0 match,
      // "extra" is skipped, and daysUntilEnd stays null.
      when (reader.selectName(options)) {
        0 -> daysFromStart = intAdapter.fromJson(reader)
        1 -> daysUntilEnd = intAdapter.fromJson(reader)
        2 -> groups = listOfMoshiDepositDetailsGroupAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiDepositDetailsGroups(
        daysFromStart = daysFromStart,
        daysUntilEnd = daysUntilEnd,
        groups = groups
    )
  }

  /**
   * Throws on a null value instead of writing JSON null. Keys are always written in this order,
   * whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: MoshiDepositDetailsGroups?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("daysFromStart")
    intAdapter.toJson(writer, value_.daysFromStart)
    writer.name("daysUntilEnd")
    intAdapter.toJson(writer, value_.daysUntilEnd)
    writer.name("groups")
    listOfMoshiDepositDetailsGroupAdapter.toJson(writer, value_.groups)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"MoshiDepositDetailsGroups"})"
}
