/*
 * Converts MoshiGetAccountTransactionsRequestData to and from a JSON object with the keys
 * accountId and numberOfTransactions. The constructor looks up a String adapter and an int adapter
 * once from the Moshi instance it is given. fromJson walks the object key by key, matches each
 * name against options and sends each value to the matching adapter. It skips unknown keys and
 * requires both known keys. toJson writes both keys in a fixed order and refuses a null value
 * unless the adapter is wrapped with nullSafe().
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class MoshiGetAccountTransactionsRequestDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<MoshiGetAccountTransactionsRequestData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("accountId",
      "numberOfTransactions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accountId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "numberOfTransactions")

  override fun fromJson(reader: JsonReader): MoshiGetAccountTransactionsRequestData {
    reader.beginObject()
    var accountId: String? = null
    var numberOfTransactions: Int? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "accountId", reader)
        1 -> numberOfTransactions = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("numberOfTransactions", "numberOfTransactions", reader)
        -1 -> {
          // Unknown key: skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"accountId":"A1","numberOfTransactions":5,"x":1} yields ("A1", 5) with x skipped,
    // while {"accountId":"A1"} throws the missing-property error for numberOfTransactions.
    return MoshiGetAccountTransactionsRequestData(
        accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
        numberOfTransactions = numberOfTransactions ?: throw
            Util.missingProperty("numberOfTransactions", "numberOfTransactions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiGetAccountTransactionsRequestData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("numberOfTransactions")
    intAdapter.toJson(writer, value_.numberOfTransactions)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(60) {
        append("GeneratedJsonAdapter(").append("MoshiGetAccountTransactionsRequestData").append(')')
      }

}
