package com.melsavia.bankpocztowy.data.savings.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * Parses and writes a `MoshiInterestProgressive` as a JSON object with the keys current, interest
 * and periodTo, skipping any other key on read. The keys interest and periodTo are required: a
 * null value fails as soon as it is read, and a missing key fails after the object closes. The
 * current key may be null or absent. Writing always emits all three keys in that order.
 */
class MoshiInterestProgressiveJsonAdapter(moshi: com.squareup.moshi.Moshi) : JsonAdapter<MoshiInterestProgressive>() {
  private val options: com.squareup.moshi.JsonReader.Options = JsonReader.Options.of("current", "interest",
      "periodTo")
  private val currentAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "current")
  private val interestAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "interest")
  /**
   * `Int::class.java` is the primitive int type, and the result is still null-checked after
   * reading.
   */
  private val periodToAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "periodTo")

  override fun fromJson(reader: JsonReader): MoshiInterestProgressive {
    var current: Boolean? = null
    var interest: BigDecimal? = null
    var periodTo: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> current = currentAdapter.fromJson(reader)
        // For example, `{"interest":null,"periodTo":3}` fails here before periodTo is ever read.
        1 -> {
          interest = interestAdapter.fromJson(reader)
          if (interest == null) {
            throw Util.unexpectedNull("interest", "interest", reader)
          }
        }
        2 -> {
          periodTo = periodToAdapter.fromJson(reader)
          if (periodTo == null) {
            throw Util.unexpectedNull("periodTo", "periodTo", reader)
          }
        }
      }
    }
    reader.endObject()
    // For example, `{"interest":1.5}` passes this check but fails on the periodTo check below.
    if (interest == null) {
      throw Util.missingProperty("interest", "interest", reader)
    }
    if (periodTo == null) {
      throw Util.missingProperty("periodTo", "periodTo", reader)
    }
    // At this point interest and periodTo are smart-cast to non-null, and current may still be
    // null.
    return MoshiInterestProgressive(current, interest, periodTo)
  }

  override fun toJson(writer: JsonWriter, progressive: MoshiInterestProgressive?) {
    progressive ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("current")
    currentAdapter.toJson(writer, progressive.current)
    writer.name("interest")
    interestAdapter.toJson(writer, progressive.interest)
    writer.name("periodTo")
    periodToAdapter.toJson(writer, progressive.periodTo)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(46){
      append("GeneratedJsonAdapter(")
      append("MoshiInterestProgressive")
      append(')')
    }
  }
}
