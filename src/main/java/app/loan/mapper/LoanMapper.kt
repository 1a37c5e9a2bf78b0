/*
 * Converts network loan responses into domain Loan objects field by field. toLoans maps each entry
 * and returns an empty list when the loans list is null. toLoan copies plain fields unchanged and
 * converts nested amounts, details and operations only when they are present, so a missing nested
 * value stays null in the Loan.
 */
package app.loan.mapper

import amount.toDomain
import app.history.mapper.toOperationData
import com.melsavia.bankpocztowy.data.loan.network.MoshiLoan
import com.melsavia.bankpocztowy.data.loan.network.MoshiLoansResponseData
import com.melsavia.bankpocztowy.domain.loan.data.Loan
import product2.ProductDetailsMapper

fun MoshiLoansResponseData.toLoans() = loans?.map { loan -> loan.toLoan() } ?: emptyList()

fun MoshiLoan.toLoan() = Loan(
    currencyCode = currencyCode,
    name = name,
    productId = productId,
    productType = productType,
    role = role,
    status = status,
    amount = amount?.toDomain(),
    arrears = arrears?.toDomain(),
    capitalLeft = capitalLeft?.toDomain(),
    closeDate = closeDate,
    details = details?.let(ProductDetailsMapper::toDomainDetails),
    latestOperations = latestOperations?.map { operation -> operation.toOperationData() },
    loanType = loanType,
    nextInstallment = nextInstallment?.toDomain(),
    nextInstallmentDate = nextInstallmentDate,
    nrb = nrb,
    repaid = repaid?.toDomain(),
    agreementNo = agreementNo,
    installmentArrears = installmentArrears?.toDomain(),
    offerId = offerId,
    features = features
)
