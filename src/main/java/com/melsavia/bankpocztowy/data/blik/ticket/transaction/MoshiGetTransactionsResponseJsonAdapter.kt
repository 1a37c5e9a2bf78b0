/*
 * Reads and writes MoshiGetTransactionsResponse as a JSON object. Only account is mandatory:
 * fromJson throws if its key is absent or null, while codeValid and transactions stay null when
 * they are missing. Nested values go to adapters that are looked up once in the constructor.
 * Parsing an account or a transaction list is therefore left to whatever adapters Moshi supplies
 * for those types.
 */
package com.melsavia.bankpocztowy.data.blik.ticket.transaction

import com.melsavia.bankpocztowy.data.blik.settings.MoshiBlikAccountData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class MoshiGetTransactionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiGetTransactionsResponse>() {

  private val options: Options = Options.of("codeValid", "account", "transactions")

  /**
   * Looked up through the boxed Boolean type, so a JSON null reads as null instead of failing.
   */
  private val codeValidAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "codeValid")

  private val accountAdapter: JsonAdapter<MoshiBlikAccountData> =
      moshi.adapter<MoshiBlikAccountData>(MoshiBlikAccountData::class.java, emptySet(), "account")

  /**
   * Built from the parameterized type List<MoshiTransactionData>, so each element is parsed by the
   * element adapter that Moshi resolves for that class.
   */
  private val transactionsAdapter: JsonAdapter<List<MoshiTransactionData>?> =
      moshi.adapter<List<MoshiTransactionData>?>(Types.newParameterizedType(List::class.java,
      MoshiTransactionData::class.java), emptySet(), "transactions")

  override fun fromJson(reader: JsonReader): MoshiGetTransactionsResponse {
    var codeValid: Boolean? = null
    var account: MoshiBlikAccountData? = null
    var transactions: List<MoshiTransactionData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here. An explicit null and a missing key both leave codeValid
        // null, and the same holds for transactions below.
        0 -> codeValid = codeValidAdapter.fromJson(reader)
        1 -> {
          account = accountAdapter.fromJson(reader)
          if (account == null) {
            throw unexpectedNull("account", "account", reader)
          }
        }
        2 -> transactions = transactionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is the only check after the loop. For example, a body of {"codeValid":true} fails here
    // even though codeValid was read.
    if (account == null) {
      throw missingProperty("account", "account", reader)
    }
    return MoshiGetTransactionsResponse(
        codeValid = codeValid,
        account = account,
        transactions = transactions
    )
  }

  override fun toJson(writer: JsonWriter, value: MoshiGetTransactionsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codeValid")
    codeValidAdapter.toJson(writer, value.codeValid)
    writer.name("account")
    accountAdapter.toJson(writer, value.account)
    writer.name("transactions")
    transactionsAdapter.toJson(writer, value.transactions)
    writer.endObject()
  }

  /**
   * Capacity 50 equals 21 prefix characters, plus the 28-character class name, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("MoshiGetTransactionsResponse").append(')')
    }
}
