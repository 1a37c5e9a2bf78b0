/*
 * Converts between MoshiDashboardTransactionHistoryItemData and a seven-key JSON object. It uses
 * Date, BookingSide and Amount adapters from the Moshi instance, plus two String adapters.
 * fromJson accepts keys in any order, keeps the last value of a repeated key and skips unknown
 * keys. It requires bookingDate, side, title and transactionValue to be present and non-null,
 * while text, iconUrl and type may be null or absent. toJson writes all seven keys in declaration
 * order.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.melsavia.bankpocztowy.network.pojo.Amount
import com.melsavia.bankpocztowy.network.pojo.BookingSide
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress("DEPRECATION")
class MoshiDashboardTransactionHistoryItemDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<MoshiDashboardTransactionHistoryItemData>() {
  /**
   * The branch numbers in fromJson are positions in this list, from 0 for bookingDate to 6 for
   * type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bookingDate", "side", "text",
   "title", "iconUrl", "transactionValue", "type")

  /**
   * Moshi has no built-in Date adapter, so the Moshi instance passed in must have one registered
   * or this lookup fails when the adapter is constructed.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
      emptySet(), "bookingDate")

  private val bookingSideAdapter: JsonAdapter<BookingSide> = moshi.adapter(BookingSide::class.java,
      emptySet(), "side")

  /**
   * Used for the three optional strings text, iconUrl and type; title has its own adapter below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
    emptySet(), "title")

  private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java,
      emptySet(), "transactionValue")

  /**
   * Capacity 62 is the exact length: 21 characters for the prefix with its parenthesis, 40 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("MoshiDashboardTransactionHistoryItemData").append(')')
  }

  override fun fromJson(reader: JsonReader): MoshiDashboardTransactionHistoryItemData {
    var bookingDate_: Date? = null
    var side_: BookingSide? = null
    var text_: String? = null
    var title_: String? = null
    var iconUrl_: String? = null
    var transactionValue_: Amount? = null
    var type_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null booking date throws at once; an absent one is caught after the loop.
          val bookingDateJson = dateAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("bookingDate", "bookingDate", reader)
          bookingDate_ = bookingDateJson
            }
        1 -> {
          val sideJson = bookingSideAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("side", "side", reader)
          side_ = sideJson
        }
        2 -> {
          // Optional fields take the adapter result as it is, so a JSON null leaves the local
          // null.
          text_ = stringAdapter.fromJson(reader)
        }
        3 -> {
            // title is the only required string, so only its branch checks for null.
            val titleJson = titleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
            title_ = titleJson
        }
        4 -> {
          iconUrl_ = stringAdapter.fromJson(reader)
        }
        5 -> {
          val transactionValueJson = amountAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("transactionValue", "transactionValue", reader)
          transactionValue_ = transactionValueJson
        }
        6 -> {
          type_ = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only bookingDate, side and title throws missingProperty for
    // transactionValue; if transactionValue were present, text, iconUrl and type would simply be
    // null.
    return MoshiDashboardTransactionHistoryItemData(
        bookingDate = bookingDate_ ?: throw Util.missingProperty("bookingDate", "bookingDate",
          reader),
        side = side_ ?: throw Util.missingProperty("side", "side", reader),
        text = text_,
        title = title_ ?: throw Util.missingProperty("title", "title", reader),
        iconUrl = iconUrl_,
        transactionValue = transactionValue_ ?: throw Util.missingProperty("transactionValue", "transactionValue",
          reader),
        type = type_
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiDashboardTransactionHistoryItemData?) {
    // Null items must be handled by a nullSafe() wrapper around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bookingDate")
    dateAdapter.toJson(writer, value_.bookingDate)
    writer.name("side")
    bookingSideAdapter.toJson(writer, value_.side)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("transactionValue")
    amountAdapter.toJson(writer, value_.transactionValue)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
