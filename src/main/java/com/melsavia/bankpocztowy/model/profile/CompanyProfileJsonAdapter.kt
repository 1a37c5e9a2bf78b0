/*
 * Converts CompanyProfile to and from a JSON object for Moshi. fromJson walks the object's keys,
 * matches each one against options, and decodes its value with the delegate adapter for that
 * field's type. It builds the profile only once the object closes. toJson writes the nine keys in
 * a fixed order. The three delegate adapters are looked up from the Moshi instance once, at
 * construction, and are reused for every call.
 */
package com.melsavia.bankpocztowy.model.profile

import com.melsavia.bankpocztowy.model.PostalAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CompanyProfile>() {
  /**
   * The position of a key in this list is the index selectName returns, so the list must stay in
   * step with the branches of the when in fromJson; for example, "companyId" is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("correspondenceAddress",
      "email", "name", "phoneNumber", "postalAddress", "companyId", "mobilePhoneNumber", "nip",
      "regon")

  private val nullablePostalAddressAdapter: JsonAdapter<PostalAddress?> =
      moshi.adapter(PostalAddress::class.java, emptySet(), "correspondenceAddress")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  /**
   * This is kept apart from nullableStringAdapter because companyId is declared non-null; a null
   * result is still checked where it is read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "companyId")

  override fun fromJson(reader: JsonReader): CompanyProfile {
    var correspondenceAddress: PostalAddress? = null
    var email: String? = null
    var name: String? = null
    var phoneNumber: String? = null
    var postalAddress: PostalAddress? = null
    // This is nullable only while reading, so that an absent key can be detected before the
    // constructor call.
    var companyId: String? = null
    var mobilePhoneNumber: String? = null
    var nip: String? = null
    var regon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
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
        5 -> {
          // An explicit JSON null for companyId fails here, at the reader's current path, instead
          // of being stored.
          companyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
              "companyId", reader)
        }
        6 -> {
          mobilePhoneNumber = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          nip = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          regon = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys never seen stay null; companyId is the only one whose absence makes the read fail,
    // through missingProperty.
    return CompanyProfile(
        correspondenceAddress = correspondenceAddress,
        email = email,
        name = name,
        phoneNumber = phoneNumber,
        postalAddress = postalAddress,
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        mobilePhoneNumber = mobilePhoneNumber,
        nip = nip,
        regon = regon
    )
  }

  override fun toJson(writer: JsonWriter, value: CompanyProfile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, although fromJson accepts them in any order.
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
    writer.name("companyId")
    stringAdapter.toJson(writer, value.companyId)
    writer.name("mobilePhoneNumber")
    nullableStringAdapter.toJson(writer, value.mobilePhoneNumber)
    writer.name("nip")
    nullableStringAdapter.toJson(writer, value.nip)
    writer.name("regon")
    nullableStringAdapter.toJson(writer, value.regon)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"CompanyProfile"})"
}
