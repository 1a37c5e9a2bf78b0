/*
 * Converts MoshiGetDepositProductRequest to and from a JSON object with two keys: depositIds, an
 * optional list of strings, and detailsFetchLevel, a required list of DetailsLevel. Each key has
 * its own list adapter obtained from moshi. fromJson collects values by option index and
 * constructs the request only after endObject, and toJson writes both names in declaration order.
 */
package com.melsavia.bankpocztowy.data.savings.deposit

import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiGetDepositProductRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiGetDepositProductRequest>() {
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("MoshiGetDepositProductRequest").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("depositIds", "detailsFetchLevel")

  private val depositIdsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "depositIds")

  private val detailsFetchLevelAdapter: JsonAdapter<List<DetailsLevel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DetailsLevel::class.java),
          emptySet(), "detailsFetchLevel")

  override fun fromJson(reader: JsonReader): MoshiGetDepositProductRequest {
    var depositIds: List<String>? = null
    var detailsFetchLevel: List<DetailsLevel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a JSON null and a missing depositIds key both leave the
        // field null, and the two cases cannot be told apart afterwards.
        0 -> depositIds = depositIdsAdapter.fromJson(reader)
        // Unlike depositIds, a null here throws, and the missing-key check at construction throws
        // too, so detailsFetchLevel is never null in the result.
        1 -> detailsFetchLevel = detailsFetchLevelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("detailsFetchLevel", "detailsFetchLevel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiGetDepositProductRequest(
        depositIds = depositIds,
        detailsFetchLevel = detailsFetchLevel ?: throw
            Util.missingProperty("detailsFetchLevel", "detailsFetchLevel", reader)
    )
  }

  override fun toJson(writer: JsonWriter, request: MoshiGetDepositProductRequest?) {
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("depositIds")
    depositIdsAdapter.toJson(writer, request.depositIds)
    writer.name("detailsFetchLevel")
    detailsFetchLevelAdapter.toJson(writer, request.detailsFetchLevel)
    writer.endObject()
  }
}
