/*
 * Converts ChangeLimitOrder to and from a JSON object with keys authorizationType, orderId,
 * productId and limits. Each value goes through its own adapter from Moshi, including a
 * List<ModifiedCardLimit> adapter built from a parameterized type, so the ModifiedCardLimit
 * adapter handles the list elements. fromJson reads keys in any order, skips unknown ones, and
 * then requires authorizationType, orderId and limits. productId is optional and nullable. toJson
 * writes the four keys in a fixed order.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChangeLimitOrderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangeLimitOrder>() {
  /**
   * Positions 0 to 3 match the when branches in fromJson; for example, "limits" gives 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authorizationType", "orderId",
      "productId", "limits")

  private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> =
      moshi.adapter<AuthorizationType>(AuthorizationType::class.java, emptySet(),
      "authorizationType")

  private val orderIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "orderId")

  private val productIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "productId")

  /**
   * The parameterized type keeps the element type that List::class.java alone would lose to
   * erasure, so Moshi can choose the element adapter.
   */
  private val limitsAdapter: JsonAdapter<List<ModifiedCardLimit>> =
      moshi.adapter<List<ModifiedCardLimit>>(Types.newParameterizedType(List::class.java,
      ModifiedCardLimit::class.java), emptySet(), "limits")

  override fun fromJson(reader: JsonReader): ChangeLimitOrder {
    reader.beginObject()
    var authorizationType: AuthorizationType? = null
    var orderId: String? = null
    var productId: String? = null
    var limits: List<ModifiedCardLimit>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authorizationType =
            authorizationTypeAdapter.fromJson(reader) ?: throw unexpectedNull("authorizationType",
            "authorizationType", reader)
        1 -> orderId = orderIdAdapter.fromJson(reader) ?: throw unexpectedNull("orderId", "orderId",
            reader)
        2 -> productId = productIdAdapter.fromJson(reader)
        // An explicit null list fails here, but an empty JSON array is accepted as an empty list.
        3 -> limits = limitsAdapter.fromJson(reader) ?: throw unexpectedNull("limits", "limits",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName drops the key, skipValue discards its whole value, including any nested
          // objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeLimitOrder(
        authorizationType = authorizationType ?: throw missingProperty("authorizationType",
            "authorizationType", reader),
        orderId = orderId ?: throw missingProperty("orderId", "orderId", reader),
        productId = productId,
        limits = limits ?: throw missingProperty("limits", "limits", reader))
  }

  override fun toJson(writer: JsonWriter, value: ChangeLimitOrder?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authorizationType")
    authorizationTypeAdapter.toJson(writer, value.authorizationType)
    writer.name("orderId")
    orderIdAdapter.toJson(writer, value.orderId)
    writer.name("productId")
    productIdAdapter.toJson(writer, value.productId)
    writer.name("limits")
    limitsAdapter.toJson(writer, value.limits)
    writer.endObject()
  }

  /**
   * The capacity 38 is the 21-character prefix plus the 16-character "ChangeLimitOrder" plus the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ChangeLimitOrder").append(')') }
}
