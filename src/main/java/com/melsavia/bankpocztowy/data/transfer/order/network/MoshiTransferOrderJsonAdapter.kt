/*
 * Converts a transfer-order JSON object to and from MoshiTransferOrder. fromJson collects each
 * known key into a nullable local. After the closing brace it checks that every required field was
 * seen. toJson writes all seven keys in declaration order. Nulls are rejected in two places: a
 * present key holding null fails at once, and an absent key fails only when the object is built.
 */
package com.melsavia.bankpocztowy.data.transfer.order.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.http.UseYMDDateFormat
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class MoshiTransferOrderJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiTransferOrder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("agreementNo",
      "loanId",
      "amount",
      "fromProductId",
      "date",
      "blockFunds",
      "type")

  /**
   * agreementNo gets its own String? adapter because it is the one nullable field, while loanId
   * and fromProductId share stringAdapter.
   */
  private val agreementNoAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "agreementNo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "loanId")

  private val amountAdapter: JsonAdapter<MoshiAmount> =
      moshi.adapter(MoshiAmount::class.java, emptySet(), "amount")

  /**
   * Passing a UseYMDDateFormat instance as qualifier makes Moshi pick the Date adapter registered
   * for that annotation, so building this adapter needs a Moshi that has one.
   */
  private val dateAdapter: JsonAdapter<Date> =
      moshi.adapter(Date::class.java, setOf(UseYMDDateFormat()), "date")

  /**
   * The primitive boolean type matches the non-null blockFunds field.
   */
  private val blockFundsAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "blockFunds")

  private val typeAdapter: JsonAdapter<OrderType> =
      moshi.adapter(OrderType::class.java, emptySet(), "type")

  @kotlin.Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): MoshiTransferOrder {
    reader.beginObject()
    var agreementNo: String? = null
    var loanId: String? = null
    var amount: MoshiAmount? = null
    var fromProductId: String? = null
    var date: Date? = null
    var blockFunds: Boolean? = null
    var type: OrderType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> agreementNo = agreementNoAdapter.fromJson(reader)
        // An explicit null fails here with unexpectedNull; for example {"loanId": null} stops
        // reading at that key.
        1 -> loanId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loanId",
            "loanId", reader)
        2 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        3 -> fromProductId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fromProductId", "fromProductId", reader)
        4 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        5 -> blockFunds = blockFundsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("blockFunds", "blockFunds", reader)
        6 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Past the loop, any required local still null means its key never appeared.
    reader.endObject()
    // Arguments are evaluated in written order, so for {} the error names loanId, the first
    // required field, and later missing fields are not reported.
    return MoshiTransferOrder(
        agreementNo = agreementNo,
        loanId = loanId ?: throw Util.missingProperty("loanId", "loanId", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        fromProductId = fromProductId ?: throw Util.missingProperty("fromProductId",
            "fromProductId", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        blockFunds = blockFunds ?: throw Util.missingProperty("blockFunds", "blockFunds",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * Writing needs no null checks for required fields, because their Kotlin types already forbid
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: MoshiTransferOrder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agreementNo")
    agreementNoAdapter.toJson(writer, value_.agreementNo)
    writer.name("loanId")
    stringAdapter.toJson(writer, value_.loanId)
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("fromProductId")
    stringAdapter.toJson(writer, value_.fromProductId)
    writer.name("date")
    dateAdapter.toJson(writer, value_.date)
    writer.name("blockFunds")
    blockFundsAdapter.toJson(writer, value_.blockFunds)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 40 equals 21 prefix characters, 18 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MoshiTransferOrder").append(')') }
}
