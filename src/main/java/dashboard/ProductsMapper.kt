/*
 * Builds the dashboard's list of product groups from the products response and a dictionary of
 * display values. Each savings and liability group is turned into a ProductsType and paired with
 * the dictionary value for that type, a members flag and a subtotal formatted with its currency.
 * The result lists savings first, then liabilities, then one fixed DebitCards entry.
 */
package dashboard

import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products.MoshiLiabilityName
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products.MoshiProductsResponseData
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products.SavingsName
import com.melsavia.bankpocztowy.ui.fragment.dashboard.domain.data.products.DashboardProductData
import com.melsavia.bankpocztowy.ui.fragment.dashboard.domain.data.products.ProductsType
import com.melsavia.bankpocztowy.utils.Formatter

internal class ProductsMapper {

    /**
     * This when is exhaustive over the enum, so a new MoshiLiabilityName constant stops this
     * compiling until it is mapped; the same holds for SavingsName below.
     */
    private fun toLiabilityProductsType(name: MoshiLiabilityName): ProductsType =
        when (name) {
            MoshiLiabilityName.MORTGAGE -> ProductsType.Mortgage
            MoshiLiabilityName.CREDIT_CARD -> ProductsType.CreditCards
            MoshiLiabilityName.CASH_LOAN -> ProductsType.Loans
        }

    private fun toSavingsProductsType(name: SavingsName): ProductsType =
        when(name) {
            SavingsName.ACCOUNT -> ProductsType.Accounts
            SavingsName.DEPOSIT -> ProductsType.Deposits
            SavingsName.SAVING_ACCOUNT -> ProductsType.SavingsAccounts
        }

    /**
     * Map.getValue throws NoSuchElementException when the key is absent, so the dictionary must
     * hold the key for every type the response contains that has one. Types with no key get null.
     */
    private fun dictionaryValue(type: ProductsType, map: Map<String, DictElement>): String? =
        when (type) {
            ProductsType.Accounts -> map.getValue(FERRYT_ACCOUNTS).value
            ProductsType.SavingsAccounts, ProductsType.Deposits, ProductsType.DebitCards -> null
            ProductsType.CreditCards -> map.getValue(DIGITAL_MARKET_CREDIT_CARDS).value
            ProductsType.Loans -> map.getValue(DIGITAL_MARKET_CASH_LOANS).value
            ProductsType.Mortgage -> map.getValue(DIGITAL_MARKET_MORTGAGES).value
        }

    fun toProductGroups(
        data: MoshiProductsResponseData,
        dictionary: Map<String, DictElement>
    ): List<DashboardProductData> {
        val savings = data.savingsGroups.map {
            val name = toSavingsProductsType(it.name)
            DashboardProductData(
                name,
                dictionaryValue(name, dictionary),
                it.numberOfMembers != 0,
                Formatter.formatAmountWithCurrency(it.subtotal.toAmount(), Formatter.WithCurrency.YES)
            )
        }
        val liabilities = data.liabilitiesGroups.map {
            val name = toLiabilityProductsType(it.name)
            DashboardProductData(
                name,
                dictionaryValue(name, dictionary),
                (it.numberOfMembers != 0) && name != ProductsType.CreditCards,
                Formatter.formatAmountWithCurrency(it.subtotal.toAmount(), Formatter.WithCurrency.YES),
                ModuleAccess.isDisabled(Module.LOANS)
            )
        }
        // The DebitCards entry is appended on every call, whatever the response holds, with no
        // dictionary value, a false flag and an empty amount string.
        return savings + liabilities + listOf(DashboardProductData(ProductsType.DebitCards, null, false, ""))
    }

    companion object {
        private const val FERRYT_ACCOUNTS = "FERRYT_ACCOUNTS"
        private const val DIGITAL_MARKET_CREDIT_CARDS = "DIGITAL_MARKET_CREDIT_CARDS"
        private const val DIGITAL_MARKET_CASH_LOANS = "DIGITAL_MARKET_CASH_LOANS"
        private const val DIGITAL_MARKET_MORTGAGES = "DIGITAL_MARKET_MORTGAGES"
    }
}
