/*
 * Reads and writes ProfileResponse as JSON for Moshi, handing each field to an adapter taken from
 * the Moshi instance when this adapter is built. Reading walks the object key by key and builds
 * the response after endObject. Writing always emits both keys in the same order.
 */
package com.melsavia.bankpocztowy.preLogin.login

import com.melsavia.bankpocztowy.model.profile.CompanyProfile
import com.melsavia.bankpocztowy.model.profile.CustomerProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileResponse>() {
    /**
     * The position of each name here is what selectName returns below: 0 for customerProfile and 1
     * for companyProfiles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customerProfile", "companyProfiles")

    private val customerProfileAdapter: JsonAdapter<CustomerProfile?> =
            moshi.adapter(CustomerProfile::class.java, emptySet(), "customerProfile")

    private val companyProfilesAdapter: JsonAdapter<List<CompanyProfile>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CompanyProfile::class.java), emptySet(), "companyProfiles")

    override fun fromJson(reader: JsonReader): ProfileResponse {
        var customerProfile: CustomerProfile? = null
        var companyProfiles: List<CompanyProfile>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)){
                0 -> customerProfile = customerProfileAdapter.fromJson(reader)
                // A key that appears twice overwrites the earlier value, and a key that never
                // appears leaves its field null.
                1 -> companyProfiles = companyProfilesAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileResponse(customerProfile, companyProfiles)
    }

    override fun toJson(writer: JsonWriter, value: ProfileResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value_ = value
        writer.beginObject()
        writer.name("customerProfile")
        customerProfileAdapter.toJson(writer, value_.customerProfile)
        writer.name("companyProfiles")
        companyProfilesAdapter.toJson(writer, value_.companyProfiles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ProfileResponse"})"
}
