/*
 * Maps overdraft JSON to MoshiOverdraft and back. fromJson starts every field at null and scans
 * the object's keys against a seven-name table. Each known key is assigned through one of three
 * adapters obtained from the Moshi instance at construction, and unknown keys are skipped with
 * their values. Because every property is nullable, no key is required and null values are
 * accepted as they come. toJson rejects a null overdraft and otherwise writes all seven keys in
 * table order.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.util.Date

class MoshiOverdraftJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiOverdraft>() {
  /**
   * A name's position in this list is the index selectName returns, and the when in fromJson
   * relies on it; adding or reordering names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("arrears", "interestRate",
      "interestRateAmount", "left", "overdraft", "repayDate", "spend")
  /**
   * One adapter serves all five MoshiAmount fields: arrears, interestRateAmount, left, overdraft
   * and spend.
   */
  private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter(MoshiAmount::class.java,
      emptySet(), "arrears")
  private val interestRateAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "interestRate")
  /**
   * How dates are parsed and written depends on the Date adapter that the given Moshi instance
   * supplies.
   */
  private val repayDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "repayDate")

  override fun fromJson(reader: JsonReader): MoshiOverdraft {
    var arrears: MoshiAmount? = null
    var interestRate: BigDecimal? = null
    var interestRateAmount: MoshiAmount? = null
    var left: MoshiAmount? = null
    var overdraft: MoshiAmount? = null
    var repayDate: Date? = null
    var spend: MoshiAmount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> arrears = amountAdapter.fromJson(reader)
        1 -> interestRate = interestRateAdapter.fromJson(reader)
        2 -> interestRateAmount = amountAdapter.fromJson(reader)
        3 -> left = amountAdapter.fromJson(reader)
        4 -> overdraft = amountAdapter.fromJson(reader)
        5 -> repayDate = repayDateAdapter.fromJson(reader)
        6 -> spend = amountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiOverdraft(
        arrears = arrears,
        interestRate = interestRate,
        interestRateAmount = interestRateAmount,
        left = left,
        overdraft = overdraft,
        repayDate = repayDate,
        spend = spend
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiOverdraft?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("arrears")
    amountAdapter.toJson(writer, value_.arrears)
    writer.name("interestRate")
    interestRateAdapter.toJson(writer, value_.interestRate)
    writer.name("interestRateAmount")
    amountAdapter.toJson(writer, value_.interestRateAmount)
    writer.name("left")
    amountAdapter.toJson(writer, value_.left)
    writer.name("overdraft")
    amountAdapter.toJson(writer, value_.overdraft)
    writer.name("repayDate")
    repayDateAdapter.toJson(writer, value_.repayDate)
    writer.name("spend")
    amountAdapter.toJson(writer, value_.spend)
    writer.endObject()
  }

  /**
   * 36 equals the output length: 21 prefix characters, 14 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MoshiOverdraft").append(')')
    }
}
