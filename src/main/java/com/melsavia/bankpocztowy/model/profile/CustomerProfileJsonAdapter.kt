/*
 * Converts CustomerProfile to and from a JSON object for Moshi. fromJson reads keys in any order,
 * decodes each known key with the delegate adapter for its type, and skips the rest, then builds
 * the profile. toJson writes the five keys in a fixed order. No field is required, so a missing
 * key never makes reading fail.
 */
package com.melsavia.bankpocztowy.model.profile

import com.melsavia.bankpocztowy.model.PostalAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerProfile>() {
  /**
   * The position of a key in this list is the index selectName returns, and the when branches
   * below match on it; for example, "postalAddress" is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("correspondenceAddress",
      "email", "name", "phoneNumber", "postalAddress")

  /**
   * One delegate serves both correspondenceAddress and postalAddress.
   */
  private val nullablePostalAddressAdapter: JsonAdapter<PostalAddress?> =
      moshi.adapter(PostalAddress::class.java, emptySet(), "correspondenceAddress")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  override fun fromJson(reader: JsonReader): CustomerProfile {
    var correspondenceAddress: PostalAddress? = null
    var email: String? = null
    var name: String? = null
    var phoneNumber: String? = null
    var postalAddress: PostalAddress? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an unlisted key gives -1.
      when (reader.selectName(options)) {
        0 -> {
          correspondenceAddress = nullablePostalAddressAdapter.fromJson(reader)
        }
        1 -> {
          email = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          postalAddress = nullablePostalAddressAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys never seen stay null, so {} decodes to a profile whose five fields are all null.
    return CustomerProfile(
        correspondenceAddress = correspondenceAddress,
        email = email,
        name = name,
        phoneNumber = phoneNumber,
        postalAddress = postalAddress
    )
  }

  override fun toJson(writer: JsonWriter, value: CustomerProfile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is named even when its value is null; the writer and the delegate decide how that
    // null is emitted.
    writer.beginObject()
    writer.name("correspondenceAddress")
    nullablePostalAddressAdapter.toJson(writer, value.correspondenceAddress)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.name("postalAddress")
    nullablePostalAddressAdapter.toJson(writer, value.postalAddress)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"CustomerProfile"})"
}
