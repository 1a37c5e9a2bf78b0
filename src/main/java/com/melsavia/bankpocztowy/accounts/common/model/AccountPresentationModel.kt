/*
 * Wraps an AccountData in one of four display variants that supply the label, status, button and
 * menu resources a screen needs for that kind of account. Shared helpers answer feature and status
 * questions from the account. The savings texts come lazily from the first load rule in savingData
 * that matches the transfer or card group. Only the two savings variants can carry savingData and
 * savingFeatures; the regular and history variants keep the base nulls, so their savings texts are
 * null and hasSavingFeature is false.
 */
package com.melsavia.bankpocztowy.accounts.common.model

import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import app.savings2.SavingData
import bank.LoadRule
import com.melsavia.bankpocztowy.common.data.StringResWithArgs
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountState
import com.melsavia.bankpocztowy.domain.amount.formatAmountText
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.melsavia.bankpocztowy.utils.Formatter
import pl.envelobank.aplikacja.R

sealed class AccountPresentationModel(val account: AccountData) {
    open val savingData: SavingData?
        get() = null
    abstract val fundsInfoText: Int
    open val statusColor: Int?
        get() = null
    open val statusIcon: Int?
        get() = null
    open val statusText: Int?
        get() = null
    open val savingFeatures: List<AttributeFeature>?
        get() = null
    @get:MenuRes
    abstract val listMenuResId: Int
    @get:MenuRes
    abstract val detailsMenuResId: Int
    @get:StringRes
    abstract val actionButtonTextResId: Int

    /**
     * Accounts queued for activation or of UNKNOWN status count as not active; any other status
     * counts as active.
     */
    fun isAccountNotActive(): Boolean {
        return account.status in arrayOf(ProductStatus.ACTIVATE_QUEUE, ProductStatus.UNKNOWN)
    }

    /**
     * A null feature list counts as having no features, so this returns false instead of failing.
     */
    fun hasFeature(feature: AttributeFeature): Boolean {
        return account.features?.contains(feature) ?: false
    }

    /**
     * With a non-null list and no arguments this returns true, because containsAll of an empty
     * list holds; with a null list it returns false for any arguments.
     */
    fun hasAllFeatures(vararg features: AttributeFeature): Boolean {
        return account.features?.containsAll(features.asList()) ?: false
    }

    fun hasSavingFeature(feature: AttributeFeature): Boolean {
        return savingFeatures?.contains(feature) ?: false
    }

    /**
     * Computed once on first read and cached for this instance; null when there is no TRANSFER
     * rule, the rule kind has no text here, or a round or amount rule has no value.
     */
    val savingsTransferText: StringResWithArgs? by lazy {
        val rule = savingForGroup(Group.TRANSFER)

        when (rule) {
            is LoadRule.RoundRule -> {
                val (roundValue, ruleName) = rule.value ?: return@lazy null
                StringResWithArgs(R.string.round_transfer_text, listOf(Formatter.formatRoundedAmount(roundValue), ruleName))
            }
            is LoadRule.PercentRule -> {
                // The percent text takes only the formatted value, with no rule name argument.
                StringResWithArgs(R.string.percent_transfer_text, listOf(Formatter.formatRoundedAmount(rule.value)))
            }
            is LoadRule.AmountRule -> {
                val (constantValue, ruleName) = rule.value ?: return@lazy null
                // Unlike the round and percent branches, the constant is printed with
                // toPlainString rather than passed through Formatter.formatRoundedAmount.
                StringResWithArgs(R.string.transfer_constant_value_text, listOf(constantValue.toPlainString(), ruleName))
            }
            else -> null
        }
    }

    /**
     * There is no AmountRule branch, so a constant-amount card rule gives null text.
     */
    val savingsCardText: StringResWithArgs? by lazy {
        val rule = savingForGroup(Group.CARD)
        when (rule) {
            is LoadRule.RoundRule -> {
                val (roundValue, ruleName) = rule.value ?: return@lazy null
                StringResWithArgs(R.string.round_card_text, listOf(Formatter.formatRoundedAmount(roundValue), ruleName))
            }
            is LoadRule.PercentRule -> {
                StringResWithArgs(R.string.percent_card_text, listOf(Formatter.formatRoundedAmount(rule.value)))
            }
            else -> null
        }
    }

    /**
     * Only a percent rule yields a cap here; a missing limit or any other rule kind gives null.
     */
    val maxLoadAmountForTransferText : String? by lazy {
        val rule = savingForGroup(Group.TRANSFER)

        when (rule) {
            is LoadRule.PercentRule -> {
                val limit = rule.limit
                limit?.formatAmountText()
            }
            else -> null
        }
    }

