/*
 * Converts MoshiBlikTicketData to and from a JSON object for Moshi. The constructor looks up one
 * property adapter per field from the given Moshi, so fromJson and toJson only delegate to them.
 * fromJson reads keys in any order into local nullables and requires all three before it builds
 * the object. toJson writes the three keys in a fixed order. An instance keeps no per-call state,
 * so the same adapter can serve repeated reads and writes.
 */
package com.melsavia.bankpocztowy.data.blik.ticket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.util.Date

internal class MoshiBlikTicketDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiBlikTicketData>() {

  /**
   * The index order here must match the when branches in fromJson: selectName returns 0, 1 or 2
   * for these names and -1 for any other name.
   */
  private val options: Options = Options.of("authorizeCode", "expirationTime", "generationTime")

  private val authorizeCodeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "authorizeCode")

  private val expirationTimeAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "expirationTime")

  /**
   * This lookup runs when the adapter is built, so the Moshi instance must be able to supply a
   * Date adapter, or construction fails before any parsing happens.
   */
  private val generationTimeAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java,
      emptySet(), "generationTime")

  override fun fromJson(reader: JsonReader): MoshiBlikTicketData {
    var authorizeCode: String? = null
    var expirationTime: Long? = null
    var generationTime: Date? = null
    reader.beginObject()
    // A repeated key is read again and the last value wins; for example, two authorizeCode entries
    // leave the second one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          authorizeCode = authorizeCodeAdapter.fromJson(reader)
          if (authorizeCode == null) {
            throw unexpectedNull("authorizeCode", "authorizeCode", reader)
          }
        }
        1 -> {
          expirationTime = expirationTimeAdapter.fromJson(reader)
          if (expirationTime == null) {
            throw unexpectedNull("expirationTime", "expirationTime", reader)
          }
        }
        2 -> {
          generationTime = generationTimeAdapter.fromJson(reader)
          if (generationTime == null) {
            throw unexpectedNull("generationTime", "generationTime", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after the whole object is consumed, so a key that never appeared fails here
    // with its name. An explicit JSON null has already failed inside the loop.
    if (authorizeCode == null) {
      throw missingProperty("authorizeCode", "authorizeCode", reader)
    }
    if (expirationTime == null) {
      throw missingProperty("expirationTime", "expirationTime", reader)
    }
    if (generationTime == null) {
      throw missingProperty("generationTime", "generationTime", reader)
    }
    return MoshiBlikTicketData(
        authorizeCode = authorizeCode,
        expirationTime = expirationTime,
        generationTime = generationTime
    )
  }

  /**
   * Writes all three keys on every call, in the order authorizeCode, expirationTime,
   * generationTime, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value: MoshiBlikTicketData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authorizeCode")
    authorizeCodeAdapter.toJson(writer, value.authorizeCode)
    writer.name("expirationTime")
    expirationTimeAdapter.toJson(writer, value.expirationTime)
    writer.name("generationTime")
    generationTimeAdapter.toJson(writer, value.generationTime)
    writer.endObject()
  }

  /**
   * Capacity 41 is the exact length of the result: 21 characters of prefix, 19 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MoshiBlikTicketData").append(')')
    }
}
