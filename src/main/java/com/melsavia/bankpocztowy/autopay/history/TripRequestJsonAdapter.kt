/*
 * Reads and writes TripRequest JSON with Moshi. fromJson collects the seven fields and records in
 * a bit mask which constructor parameters with defaults appeared. When all of them appeared it
 * builds the object with the primary constructor, otherwise with the constructor that fills in
 * defaults. It then sets token and userUuid as properties. toJson writes all seven keys in a fixed
 * order.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TripRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TripRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("resultsLimit", "resultsOffset",
      "plateNumber", "exitDateFrom", "exitDateTo", "token", "userUuid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "resultsLimit")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "plateNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "token")

  /**
   * The reflective constructor is cached here; volatile makes a reference stored by one thread
   * visible to others, and concurrent first calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<TripRequest>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TripRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): TripRequest {
    // It starts at 0 rather than null, but when the key is absent bit 0 stays set and the
    // constructor uses the class default instead of this value.
    var resultsLimit: Int? = 0
    var resultsOffset: Int? = null
    var plateNumber: String? = null
    var exitDateFrom: String? = null
    var exitDateTo: String? = null
    var token: String? = null
    var userUuid: String? = null
    var userUuid_set = false
    // A cleared bit marks a constructor parameter with a default value that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resultsLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultsLimit",
              "resultsLimit", reader)
          // Bit 0 is resultsLimit; plateNumber, exitDateFrom and exitDateTo clear bits 2, 3 and 4,
          // and bit 1 belongs to resultsOffset, which is required and never clears.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> resultsOffset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultsOffset",
            "resultsOffset", reader)
        2 -> {
          plateNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          exitDateFrom = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          exitDateTo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        // The flag tells an explicit JSON null apart from an absent key, so only a key that is
        // present overwrites userUuid.
        6 -> { userUuid = nullableStringAdapter.fromJson(reader)
            userUuid_set = true
        }
        -1 -> { reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: TripRequest
    // 0xffffffe2 is the mask with exactly bits 0, 2, 3 and 4 cleared, meaning all four defaulted
    // parameters were read and no defaults are needed.
    if (mask0 == 0xffffffe2.toInt()) {
      result = TripRequest(
          resultsLimit = resultsLimit as Int,
          resultsOffset = resultsOffset ?: throw Util.missingProperty("resultsOffset",
              "resultsOffset", reader),
          plateNumber = plateNumber,
          exitDateFrom = exitDateFrom,
          exitDateTo = exitDateTo
      )
    } else {
      // Some defaults are needed, so the synthetic defaults constructor is used
      val localConstructor: Constructor<TripRequest> = this.constructorRef
          ?: TripRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults. For example,
      // reading only plateNumber leaves bits 0, 3 and 4 set, so resultsLimit and both dates take
      // defaults; the trailing null fills the marker parameter.
      result = localConstructor.newInstance(
          resultsLimit,
          resultsOffset ?: throw Util.missingProperty("resultsOffset", "resultsOffset", reader),
          plateNumber,
          exitDateFrom,
          exitDateTo,
          mask0,
          null
      )
    }
    return result.apply {
      // A missing token leaves the value the constructor set.
      this.token = token ?: this.token
      if (userUuid_set) {
        this.userUuid = userUuid
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: TripRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resultsLimit")
    intAdapter.toJson(writer, value_.resultsLimit)
    writer.name("resultsOffset")
    intAdapter.toJson(writer, value_.resultsOffset)
    writer.name("plateNumber")
    nullableStringAdapter.toJson(writer, value_.plateNumber)
    writer.name("exitDateFrom")
    nullableStringAdapter.toJson(writer, value_.exitDateFrom)
    writer.name("exitDateTo")
    nullableStringAdapter.toJson(writer, value_.exitDateTo)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("userUuid")
    nullableStringAdapter.toJson(writer, value_.userUuid)
    writer.endObject()
  }
}
