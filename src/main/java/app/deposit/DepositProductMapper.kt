package app.deposit

import bank.InterestProgressiveData
import com.melsavia.bankpocztowy.data.savings.deposit.MoshiDepositProductData
import com.melsavia.bankpocztowy.data.savings.deposit.MoshiGetDepositProductResponse
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import deposit2.DepositProductData
import deposit2.Singletons

class DepositProductMapper {

    fun toProductList(response: MoshiGetDepositProductResponse): List<Singletons> {
        // A deposit whose type is neither RETAIL nor MICRO matches neither filter and is left out
        // of the result.
        val retailDeposits = response.deposits.filter { it.productType == ProductType.RETAIL }
        val microDeposits = response.deposits.filter { it.productType == ProductType.MICRO }

        val array = arrayListOf<Singletons>()

        // Each non-empty group is preceded by its own header; a list header tops a non-empty list.
        if (retailDeposits.isNotEmpty()) {
            array.add(Singletons.RetailHeader)
            array.addAll(retailDeposits.map { it.toDomainProduct() })
        }

        if (microDeposits.isNotEmpty()) {
            array.add(Singletons.MicroHeader)
            array.addAll(microDeposits.map { it.toDomainProduct() })
        }

        if (array.isNotEmpty()) {
            // Inserted at index 0 after both groups are added. Example: one retail and two micro
            // deposits give ListHeader, RetailHeader, one retail item, MicroHeader, two micro
            // items; no matching deposits give an empty list.
            array.add(0, Singletons.ListHeader)
        }

        return array
    }

    private fun MoshiDepositProductData.toDomainProduct(): DepositProductData {
        // Arguments are passed by position, so their order must match the DepositProductData
        // constructor; swapping two fields of the same type would still compile.
        return DepositProductData(
            currencyCode,
            name,
            productId,
            productType,
            role,
            status,
            amountThresholdInterests?.map { toThresholdData(it) },
            capitalizationType,
            debitedAccounts?.map { toBankNrbData(it) },
            depositPeriodType,
            interestRate,
            minInvestmentAmount,
            productCode,
            productVariant,
            progressiveInterests?.map {
                // Progressive interest entries are rebuilt inline from current, interest and
                // periodTo, with no separate helper.
                InterestProgressiveData(
                    current = it.current,
                    interest = it.interest,
                    periodTo = it.periodTo
                )
            },
            renewalTypes,
            timeInterval,
            message,
            link
        )
    }
}
