/*
 * Converts between JSON objects and InitialDataBodyRequest, whose single property is read from and
 * written to the "source" key. While reading, a bitmask records whether source appeared. If it did
 * not, the object is built through a constructor found by reflection, which lets the class supply
 * its own value for source. That constructor is kept in a field for later reads.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InitialDataBodyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<InitialDataBodyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "source")

  @Volatile
  private var constructorRef: Constructor<InitialDataBodyRequest>? = null

  override fun fromJson(reader: JsonReader): InitialDataBodyRequest {
    var source: String? = null
    // Bit 0 set means source has not been read yet. The value -1 has every bit set; clearing bit 0
    // leaves 0xfffffffe, which is -2, the value tested after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          source = stringAdapter.fromJson(reader)
          if (source == null) {
            throw Util.unexpectedNull("source", "source", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals -2 only when source was read, so the plain constructor always gets a
    // non-null value. Otherwise bit 0 is still set, and the mask is passed on so the class uses
    // its default for source.
    if (mask0 == 0xfffffffe.toInt()) {
      return InitialDataBodyRequest(source!!)
    } else {
      // The volatile field is read once into a local. Two threads may both look up the
      // constructor; each then stores an equivalent reference.
      val localConstructorRef = constructorRef
      val constructor: Constructor<InitialDataBodyRequest> = if (localConstructorRef == null) {
        val newConstructor =
            InitialDataBodyRequest::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = newConstructor
        newConstructor
      } else {
        localConstructorRef
      }
      return constructor.newInstance(source, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: InitialDataBodyRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InitialDataBodyRequest)"
}
