/*
 * Lists the seven dashboard product kinds, each pairing a title string and an icon resource with
 * two display flags and a sort position. The order values run 1 to 7 in declaration order, so
 * sorting by order gives the same sequence as declaration order for as long as the two stay
 * aligned.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.domain.data.products

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import pl.envelobank.aplikacja.R

enum class ProductsType(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val isNeedMoreToPayVisible: Boolean,
    val showSeeInsteadOfAdd: Boolean,
    val order: Int,
) {
    Accounts(
        title = R.string.dashboard_products_accounts,
        icon = R.drawable.ic_products_accounts,
        isNeedMoreToPayVisible = false,
        showSeeInsteadOfAdd = false,
        order = 1,
    ),
    SavingsAccounts(
        title = R.string.dashboard_products_saving_accounts,
        icon = R.drawable.ic_products_savings_accounts,
        isNeedMoreToPayVisible = false,
        showSeeInsteadOfAdd = false,
        order = 2,
    ),
    Deposits(
        title = R.string.dashboard_products_deposits,
        icon = R.drawable.ic_products_deposits,
        isNeedMoreToPayVisible = false,
        showSeeInsteadOfAdd = false,
        order = 3,
    ),
    DebitCards(
        title = R.string.dashboard_products_debit_cards,
        icon = R.drawable.ic_products_debit_card,
        isNeedMoreToPayVisible = false,
        showSeeInsteadOfAdd = true,
        order = 4,
    ),
    CreditCards(
        title = R.string.dashboard_products_credit_cards,
        icon = R.drawable.ic_products_credit_card,
        isNeedMoreToPayVisible = true,
        showSeeInsteadOfAdd = true,
        order = 5,
    ),
    Loans(
        title = R.string.dashboard_products_loans,
        icon = R.drawable.ic_products_cash_loans,
        isNeedMoreToPayVisible = true,
        showSeeInsteadOfAdd = false,
        order = 6,
    ),
    Mortgage(
        title = R.string.dashboard_products_mortgage,
        icon = R.drawable.ic_products_mortgage,
        isNeedMoreToPayVisible = true,
        showSeeInsteadOfAdd = false,
        order = 7,
    ),
}
