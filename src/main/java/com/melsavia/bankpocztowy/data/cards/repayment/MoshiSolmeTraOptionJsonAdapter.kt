/*
 * Converts MoshiSolmeTraOption to and from a JSON object with the keys option and amount. It uses
 * adapters for SolmeTraOption and MoshiAmount that are looked up once from the Moshi instance.
 * Writing always emits option and then amount. Reading takes the keys in any order and skips
 * unknown ones.
 */
package com.melsavia.bankpocztowy.data.cards.repayment

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiSolmeTraOptionJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiSolmeTraOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("option", "amount")

  private val optionAdapter: JsonAdapter<SolmeTraOption> =
      moshi.adapter(SolmeTraOption::class.java, emptySet(), "option")

  private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter(MoshiAmount::class.java,
      emptySet(), "amount")

  override fun toJson(writer: JsonWriter, value_: MoshiSolmeTraOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("option")
    optionAdapter.toJson(writer, value_.option)
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MoshiSolmeTraOption {
    var option: SolmeTraOption? = null
    var amount: MoshiAmount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, 0 for option and 1 for amount, or -1 for an
      // unlisted key, whose name and value are then skipped together.
      when (reader.selectName(options)) {
        0 -> option = optionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option", "option",
            reader)
        1 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Both fields are checked only after the whole object has been consumed, so a missing key
    // fails with an error that names it; an object holding only option fails on amount.
    reader.endObject()
    return MoshiSolmeTraOption(
        option = option ?: throw Util.missingProperty("option", "option", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("MoshiSolmeTraOption").append(')')
  }
}
