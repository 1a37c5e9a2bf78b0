/*
 * Groups a customer's loans by type: loanByTypes is required, productType may be null.
 */
package com.melsavia.bankpocztowy.data.loan.network

import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiLoanCustomerAggregation(
    val loanByTypes: List<MoshiLoanTypeAggregation>,
    val productType: ProductType?
)
