/*
 * Converts TokenBodyRequest to and from a JSON object with the single key token. fromJson records
 * in mask0 whether the key appeared. An absent key leaves token at its default, while a present
 * key sets token as read, even to null. toJson always writes the token key.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class TokenBodyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenBodyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "token")

  @Volatile
  private var constructorRef: Constructor<TokenBodyRequest>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TokenBodyRequest").append(')') }

  override fun fromJson(reader: JsonReader): TokenBodyRequest {
    reader.beginObject()
    var token: String? = null
    // All bits start set, and clearing bit 0 marks token as read. For example, {} leaves -1 and
    // takes the defaults constructor, giving token "". {"token":null} gives -2 (0xfffffffe) and
    // the primary constructor, with token null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: call the primary constructor; otherwise use the defaults constructor.
    return if (mask0 == 0xfffffffe.toInt()) {
      TokenBodyRequest(
          token = token
      )
    } else {
      // The constructor taking the value, the bit mask and a marker is found by reflection once
      // and cached in the volatile constructorRef. Threads racing on the first lookup each store
      // the same constructor.
      val localConstructor: Constructor<TokenBodyRequest> = this.constructorRef ?:
          TokenBodyRequest::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          token,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TokenBodyRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
