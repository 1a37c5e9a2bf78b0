/*
 * Converts the dashboard response to and from a JSON object. The two lists are required and must
 * not be null, while the offer may be absent. Reading keeps the last value for each key and skips
 * unknown keys. Missing lists are checked only after the object closes. Writing emits all three
 * keys in a fixed order.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class MoshiGetDashboardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiGetDashboardResponse>() {

  /**
   * The order of keys here fixes the indices 0, 1 and 2 used in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("accounts", "defaultMarketingOffer", "firstAccountTransactions")

  private val accountsAdapter: JsonAdapter<List<MoshiDashboardAccount>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiDashboardAccount::class.java),
          emptySet(), "accounts")

  private val offerAdapter: JsonAdapter<MarketingOfferKt?> =
      moshi.adapter(MarketingOfferKt::class.java, emptySet(), "defaultMarketingOffer")

  private val transactionsAdapter: JsonAdapter<List<MoshiDashboardTransactionHistoryItemData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          MoshiDashboardTransactionHistoryItemData::class.java), emptySet(), "firstAccountTransactions")

  override fun fromJson(reader: JsonReader): MoshiGetDashboardResponse {
    var accounts: List<MoshiDashboardAccount>? = null
    var defaultMarketingOffer: MarketingOfferKt? = null
    var firstAccountTransactions: List<MoshiDashboardTransactionHistoryItemData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for accounts fails at once rather than at the end.
        0 -> accounts = accountsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accounts", "accounts", reader)
        // No null check is made here, and a missing key leaves the offer null.
        1 -> defaultMarketingOffer = offerAdapter.fromJson(reader)
        2 -> firstAccountTransactions = transactionsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("firstAccountTransactions", "firstAccountTransactions", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both lists are checked here, after endObject, so a key that never appeared fails with
    // missingProperty. The offer is passed on as read.
    return MoshiGetDashboardResponse(
        accounts ?: throw Util.missingProperty("accounts", "accounts", reader),
        defaultMarketingOffer,
        firstAccountTransactions
            ?: throw Util.missingProperty("firstAccountTransactions", "firstAccountTransactions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiGetDashboardResponse?) {
    // Refuses a null value; wrap the adapter with nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accounts")
    accountsAdapter.toJson(writer, value_.accounts)
    writer.name("defaultMarketingOffer")
    // The key is written in every case, and a null offer is handed to the offer adapter.
    offerAdapter.toJson(writer, value_.defaultMarketingOffer)
    writer.name("firstAccountTransactions")
    transactionsAdapter.toJson(writer, value_.firstAccountTransactions)
    writer.endObject()
  }
}
