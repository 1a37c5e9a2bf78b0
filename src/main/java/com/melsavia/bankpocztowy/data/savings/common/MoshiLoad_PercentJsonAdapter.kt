/*
 * Converts MoshiLoad.Percent to and from a flat JSON object with the keys type, group, min, limit
 * and value. The amount fields share one MoshiAmount adapter, while value goes through a
 * BigDecimal adapter. Parsing fills local variables and tracks in mask0 whether type was seen. It
 * then either calls the constructor directly or falls back to the reflective defaults constructor
 * so the PERCENT default applies.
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
import java.math.BigDecimal

public class MoshiLoad_PercentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MoshiLoad.Percent>() {
  /**
   * Positions in this list are the indices selectName yields, so reordering names changes which
   * branch reads which field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "group", "min", "limit", "value")

  private val typeAdapter: JsonAdapter<LoadAlgorithm> =
      moshi.adapter(LoadAlgorithm::class.java, emptySet(), "type")

  private val groupAdapter: JsonAdapter<Group?> = moshi.adapter(Group::class.java, emptySet(), "group")

  /**
   * Shared by min and limit, since both are MoshiAmount.
   */
  private val minAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter(MoshiAmount::class.java, emptySet(),
      "min")

  private val valueAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "value")

  /**
   * Cached once found so later parses skip the reflective lookup; Volatile publishes it across
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<MoshiLoad.Percent>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MoshiLoad.Percent").append(')') }

  override fun fromJson(reader: JsonReader): MoshiLoad.Percent {
    var result: MoshiLoad.Percent? = null
    // Starts with all bits set; only bit 0, for the defaulted type parameter, is ever cleared,
    // leaving -2 when type is present.
    var mask0 = -1
    reader.beginObject()

    var type: LoadAlgorithm? = null
    var group: Group? = null
    var min: MoshiAmount? = null
    var limit: MoshiAmount? = null
    var value: BigDecimal? = null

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
          // Label 3 corresponds to the JSON property `limit`
          limit = minAdapter.fromJson(reader)
        }
        4 -> {
          // Label 4 corresponds to the JSON property `value`
          value = valueAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // With type read, every field has a value and the named-argument constructor is enough.
    if (mask0 == -2) {
      result = MoshiLoad.Percent(
        type = type as LoadAlgorithm,
        group = group,
        min = min,
        limit = limit,
        value = value,
      )
    } else {
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The parameter list must mirror the primary constructor's five types, followed by the
        // mask Int and the marker, or the lookup fails with NoSuchMethodException.
        constructorRef = MoshiLoad.Percent::class.java.getDeclaredConstructor(
            LoadAlgorithm::class.java, Group::class.java,
            MoshiAmount::class.java, MoshiAmount::class.java, BigDecimal::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      }
      // Passing mask0 of -1 sets bit 0, so the constructor ignores the null type and uses
      // LoadAlgorithm.PERCENT; the trailing null fills the marker slot.
      result = constructorRef.newInstance(
        type,
        group,
        min,
        limit,
        value,
        mask0,
        null
      )
    }
    return result
  }

  /**
   * Writes the keys in fixed order, including nulls.
   */
  override fun toJson(writer: JsonWriter, value: MoshiLoad.Percent?) {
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
    writer.name("limit")
    minAdapter.toJson(writer, value.limit)
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
