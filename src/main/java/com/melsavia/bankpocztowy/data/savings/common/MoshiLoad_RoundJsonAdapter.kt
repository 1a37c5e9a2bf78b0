/*
 * Parses and writes MoshiLoad.Round as a JSON object keyed type, group, min and value. min and
 * value are both MoshiAmount and go through one adapter. fromJson reads keys in any order and
 * ignores unrecognised ones. It builds the result through the ordinary constructor when type was
 * present, or through a cached defaults constructor so that a missing type becomes
 * LoadAlgorithm.ROUND.
 */
package com.melsavia.bankpocztowy.data.savings.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.domain.savings.common.LoadAlgorithm
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MoshiLoad_RoundJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MoshiLoad.Round>() {
  /**
   * selectName maps a name to its index here: 0 type, 1 group, 2 min, 3 value, and -1 otherwise.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "group", "min", "value")

  private val typeAdapter: JsonAdapter<LoadAlgorithm> =
      moshi.adapter(LoadAlgorithm::class.java, emptySet(), "type")

  private val groupAdapter: JsonAdapter<Group?> = moshi.adapter(Group::class.java, emptySet(), "group")

  private val minAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter(MoshiAmount::class.java, emptySet(),
      "min")

  /**
   * Filled lazily on the first object that lacks type, then reused for later ones.
   */
  @Volatile
  private var constructorRef: Constructor<MoshiLoad.Round>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MoshiLoad.Round").append(')') }

  override fun fromJson(reader: JsonReader): MoshiLoad.Round {
    var result: MoshiLoad.Round? = null
    // Tracks the one defaulted parameter in bit 0; it stays -1 if no type key appears.
    var mask0 = -1
    reader.beginObject()

    var type: LoadAlgorithm? = null
    var group: Group? = null
    var min: MoshiAmount? = null
    var value: MoshiAmount? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null type is rejected; clearing bit 0 marks the type as present
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // Label 1 corresponds to the JSON property `group`
          group = groupAdapter.fromJson(reader)
        }
        2 -> {
          // Label 2 corresponds to the JSON property `min`
          min = minAdapter.fromJson(reader)
        }
        3 -> {
          // Label 3 corresponds to the JSON property `value`
          value = minAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // For example, {"type":..., "min":...} clears bit 0 and takes this branch, while {"min":...}
    // leaves -1 and goes below.
    if (mask0 == -2) {
      result = MoshiLoad.Round(
        type = type as LoadAlgorithm,
        group = group,
        min = min,
        value = value,
      )
    } else {
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // Resolves Kotlin's defaults constructor: the four field types, then the Int mask, then
        // the marker class.
        constructorRef = MoshiLoad.Round::class.java.getDeclaredConstructor(
            LoadAlgorithm::class.java, Group::class.java,
            MoshiAmount::class.java, MoshiAmount::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      }
      // Absent group, min or value stay null, matching their nullable declarations.
      result = constructorRef.newInstance(
        type,
        group,
        min,
        value,
        mask0,
        null
      )
    }
    return result
  }

  /**
   * Always writes all four names, so null fields appear as explicit JSON nulls.
   */
  override fun toJson(writer: JsonWriter, value: MoshiLoad.Round?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("group")
    groupAdapter.toJson(writer, value.group)
    writer.name("min")
    minAdapter.toJson(writer, value.min)
    writer.name("value")
    minAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
