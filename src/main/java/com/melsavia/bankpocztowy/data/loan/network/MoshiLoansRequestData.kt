/*
 * Request body for loan queries; both filters default to null, and Moshi's default writer leaves
 * null properties out of the JSON.
 */
package com.melsavia.bankpocztowy.data.loan.network

import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiLoansRequestData(
  val loanIds: Collection<String>? = null,
  val statusFilter: Set<ProductStatus>? = null
)
