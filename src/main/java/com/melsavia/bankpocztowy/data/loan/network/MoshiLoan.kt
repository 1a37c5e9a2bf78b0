/*
 * Holds one loan as read from JSON, with property names matching the JSON keys one to one so that
 * MoshiLoanJsonAdapter can fill it by name. Only name, productId and nrb are non-null, so a
 * payload lacking any of them cannot become an instance. Every other field may be absent and then
 * stays null.
 */
package com.melsavia.bankpocztowy.data.loan.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.history.network.MoshiOperationData
import com.melsavia.bankpocztowy.data.product.network.MoshiProductDetails
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Asks Moshi for a generated adapter, and MoshiLoanJsonAdapter is that adapter.
 */
@JsonClass(generateAdapter = true)
data class MoshiLoan(
    val currencyCode: String?,
    val name: String,
    val productId: String,
    val productType: ProductType?,
    val role: ProductRole?,
    val status: ProductStatus?,
    val amount: MoshiAmount?,
    val arrears: MoshiAmount?,
    val capitalLeft: MoshiAmount?,
    val closeDate: Date?,
    val details: MoshiProductDetails?,
    val latestOperations: List<MoshiOperationData>?,
    val loanType: String?,
    val nextInstallment: MoshiAmount?,
    val nextInstallmentDate: Date?,
    val nrb: String,
    val repaid: MoshiAmount?,
    val agreementNo: String?,
    val installmentArrears: MoshiAmount?,
    val offerId: String?,
    val features: List<AttributeFeature>?
)
