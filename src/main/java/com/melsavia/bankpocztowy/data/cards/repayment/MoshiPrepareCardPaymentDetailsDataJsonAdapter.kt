/*
 * Converts MoshiPrepareCardPaymentDetailsData to and from a JSON object with the keys amount,
 * description and executionDate. Each field goes through its own adapter, which is looked up once
 * from the Moshi instance when this adapter is built, so that instance must be able to supply
 * adapters for MoshiAmount and Date. Writing emits all three keys in a fixed order. Reading
 * accepts them in any order, skips unknown keys, and fails if any of the three is null or absent.
 */
package com.melsavia.bankpocztowy.data.cards.repayment

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class MoshiPrepareCardPaymentDetailsDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiPrepareCardPaymentDetailsData>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("amount", "description", "executionDate")

  private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter(MoshiAmount::class.java,
      emptySet(), "amount")

  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Moshi has no built-in Date adapter, so one must be registered on the Moshi instance, or this
   * lookup throws while the adapter is being built.
   */
  private val executionDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
      emptySet(), "executionDate")

  override fun toJson(writer: JsonWriter, value_: MoshiPrepareCardPaymentDetailsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("executionDate")
    executionDateAdapter.toJson(writer, value_.executionDate)
    writer.endObject()
  }

  /**
   * Collects each field into a nullable local while walking the object and checks presence only
   * after endObject. A repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): MoshiPrepareCardPaymentDetailsData {
    var amount: MoshiAmount? = null
    var description: String? = null
    var executionDate: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        1 -> description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        2 -> executionDate = executionDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("executionDate", "executionDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiPrepareCardPaymentDetailsData(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        executionDate = executionDate ?: throw Util.missingProperty("executionDate",
            "executionDate", reader)
    )
  }

  /**
   * The 21-character prefix, plus the 34-character class name, plus the closing parenthesis gives
   * the initial capacity of 56.
   */
  override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("MoshiPrepareCardPaymentDetailsData").append(')')
  }
}
