/*
 * Converts deposit product data into the mutable network DepositProduct, filling it through
 * setters inside apply. Enums are carried across by constant name, and nested lists go through the
 * top-level helpers below, with amounts converted by toPojoAmount. Each helper maps a null list to
 * null and otherwise keeps element order, one output object per input element.
 */
package deposit

import app.amount.toPojoAmount
import bank.BankNrbData
import bank.InterestProgressiveData
import com.melsavia.bankpocztowy.domain.savings.common.InterestThresholdData
import com.melsavia.bankpocztowy.network.pojo.BankData
import com.melsavia.bankpocztowy.network.pojo.BankNrb
import com.melsavia.bankpocztowy.network.pojo.DepositProduct
import com.melsavia.bankpocztowy.network.pojo.InterestProgressive
import com.melsavia.bankpocztowy.network.pojo.InterestThreshold
import com.melsavia.bankpocztowy.network.pojo.Product
import deposit2.DepositProductData

fun toDepositProduct(data: DepositProductData) =
    DepositProduct().apply {
        currencyCode = data.currencyCode
        name = data.name
        productId = data.productId
        // valueOf matches by constant name and throws IllegalArgumentException when the target
        // enum has no constant of that name. Role and status skip the lookup and stay null when
        // absent.
        productType = Product.ProductType.valueOf(data.productType.name)
        role = data.role?.let { Product.Role.valueOf(it.name) }
        status = data.status?.let { Product.Status.valueOf(it.name) }
        // A null list stays null; otherwise the mapped list is copied into an ArrayList for the
        // field.
        amountThresholdInterests = toInterestThresholds(data.amountThresholdInterests)?.let { ArrayList(it) }
        capitalizationType = DepositProduct.CapitalisationType.valueOf(data.capitalizationType.name)
        debitedAccounts = toBankNrbs(data.debitedAccounts)?.let { ArrayList(it) }
        depositPeriodType = DepositProduct.DepositPeriodType.valueOf(data.depositPeriodType.name)
        interestRate = data.interestRate
        minInvestmentAmount = data.minInvestmentAmount
        productCode = data.productCode
        productVariant = data.productVariant
        progressiveInterests = toInterestProgressives(data.progressiveInterests)?.let { ArrayList(it) }
        // renewalTypes is mapped without a null check, so the field is always set, to an empty
        // ArrayList when there are no renewal types.
        renewalTypes = ArrayList(data.renewalTypes.map { DepositProduct.RenewalType.valueOf(it.name) })
        timeInterval = data.timeInterval
    }

fun toInterestThresholds(list: List<InterestThresholdData>?): List<InterestThreshold>? =
    list?.map {
        InterestThreshold().apply {
            // A missing current flag is treated as not current, here and in
            // toInterestProgressives.
            isCurrent = it.current ?: false
            interest = it.interest
            amountFrom = it.amountFrom?.let { toPojoAmount(it) }
            amountTo = it.amountTo?.let { toPojoAmount(it) }
        }
    }

fun toBankNrbs(list: List<BankNrbData>?): List<BankNrb>? =
    list?.map {
        BankNrb().apply {
            closeable = it.closeable
            // Only bankName is carried into BankData, and a null bankData stays null.
            bankData = it.bankData?.let {
                BankData().apply {
                    bankName = it.bankName
                }
            }
            funds = it.funds?.let { toPojoAmount(it) }
            nrb = it.nrb
            nrbName = it.nrbName
            productId = it.productId
        }
    }

fun toInterestProgressives(list: List<InterestProgressiveData>?): List<InterestProgressive>? =
    list?.map {
        InterestProgressive().apply {
            isCurrent = it.current ?: false
            interest = it.interest
            periodTo = it.periodTo
        }
    }
