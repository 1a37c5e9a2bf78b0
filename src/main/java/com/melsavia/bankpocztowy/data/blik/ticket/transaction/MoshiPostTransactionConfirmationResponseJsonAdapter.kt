/*
 * Converts MoshiPostTransactionConfirmationResponse to and from JSON without any required fields.
 * fromJson fills whichever of order, authorizationType and resultStatus appear and leaves the rest
 * null. Even an empty object {} yields an instance with all three fields null. Decoding each
 * value, including the two domain types, is left to adapters that Moshi resolves in the
 * constructor.
 */
package com.melsavia.bankpocztowy.data.blik.ticket.transaction

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MoshiPostTransactionConfirmationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiPostTransactionConfirmationResponse>() {

  /**
   * This order fixes the indices 0, 1 and 2 used by the when in fromJson.
   */
  private val options: Options = Options.of("order", "authorizationType",
      "resultStatus")

  private val orderAdapter: JsonAdapter<MoshiTransactionConfirmationOrder?> =
      moshi.adapter<MoshiTransactionConfirmationOrder?>(MoshiTransactionConfirmationOrder::class.java,
      emptySet(), "order")

  private val authorizationTypeAdapter: JsonAdapter<AuthorizationType?> =
      moshi.adapter<AuthorizationType?>(AuthorizationType::class.java, emptySet(),
      "authorizationType")

  private val resultStatusAdapter: JsonAdapter<ResultStatus?> =
      moshi.adapter<ResultStatus?>(ResultStatus::class.java, emptySet(), "resultStatus")

  override fun fromJson(reader: JsonReader): MoshiPostTransactionConfirmationResponse {
    var order: MoshiTransactionConfirmationOrder? = null
    var authorizationType: AuthorizationType? = null
    var resultStatus: ResultStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // None of the branches checks for null. A JSON null and an absent key give the same
        // result, and a repeated key keeps its last value.
        0 -> order = orderAdapter.fromJson(reader)
        1 -> authorizationType = authorizationTypeAdapter.fromJson(reader)
        2 -> resultStatus = resultStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiPostTransactionConfirmationResponse(
        order = order,
        authorizationType = authorizationType,
        resultStatus = resultStatus
    )
  }

  /**
   * Each key is written even when its property is null, which leaves null handling to the property
   * adapter and the writer.
   */
  override fun toJson(writer: JsonWriter, value: MoshiPostTransactionConfirmationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    orderAdapter.toJson(writer, value.order)
    writer.name("authorizationType")
    authorizationTypeAdapter.toJson(writer, value.authorizationType)
    writer.name("resultStatus")
    resultStatusAdapter.toJson(writer, value.resultStatus)
    writer.endObject()
  }

  /**
   * 62 = 21 prefix characters + 40 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("MoshiPostTransactionConfirmationResponse").append(')')
    }
}
