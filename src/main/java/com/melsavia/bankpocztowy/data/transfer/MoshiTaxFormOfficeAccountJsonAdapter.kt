/*
 * Converts between MoshiTaxFormOfficeAccount and a JSON object holding place and a
 * taxOfficeAccounts array. fromJson reads the keys in any order and rejects a null value as soon
 * as it arrives. It rejects a missing key only after the object closes. Each list element goes
 * through the adapter Moshi resolves for MoshiTaxOfficeAccount.
 */
package com.melsavia.bankpocztowy.data.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiTaxFormOfficeAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiTaxFormOfficeAccount>() {
  private val options: Options = Options.of("place", "taxOfficeAccounts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "place")

  private val accountsAdapter: JsonAdapter<List<MoshiTaxOfficeAccount>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiTaxOfficeAccount::class.java),
      emptySet(), "accounts")

  override fun fromJson(reader: JsonReader): MoshiTaxFormOfficeAccount {
    var place: String? = null
    var accounts: List<MoshiTaxOfficeAccount>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull fires on an explicit JSON null and names both the Kotlin property and the
        // JSON key, which differ for accounts.
        0 -> place = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("place", "place",
            reader)
        1 -> accounts = accountsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accounts",
            "taxOfficeAccounts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unmatched keys and their whole values are dropped, so extra server fields never fail
          // the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiTaxFormOfficeAccount(
        place = place ?: throw Util.missingProperty("place", "place", reader),
        accounts = accounts ?: throw Util.missingProperty("accounts", "taxOfficeAccounts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiTaxFormOfficeAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("place")
    stringAdapter.toJson(writer, value_.place)
    writer.name("taxOfficeAccounts")
    accountsAdapter.toJson(writer, value_.accounts)
    writer.endObject()
  }

  /**
   * A capacity of 47 is the exact length of the result: a 21-character prefix, the 25-character
   * class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MoshiTaxFormOfficeAccount").append(')')
      }
}