    /**
     * Same as the transfer cap, but read from the CARD rule.
     */
    val maxLoadAmountForCardText : String? by lazy {
        val rule = savingForGroup(Group.CARD)

        when (rule) {
            is LoadRule.PercentRule -> {
                val limit = rule.limit
                limit?.formatAmountText()
            }
            else -> null
        }
    }

    /**
     * When several loads share a group, only the first in list order is used.
     */
    private fun savingForGroup(group: Group): LoadRule? {
        return savingData?.loads?.firstOrNull { it.group == group }
    }

    class RegularAccountPresentationModel(account: AccountData) : AccountPresentationModel(account) {
        override val fundsInfoText: Int
            get() = R.string.available_funds_label
        override val actionButtonTextResId: Int
            get() = R.string.accounts_action_transfer_button
        override val listMenuResId: Int
            get() = R.menu.accounts_list_more_menu
        override val detailsMenuResId: Int
            get() = R.menu.accounts_details_more_menu
    }

    /**
     * Uses the same VAT menu for both the list and details screens.
     */
    class AccountHistoryPresentationModel(account: AccountData) : AccountPresentationModel(account) {
        override val fundsInfoText: Int
            get() = R.string.available_funds_label
        override val actionButtonTextResId: Int
            get() = R.string.menu_accounts_history
        override val listMenuResId: Int
            get() = R.menu.accounts_vat_menu
        override val detailsMenuResId: Int
            get() = R.menu.accounts_vat_menu
    }

    /**
     * Saving data and features default to null, which makes every savings text null.
     */
    class SavingsTransferPresentationModel(
            account: AccountData,
            override val savingData: SavingData? = null,
            override val savingFeatures: List<AttributeFeature>? = null
    ) : AccountPresentationModel(account) {

        /**
         * Only SAVER_ACHIEVED picks the achieved label; every other state, a queued account
         * included, gets the not-achieved label.
         */
        override val fundsInfoText: Int
            get() = if (account.state == AccountState.SAVER_ACHIEVED) {
                R.string.saver_state_achieved_label
            } else {
                R.string.saver_state_not_achieved_label
            }
        /**
         * The activation queue is checked before SAVER_ACHIEVED, so a queued account whose aim is
         * reached still shows the warning; in the remaining case the value comes from the base
         * statusText getter, which is null.
         */
        override val statusColor: Int?
            get() {
                return if (account.status == ProductStatus.ACTIVATE_QUEUE) {
                    R.color.warning_background
                } else if (account.state == AccountState.SAVER_ACHIEVED) {
                    R.color.green
                } else {
                    super.statusText
                }
            }
        override val statusIcon: Int?
            get() {
                return if (account.status == ProductStatus.ACTIVATE_QUEUE) {
                    R.drawable.ic_ico_warning
                } else if (account.state == AccountState.SAVER_ACHIEVED) {
                    R.drawable.ic_ico_ok
                } else {
                    super.statusText
                }
            }
        /**
         * Same order as the colour and icon: queued first, then achieved, otherwise null.
         */
        override val statusText: Int?
            get() {
                return if (account.status == ProductStatus.ACTIVATE_QUEUE) {
                    R.string.account_not_active
                } else if (account.state == AccountState.SAVER_ACHIEVED) {
                    R.string.account_aim_achieved
                } else {
                    super.statusText
                }
            }

        override val actionButtonTextResId: Int
            get() = R.string.menu_saver_make_transfer
        override val listMenuResId: Int
            get() = R.menu.savings_list_menu
        override val detailsMenuResId: Int
            get() = R.menu.savings_details_menu
    }

    /**
     * Status resources appear only while the account waits in the activation queue; otherwise all
     * three are null.
     */
    class SavingsAddMoneyPresentationModel(
            account: AccountData,
            override val savingData: SavingData? = null,
            override val savingFeatures: List<AttributeFeature>? = null
    ) : AccountPresentationModel(account) {

        override val fundsInfoText: Int
            get() = R.string.saving_accounts_collected_label

        override val statusColor: Int?
            get() {
                return if (account.status == ProductStatus.ACTIVATE_QUEUE) {
                    R.color.warning_background
                } else {
                    null
                }
            }
        override val statusIcon: Int?
            get() {
                return if (account.status == ProductStatus.ACTIVATE_QUEUE) {
                    R.drawable.ic_ico_warning
                } else {
                    null
                }
            }
        override val statusText: Int?
            get() {
                return if (account.status == ProductStatus.ACTIVATE_QUEUE) {
                    R.string.account_not_active
                } else {
                    null
                }
            }

        override val actionButtonTextResId: Int
            get() = R.string.savings_add_money
        override val listMenuResId: Int
            get() = R.menu.savings_list_menu
        override val detailsMenuResId: Int
            get() = R.menu.savings_details_menu
    }
}
