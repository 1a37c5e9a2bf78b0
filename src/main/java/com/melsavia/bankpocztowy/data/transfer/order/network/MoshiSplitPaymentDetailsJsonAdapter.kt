/*
 * Converts a split-payment JSON object to and from MoshiSplitPaymentDetails. fromJson matches each
 * key against a fixed name table and hands its value to the adapter for that field's type. It
 * builds the object once the closing brace is read. toJson writes all six keys in a fixed order.
 * Every field is nullable, so reading never fails because a key is absent.
 */
package com.melsavia.bankpocztowy.data.transfer.order.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiSplitPaymentDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiSplitPaymentDetails>() {
  /**
   * The index order here must match the when branches in fromJson: selectName returns 0 for
   * "amount" through 5 for "splitPayment", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount",
      "amountAccount",
      "amountAccountVAT",
      "taxAmount",
      "title",
      "splitPayment")

  /**
   * One MoshiAmount adapter serves all four amount fields, since they share a type.
   */
  private val amountAdapter: JsonAdapter<MoshiAmount?> =
      moshi.adapter(MoshiAmount::class.java, emptySet(), "amount")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The boxed Boolean type is used because the field is nullable.
   */
  private val splitPaymentAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "splitPayment")

  @kotlin.Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): MoshiSplitPaymentDetails {
    reader.beginObject()
    var amount: MoshiAmount? = null
    var amountAccount: MoshiAmount? = null
    var amountAccountVAT: MoshiAmount? = null
    var taxAmount: MoshiAmount? = null
    var title: String? = null
    var splitPayment: Boolean? = null
    // A repeated key overwrites the earlier value, so the last one wins, and a key never seen
    // leaves its field null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = amountAdapter.fromJson(reader)
        1 -> amountAccount = amountAdapter.fromJson(reader)
        2 -> amountAccountVAT = amountAdapter.fromJson(reader)
        3 -> taxAmount = amountAdapter.fromJson(reader)
        4 -> title = titleAdapter.fromJson(reader)
        5 -> splitPayment = splitPaymentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiSplitPaymentDetails(
        amount = amount,
        amountAccount = amountAccount,
        amountAccountVAT = amountAccountVAT,
        taxAmount = taxAmount,
        title = title,
        splitPayment = splitPayment
    )
  }

  /**
   * A null value throws rather than writing JSON null, so callers that need null wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MoshiSplitPaymentDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("amountAccount")
    amountAdapter.toJson(writer, value_.amountAccount)
    writer.name("amountAccountVAT")
    amountAdapter.toJson(writer, value_.amountAccountVAT)
    writer.name("taxAmount")
    amountAdapter.toJson(writer, value_.taxAmount)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("splitPayment")
    splitPaymentAdapter.toJson(writer, value_.splitPayment)
    writer.endObject()
  }

  /**
   * Capacity 46 is the exact length of the result: 21 characters of prefix, 24 of class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MoshiSplitPaymentDetails").append(')') }
}
