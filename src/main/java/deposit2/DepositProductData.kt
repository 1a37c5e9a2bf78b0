/*
 * Holds one deposit product offer as an immutable value: its identity and type, client role and
 * status, interest terms, capitalisation, deposit period, minimum amount, renewal options and an
 * optional message and link.
 */
package deposit2

import bank.BankNrbData
import bank.InterestProgressiveData
import com.melsavia.bankpocztowy.domain.cards.data.ClientRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.domain.savings.common.CapitalisationType
import com.melsavia.bankpocztowy.domain.savings.common.DepositPeriodType
import com.melsavia.bankpocztowy.domain.savings.common.InterestThresholdData
import com.melsavia.bankpocztowy.domain.savings.common.RenewalType
import java.math.BigDecimal

/**
 * Interest rate and minimum amount use BigDecimal for exact decimals. Role, status, the threshold,
 * debited-account and progressive lists, message and link are nullable, so readers must handle
 * null, while renewalTypes is non-null but may be empty.
 */
data class DepositProductData(
    val currencyCode: String,
    val name: String,
    val productId: String,
    val productType: ProductType,
    val role: ClientRole?,
    val status: ProductStatus?,
    val amountThresholdInterests: List<InterestThresholdData>?,
    val capitalizationType: CapitalisationType,
    val debitedAccounts: List<BankNrbData>?,
    val depositPeriodType: DepositPeriodType,
    val interestRate: BigDecimal,
    val minInvestmentAmount: BigDecimal,
    val productCode: String,
    val productVariant: String,
    val progressiveInterests: List<InterestProgressiveData>?,
    val renewalTypes: List<RenewalType>,
    val timeInterval: Int,
    val message: String?,
    val link: String?
) : Singletons
