/*
 * Holds a company's contact details, two postal addresses and identifiers for JSON exchange. Each
 * constructor parameter is bound to the JSON key of the same name.
 */
package com.melsavia.bankpocztowy.model.profile

import com.melsavia.bankpocztowy.model.PostalAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * companyId is the only non-null property, so JSON that omits it or sets it to null cannot be
 * decoded into this class.
 */
@JsonClass(generateAdapter = true)
data class CompanyProfile(
  @param:Json(name = "correspondenceAddress") val correspondenceAddress: PostalAddress?,
  @param:Json(name = "email") val email: String?,
  @param:Json(name = "name") val name: String?,
  @param:Json(name = "phoneNumber") val phoneNumber: String?,
  @param:Json(name = "postalAddress") val postalAddress: PostalAddress?,
  @param:Json(name = "companyId") val companyId: String,
  @param:Json(name = "mobilePhoneNumber") val mobilePhoneNumber: String?,
  @param:Json(name = "nip") val nip: String?,
  @param:Json(name = "regon") val regon: String?
)
