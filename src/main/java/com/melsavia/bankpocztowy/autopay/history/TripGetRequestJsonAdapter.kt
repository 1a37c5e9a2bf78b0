/*
 * Converts TripGetRequest to and from JSON with Moshi. It covers the two constructor fields and
 * the token and userUuid properties set on the result after construction. fromJson reads values by
 * name index into locals and uses a bitmask to record whether the defaulted type was present. It
 * builds the object through the plain constructor when type was read, or through a cached defaults
 * constructor otherwise. toJson always writes all four names in a fixed order.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class TripGetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TripGetRequest>() {
  /**
   * These indices match the when branches in fromJson; selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tripRef",
      "type",
      "token",
      "userUuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tripRef")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userUuid")

  @Volatile
  private var constructorRef: Constructor<TripGetRequest>? = null

  override fun fromJson(reader: JsonReader): TripGetRequest {
    var tripRef: String? = null
    var type: String? = null
    var token: String? = null
    var userUuid: String? = null
    var userUuidIsSet = false
    // Starts as all ones; a cleared bit marks a defaulted parameter that JSON supplied, and bit 1
    // stands for type.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // tripRef
          tripRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripRef",
              "tripRef", reader)
        }
        1 -> {
          // type
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // token
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        }
        3 -> {
          // userUuid
          userUuid = nullableStringAdapter.fromJson(reader)
          userUuidIsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: TripGetRequest
    // For example, with type present the mask is 0xfffffffd and the plain constructor runs. For
    // {"tripRef":"a"} it stays -1, so the defaults constructor fills type with TRIP.
    if (mask0 == 0xfffffffd.toInt()) {
      result = TripGetRequest(
          tripRef = tripRef ?: throw Util.missingProperty("tripRef", "tripRef", reader),
          type = type as String
      )
    } else {
      val localConstructor = constructorRef ?:
          TripGetRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      result = localConstructor.newInstance(
          tripRef ?: throw Util.missingProperty("tripRef", "tripRef", reader),
          type,
          mask0,
          null
      )
    }
    result.apply {
      // A missing token keeps the value already on the object. userUuid is assigned only if its
      // key appeared, even when the JSON value was null.
      this.token = token ?: this.token
      if (userUuidIsSet) {
        this.userUuid = userUuid
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: TripGetRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tripRef")
    stringAdapter.toJson(writer, value_.tripRef)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("userUuid")
    nullableStringAdapter.toJson(writer, value_.userUuid)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TripGetRequest").append(')') }
}
