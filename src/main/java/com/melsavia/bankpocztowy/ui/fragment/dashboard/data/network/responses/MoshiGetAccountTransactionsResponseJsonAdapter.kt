/*
 * Reads and writes the transactions response as a JSON object with one required "transactions"
 * array. Each list goes through Moshi's adapter for the item type.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class MoshiGetAccountTransactionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiGetAccountTransactionsResponse>() {

  /**
   * selectName returns 0 for "transactions" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transactions")

  private val listAdapter: JsonAdapter<List<MoshiDashboardTransactionHistoryItemData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          MoshiDashboardTransactionHistoryItemData::class.java), emptySet(), "transactions")

  override fun fromJson(reader: JsonReader): MoshiGetAccountTransactionsResponse {
    reader.beginObject()
    var transactions: List<MoshiDashboardTransactionHistoryItemData>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once, and a repeated key overwrites the earlier list.
        0 -> transactions = listAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("transactions", "transactions", reader)
        -1 -> {
          // Unknown keys and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check is reached only after the object ends, when the key never appeared.
    return MoshiGetAccountTransactionsResponse(
        transactions ?: throw Util.missingProperty("transactions", "transactions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiGetAccountTransactionsResponse?) {
    // A null value throws, so callers that need null output wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactions")
    listAdapter.toJson(writer, value_.transactions)
    writer.endObject()
  }
}
