/*
 * Converts a `MoshiBankNrb` to and from a JSON object with the keys closeable, bankData, funds,
 * nrb, nrbName and productId. Reading fills one local per known key, skips any other key and
 * builds the object at the end without checking whether any key was present. Writing emits all six
 * keys in a fixed order, and the nested values go through adapters obtained from the `Moshi`
 * instance passed to the constructor.
 */
package com.melsavia.bankpocztowy.data.savings.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class MoshiBankNrbJsonAdapter(moshi: com.squareup.moshi.Moshi) : JsonAdapter<MoshiBankNrb>() {
  /**
   * The position of each name here is the index that `selectName` returns, so the order must match
   * branches 0 to 5 in `fromJson`.
   */
  private val options: com.squareup.moshi.JsonReader.Options = JsonReader.Options.of("closeable", "bankData",
      "funds", "nrb", "nrbName", "productId")
  private val closeableAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "closeable")
  private val bankDataAdapter = moshi.adapter<MoshiBankData>(MoshiBankData::class.java, emptySet(), "bankData")
  private val fundsAdapter = moshi.adapter<MoshiAmount>(MoshiAmount::class.java, emptySet(), "funds")
  /**
   * This one adapter serves all three string fields: nrb, nrbName and productId.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "nrb")

  override fun fromJson(reader: JsonReader): MoshiBankNrb {
    var closeable: Boolean? = null
    var bankData: MoshiBankData? = null
    var funds: MoshiAmount? = null
    var nrb: String? = null
    var nrbName: String? = null
    var productId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means a name not in `options`; its name and whole value are skipped so the reader stays
      // aligned.
      when(reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> closeable = closeableAdapter.fromJson(reader)
        1 -> bankData = bankDataAdapter.fromJson(reader)
        2 -> funds = fundsAdapter.fromJson(reader)
        3 -> nrb = stringAdapter.fromJson(reader)
        4 -> nrbName = stringAdapter.fromJson(reader)
        5 -> productId = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every field may be null, so an empty object `{}` yields an instance with six nulls, and if a
    // key repeats, its last value wins.
    return MoshiBankNrb(closeable, bankData, funds, nrb, nrbName, productId)
  }

  override fun toJson(writer: JsonWriter, nrb: MoshiBankNrb?) {
    // A null top-level value is rejected here rather than written.
    nrb ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("closeable")
    closeableAdapter.toJson(writer, nrb.closeable)
    writer.name("bankData")
    bankDataAdapter.toJson(writer, nrb.bankData)
    writer.name("funds")
    fundsAdapter.toJson(writer, nrb.funds)
    writer.name("nrb")
    stringAdapter.toJson(writer, nrb.nrb)
    writer.name("nrbName")
    stringAdapter.toJson(writer, nrb.nrbName)
    writer.name("productId")
    stringAdapter.toJson(writer, nrb.productId)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(34){
      append("GeneratedJsonAdapter(")
      append("MoshiBankNrb")
      append(')')
    }
  }
}
