/*
 * Converts MoshiSavingData to and from a JSON object with seven optional keys. The constructor
 * resolves one Moshi adapter per value type and builds the list adapters from parameterized List
 * types. fromJson matches each name against the options table and passes the value to the matching
 * adapter. It collects the results in local variables that start as null. Because nothing is
 * required, a missing key just leaves its field null. toJson writes all seven names in the same
 * fixed order.
 */
package com.melsavia.bankpocztowy.data.savings.details

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.savings.common.MoshiBankNrb
import com.melsavia.bankpocztowy.data.savings.common.MoshiLoad
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class MoshiSavingDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiSavingData>() {
    /**
     * Option order fixes the indices used in fromJson: limitAmount is 0 and savings is 6, so
     * inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("limitAmount", "loads",
      "mainAccountId", "mainAccountNrb", "mainBankNrb", "saving", "savings")

  private val limitAmountAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter(MoshiAmount::class.java,
      emptySet(), "limitAmount")

  private val loadsAdapter: JsonAdapter<List<MoshiLoad>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiLoad::class.java), emptySet(),
      "loads")

  /**
   * One String adapter serves both mainAccountId and mainAccountNrb, since both are plain nullable
   * strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mainAccountId")

  private val mainBankNrbAdapter: JsonAdapter<MoshiBankNrb?> =
      moshi.adapter(MoshiBankNrb::class.java, emptySet(), "mainBankNrb")

  private val savingAdapter: JsonAdapter<MoshiSavingEntry?> =
      moshi.adapter(MoshiSavingEntry::class.java, emptySet(), "saving")

  private val savingsAdapter: JsonAdapter<List<MoshiSavingEntry>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiSavingEntry::class.java),
      emptySet(), "savings")

  public override fun fromJson(reader: JsonReader): MoshiSavingData {
    var limitAmount: MoshiAmount? = null
    var loads: List<MoshiLoad>? = null
    var mainAccountId: String? = null
    var mainAccountNrb: String? = null
    var mainBankNrb: MoshiBankNrb? = null
    var saving: MoshiSavingEntry? = null
    var savings: List<MoshiSavingEntry>? = null

    reader.beginObject()
    // A key seen twice overwrites the earlier value, because each branch only reassigns its local
    // variable.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> limitAmount = limitAmountAdapter.fromJson(reader)
        1 -> loads = loadsAdapter.fromJson(reader)
        2 -> mainAccountId = nullableStringAdapter.fromJson(reader)
        3 -> mainAccountNrb = nullableStringAdapter.fromJson(reader)
        4 -> mainBankNrb = mainBankNrbAdapter.fromJson(reader)
        5 -> saving = savingAdapter.fromJson(reader)
        6 -> savings = savingsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Without skipValue, the reader would try to treat the unknown value as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiSavingData(
        limitAmount = limitAmount,
        loads = loads,
        mainAccountId = mainAccountId,
        mainAccountNrb = mainAccountNrb,
        mainBankNrb = mainBankNrb,
        saving = saving,
        savings = savings
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoshiSavingData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("limitAmount")
    limitAmountAdapter.toJson(writer, value_.limitAmount)
    writer.name("loads")
    loadsAdapter.toJson(writer, value_.loads)
    writer.name("mainAccountId")
    nullableStringAdapter.toJson(writer, value_.mainAccountId)
    writer.name("mainAccountNrb")
    nullableStringAdapter.toJson(writer, value_.mainAccountNrb)
    writer.name("mainBankNrb")
    mainBankNrbAdapter.toJson(writer, value_.mainBankNrb)
    writer.name("saving")
    savingAdapter.toJson(writer, value_.saving)
    writer.name("savings")
    savingsAdapter.toJson(writer, value_.savings)
    writer.endObject()
  }

  /**
   * Capacity 37 equals the text length: 21 characters for the prefix, 15 for MoshiSavingData and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MoshiSavingData").append(')')
    }
}
