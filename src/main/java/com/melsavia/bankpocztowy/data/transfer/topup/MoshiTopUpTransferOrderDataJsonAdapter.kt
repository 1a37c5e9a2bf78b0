/*
 * Reads and writes MoshiTopUpTransferOrderData as a JSON object, matching keys through a prebuilt
 * options table and passing each value to an adapter obtained from Moshi at construction. fromJson
 * collects the values in locals and records in a bit mask which defaulted constructor parameters
 * were present. It then calls either the primary constructor or a reflective defaults constructor,
 * which is looked up once and cached. toJson writes all ten properties in declaration order.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoshiTopUpTransferOrderDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiTopUpTransferOrderData>() {

  /**
   * The key order here must match the when branches in fromJson, because selectName returns the
   * index of the matched key, or -1 for an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("calendarEventId",
      "fromNrb", "fromProductId", "invoiceId", "amount", "counterpartyId", "email",
      "operatorCode", "phoneNumber", "type")

  /**
   * This nullable String adapter is shared by every optional string property, so a JSON null
   * yields null instead of an error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "calendarEventId")

  private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter(MoshiAmount::class.java,
      emptySet(), "amount")

  /**
   * This non-null String adapter serves both operatorCode and phoneNumber, so a JSON null for
   * either one raises unexpectedNull.
   */
  private val operatorCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "operatorCode")

  private val typeAdapter: JsonAdapter<OrderType> = moshi.adapter(OrderType::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<MoshiTopUpTransferOrderData>? = null

  override fun fromJson(reader: JsonReader): MoshiTopUpTransferOrderData {
    var calendarEventId: String? = null
    var fromNrb: String? = null
    var fromProductId: String? = null
    var invoiceId: String? = null
    var amount: MoshiAmount? = null
    var counterpartyId: String? = null
    var email: String? = null
    var operatorCode: String? = null
    var phoneNumber: String? = null
    var type: OrderType? = null
    // All bits start set, and each defaulted parameter clears its bit at its parameter position
    // when its key is read: bit 0 is calendarEventId, 1 is fromNrb, 3 is invoiceId and 9 is type.
    // Required properties and properties without a default never change the mask.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          calendarEventId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          fromNrb = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          fromProductId = stringAdapter.fromJson(reader)
        }
        3 -> {
          invoiceId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        // A JSON null amount throws here at once, but an absent amount is caught only after the
        // loop, by missingProperty.
        4 -> {
          amount = amountAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("amount", "amount", reader)
        }
        5 -> {
          counterpartyId = stringAdapter.fromJson(reader)
        }
        6 -> {
          email = stringAdapter.fromJson(reader)
        }
        7 -> {
          operatorCode = operatorCodeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("operatorCode", "operatorCode", reader)
        }
        8 -> {
          phoneNumber = operatorCodeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
        }
        9 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not make
          // parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffdf4 is the mask with bits 0, 1, 3 and 9 cleared, so it means all four defaulted keys
    // appeared and the primary constructor can be called. type is non-null there because its key
    // was read, and a null type value would already have thrown.
    return if (mask == 0xfffffdf4.toInt()) {
      MoshiTopUpTransferOrderData(
        calendarEventId = calendarEventId,
        fromNrb = fromNrb,
        fromProductId = fromProductId,
        invoiceId = invoiceId,
        amount = amount
            ?: throw Util.missingProperty("amount", "amount", reader),
        counterpartyId = counterpartyId,
        email = email,
        operatorCode = operatorCode
            ?: throw Util.missingProperty("operatorCode", "operatorCode", reader),
        phoneNumber = phoneNumber
            ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        type = type!!
      )
    }
    else {
      // Otherwise the defaults constructor is used, and each bit still set in the mask tells
      // Kotlin to use that parameter's default. For example, JSON without invoiceId and type
      // leaves the mask at 0xfffffffc, so invoiceId becomes null and type becomes TRANSFER_TOP_UP.
      val localConstructor: Constructor<MoshiTopUpTransferOrderData> =
          this.constructorRef ?: MoshiTopUpTransferOrderData::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          MoshiAmount::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, OrderType::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Required values are still checked for absence here, because the mask does not track them.
      // null fills the trailing marker parameter.
      localConstructor.newInstance(
        calendarEventId,
        fromNrb,
        fromProductId,
        invoiceId,
        amount
            ?: throw Util.missingProperty("amount", "amount", reader),
        counterpartyId,
        email,
        operatorCode
            ?: throw Util.missingProperty("operatorCode", "operatorCode", reader),
        phoneNumber
            ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        type,
        mask,
        null
    )
    }
  }

  /**
   * Writes all ten properties in a fixed order and hands null property values to the nullable
   * adapter. A null top-level value is rejected, so callers that need to write one must use
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MoshiTopUpTransferOrderData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("calendarEventId")
    stringAdapter.toJson(writer, value_.calendarEventId)
    writer.name("fromNrb")
    stringAdapter.toJson(writer, value_.fromNrb)
    writer.name("fromProductId")
    stringAdapter.toJson(writer, value_.fromProductId)
    writer.name("invoiceId")
    stringAdapter.toJson(writer, value_.invoiceId)
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("counterpartyId")
    stringAdapter.toJson(writer, value_.counterpartyId)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("operatorCode")
    operatorCodeAdapter.toJson(writer, value_.operatorCode)
    writer.name("phoneNumber")
    operatorCodeAdapter.toJson(writer, value_.phoneNumber)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity of 49 is exactly the length of the text built here: 21 + 27 + 1 characters.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MoshiTopUpTransferOrderData").append(')')
    }
}
