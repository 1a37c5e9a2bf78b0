/*
 * Reads and writes MoshiLoad.Amount as a flat JSON object with the keys type, group, min and
 * value, delegating each field to an adapter taken from the given Moshi instance. fromJson accepts
 * the keys in any order and skips unknown ones. It then builds the object either with the plain
 * constructor or, when type is absent, through Kotlin's defaults constructor cached in
 * constructorRef.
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

public class MoshiLoad_AmountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MoshiLoad.Amount>() {
  /**
   * selectName returns the position of a matched name in this list, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "group", "min", "value")

  private val typeAdapter: JsonAdapter<LoadAlgorithm> =
      moshi.adapter(LoadAlgorithm::class.java, emptySet(), "type")

  private val groupAdapter: JsonAdapter<Group?> = moshi.adapter(Group::class.java, emptySet(), "group")

  private val minAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter(MoshiAmount::class.java, emptySet(),
      "min")

  /**
   * The constructor is looked up reflectively at most once per publication; Volatile lets other
   * threads see the stored reference, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MoshiLoad.Amount>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MoshiLoad.Amount").append(')') }

  override fun fromJson(reader: JsonReader): MoshiLoad.Amount {
    var result: MoshiLoad.Amount? = null
    // Mask of defaulted parameters still unset: -1 has every bit on, and reading type clears bit
    // 0, giving -2.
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

    // -2 means type was read, so every argument is known and the ordinary constructor is used; any
    // other mask means type was missing.
    if (mask0 == -2) {
      result = MoshiLoad.Amount(
        type = type as LoadAlgorithm,
        group = group,
        min = min,
        value = value,
      )
    } else {
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // Kotlin's synthetic constructor takes the normal parameters plus an Int mask and a
        // marker; with bit 0 set it substitutes LoadAlgorithm.AMOUNT for the null type passed.
        constructorRef = MoshiLoad.Amount::class.java.getDeclaredConstructor(
            LoadAlgorithm::class.java, Group::class.java,
            MoshiAmount::class.java, MoshiAmount::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      }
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
   * Every key is written, even when its value is null, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: MoshiLoad.Amount?) {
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
