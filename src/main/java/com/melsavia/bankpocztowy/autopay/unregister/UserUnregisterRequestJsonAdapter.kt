/*
 * Reads and writes UserUnregisterRequest as a JSON object keyed token, BM_AP_UserUUID and idZgody.
 * fromJson marks each key it reads in a bit mask. If all three keys were read, it calls the
 * primary constructor; otherwise it calls the cached defaults constructor, so absent properties
 * take their declared defaults.
 */
package com.melsavia.bankpocztowy.autopay.unregister

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UserUnregisterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserUnregisterRequest>() {
  /**
   * The position of each key is the index selectName returns to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "BM_AP_UserUUID",
      "idZgody")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val agreementIdAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType, emptySet(), "agreementId")

  /**
   * Found by reflection on the first read that lacks a key, then reused on later reads.
   */
  @Volatile
  private var constructorRef: Constructor<UserUnregisterRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserUnregisterRequest)"

  override fun fromJson(reader: JsonReader): UserUnregisterRequest {
    var token: String? = null
    var userUUID: String? = null
    var agreementId: Int? = null
    // A bit still set means that property needs its default: 1 is token, 2 is userUUID and 4 is
    // agreementId. A JSON null still clears its bit, so an explicit null is kept instead of the
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          userUUID = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          agreementId = agreementIdAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared. Example: with only token present, mask0
    // ends at -2, so userUUID and agreementId come from ClientDataHolder.
    return if (mask0 == 0xfffffff8.toInt()) {
      UserUnregisterRequest(
          token = token,
          userUUID = userUUID,
          agreementId = agreementId
      )
    } else {
      val localConstructor: Constructor<UserUnregisterRequest> =
          this.constructorRef ?:
          UserUnregisterRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask follows the three values, then null for the marker parameter.
      localConstructor.newInstance(
          token,
          userUUID,
          agreementId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserUnregisterRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("BM_AP_UserUUID")
    stringAdapter.toJson(writer, value.userUUID)
    writer.name("idZgody")
    agreementIdAdapter.toJson(writer, value.agreementId)
    writer.endObject()
  }
}
