/*
 * Converts MoshiDepositReturnNrb to and from a JSON object with the single key returnNrbs, handing
 * the list itself to a List<MoshiBankNrb> adapter resolved from Moshi once in the constructor.
 * Reading walks every name in the object, keeps only returnNrbs and skips the rest; writing always
 * emits that one name.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.returnnrb

import com.melsavia.bankpocztowy.data.savings.common.MoshiBankNrb
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class MoshiDepositReturnNrbJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiDepositReturnNrb>() {
    /**
     * selectName returns index 0 here for returnNrbs and -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("returnNrbs")

  private val returnNrbsAdapter: JsonAdapter<List<MoshiBankNrb>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiBankNrb::class.java),
      emptySet(), "returnNrbs")

  public override fun fromJson(reader: JsonReader): MoshiDepositReturnNrb {
    // Stays null when the key is missing; if the key repeats, the last value wins.
    var returnNrbs: List<MoshiBankNrb>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> returnNrbs = returnNrbsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping the value as well keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiDepositReturnNrb(
        returnNrbs = returnNrbs
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoshiDepositReturnNrb?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("returnNrbs")
    returnNrbsAdapter.toJson(writer, value_.returnNrbs)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MoshiDepositReturnNrb").append(')')
    }
}
