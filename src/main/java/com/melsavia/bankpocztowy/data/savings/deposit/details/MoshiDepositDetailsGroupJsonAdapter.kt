/*
 * Converts MoshiDepositDetailsGroup to and from a JSON object with the keys attributes, groupType
 * and label. Reading fills three locals while keys arrive in any order, then builds the group once
 * the object closes. Writing emits the keys in a fixed order through the same adapters.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.details

import com.melsavia.bankpocztowy.data.product.network.MoshiProductAttribute
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoshiDepositDetailsGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiDepositDetailsGroup>() {
  /**
   * selectName returns a key's index in this list, so the order here must match branches 0, 1 and
   * 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "groupType",
      "label")

  private val listOfMoshiProductAttributeAdapter: JsonAdapter<List<MoshiProductAttribute>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiProductAttribute::class.java),
      emptySet(), "attributes")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "groupType")

  override fun fromJson(reader: JsonReader): MoshiDepositDetailsGroup {
    var attributes: List<MoshiProductAttribute>? = null
    var groupType: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key returns -1 and falls to the else branch, which discards both name and value
      // so the next key is read cleanly. A key that appears twice overwrites its earlier value.
      when (reader.selectName(options)) {
        0 -> attributes = listOfMoshiProductAttributeAdapter.fromJson(reader)
        1 -> groupType = stringAdapter.fromJson(reader)
        2 -> label = stringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiDepositDetailsGroup(
        attributes = attributes,
        groupType = groupType,
        label = label
    )
  }

  /**
   * A null group throws instead of writing JSON null; callers must wrap this adapter with nullSafe
   * to allow that.
   */
  override fun toJson(writer: JsonWriter, value_: MoshiDepositDetailsGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    listOfMoshiProductAttributeAdapter.toJson(writer, value_.attributes)
    writer.name("groupType")
    stringAdapter.toJson(writer, value_.groupType)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"MoshiDepositDetailsGroup"})"
}
