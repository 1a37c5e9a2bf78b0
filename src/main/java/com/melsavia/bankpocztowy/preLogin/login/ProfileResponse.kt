/*
 * Holds a customer profile and a company profile list read from JSON; either stays null when
 * absent.
 */
package com.melsavia.bankpocztowy.preLogin.login

import com.melsavia.bankpocztowy.model.profile.CompanyProfile
import com.melsavia.bankpocztowy.model.profile.CustomerProfile
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileResponse(
        val customerProfile: CustomerProfile?,
        val companyProfiles: List<CompanyProfile>?
)
