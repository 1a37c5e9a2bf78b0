/*
 * Holds a customer's name, contact details and two postal addresses for JSON exchange. Every field
 * is nullable, so an empty object yields a profile whose fields are all null.
 */
package com.melsavia.bankpocztowy.model.profile

import com.melsavia.bankpocztowy.model.PostalAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerProfile(
  @param:Json(name = "correspondenceAddress") val correspondenceAddress: PostalAddress?,
  @param:Json(name = "email") val email: String?,
  @param:Json(name = "name") val name: String?,
  @param:Json(name = "phoneNumber") val phoneNumber: String?,
  @param:Json(name = "postalAddress") val postalAddress: PostalAddress?
)
