package com.melsavia.bankpocztowy.data.savings.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.math.BigDecimal

/**
 * Converts a `MoshiInterestThreshold` to and from a JSON object with the keys current, interest,
 * amountFrom and amountTo. No key is required and none is null-checked, so any subset of keys,
 * including none, gives a valid object. Unknown keys are skipped. Writing emits all four keys in a
 * fixed order through the adapters obtained from `Moshi`.
 */
class MoshiInterestThresholdJsonAdapter(moshi: com.squareup.moshi.Moshi) : JsonAdapter<MoshiInterestThreshold>() {
  private val options: com.squareup.moshi.JsonReader.Options = JsonReader.Options.of("current",
      "interest", "amountFrom", "amountTo")
  private val currentAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
      kotlin.collections.emptySet(), "current")
  private val interestAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java,
      kotlin.collections.emptySet(), "interest")
  /**
   * This single adapter handles both amountFrom and amountTo.
   */
  private val amountAdapter = moshi.adapter<MoshiAmount>(MoshiAmount::class.java,
      kotlin.collections.emptySet(), "amountFrom")

  override fun fromJson(reader: JsonReader): MoshiInterestThreshold {
    var current: Boolean? = null
    var interest: BigDecimal? = null
    var amountFrom: MoshiAmount? = null
    var amountTo: MoshiAmount? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> current = currentAdapter.fromJson(reader)
        1 -> interest = interestAdapter.fromJson(reader)
        2 -> amountFrom = amountAdapter.fromJson(reader)
        3 -> amountTo = amountAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For example, `{"amountTo":{...}}` yields current, interest and amountFrom as null, with only
    // amountTo set.
    return MoshiInterestThreshold(current, interest, amountFrom, amountTo)
  }

  override fun toJson(writer: JsonWriter, threshold: MoshiInterestThreshold?) {
    // A null top-level value is rejected here rather than written.
    if (threshold == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current")
    currentAdapter.toJson(writer, threshold.current)
    writer.name("interest")
    interestAdapter.toJson(writer, threshold.interest)
    writer.name("amountFrom")
    amountAdapter.toJson(writer, threshold.amountFrom)
    writer.name("amountTo")
    amountAdapter.toJson(writer, threshold.amountTo)
    writer.endObject()
  }

  override fun toString(): String = buildString(capacity = 44) {
    append("GeneratedJsonAdapter(")
    append("MoshiInterestThreshold")
    append(')')
  }
}
