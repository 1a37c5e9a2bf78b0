/*
 * Shows each account as a card in a RecyclerView list, with the card built in code. It routes card
 * taps, action-button taps and overflow-menu selections to the three constructor callbacks,
 * passing the row's AccountData each time. ListAdapter diffs each submitted list with the
 * companion's callback. On every bind the holder fills the card's text and reattaches listeners
 * for the current item. It then shows or hides menu entries from the model's features combined
 * with the transfersEnabled and historyEnabled flags.
 */
package com.melsavia.bankpocztowy.accounts.list

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.accounts.common.model.formatAccountName
import com.melsavia.bankpocztowy.accounts.common.model.AccountPresentationModel
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.domain.amount.formatNumber
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.view.BasicCardView
import pl.envelobank.aplikacja.R

/**
 * transfersEnabled sets the action button colour and gates two menu entries, while historyEnabled
 * gates both history entries. The Boolean from onMenuItemClick is handed back unchanged to the
 * card's menu listener.
 */
class AccountListAdapter(
    private val transfersEnabled: Boolean,
    private val historyEnabled: Boolean,
    private val onActionButtonClick: (AccountData) -> Unit,
    private val onItemContentClick: (AccountData) -> Unit,
    private val onMenuItemClick: (MenuItem, AccountData) -> Boolean
) : ListAdapter<AccountPresentationModel, AccountListAdapter.AccountViewHolder>(
    AccountDiffFactory.getDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        // Every row uses one view type and a new BasicCardView made from the parent's context,
        // with no layout inflation; all per-item setup happens in bind.
        return AccountViewHolder(BasicCardView(parent.context))
    }

    override fun onBindViewHolder(
        holder: AccountViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Supplies the item callback to the ListAdapter super constructor, and each adapter gets its
     * own AccountDiffCallback instance.
     */
    companion object AccountDiffFactory {
        private fun getDiffCallback(): DiffUtil.ItemCallback<AccountPresentationModel> =
            AccountDiffCallback()

        /**
         * Both checks compare only the account field with ==, so identity and content always
         * agree. Rows whose accounts are equal are kept without rebinding, and any difference
         * counts as a different item. A change limited to other model fields, such as
         * fundsInfoText or listMenuResId, is reported as no change.
         */
        private class AccountDiffCallback : DiffUtil.ItemCallback<AccountPresentationModel>() {
            override fun areItemsTheSame(
                oldItem: AccountPresentationModel,
                newItem: AccountPresentationModel
            ): Boolean = isSameAccount(oldItem, newItem)

            override fun areContentsTheSame(
                oldItem: AccountPresentationModel,
                newItem: AccountPresentationModel
            ): Boolean = hasSameAccountData(oldItem, newItem)

            private fun isSameAccount(
                oldItem: AccountPresentationModel,
                newItem: AccountPresentationModel
            ) = oldItem.account == newItem.account

            private fun hasSameAccountData(
                oldItem: AccountPresentationModel,
                newItem: AccountPresentationModel
            ) = oldItem.account == newItem.account
        }
    }

    inner class AccountViewHolder(private val cardView: BasicCardView) :
        RecyclerView.ViewHolder(cardView) {

        /**
         * Listeners are set again on every bind because holders are recycled. Each lambda captures
         * the item of this bind, so a click reports the account now shown, not one the holder
         * displayed earlier.
         */
        fun bind(item: AccountPresentationModel) {
            bindDetails(cardView, item)
            cardView.setOnContentClickListener {
                onContentClicked(item, it)
            }
            bindActionButton(cardView, item)
            bindMoreButton(cardView, item)
        }

        private fun onContentClicked(item: AccountPresentationModel, view: View) {
            onItemContentClick.invoke(item.account)
        }

        private fun bindActionButton(
            card: BasicCardView,
            model: AccountPresentationModel
        ) {
            // getModuleColor gets true when transfers are disabled. The click listener below is
            // still attached in that case, so onActionButtonClick fires either way.
            card.setActionButtonColor(
                DisabledModuleHelper.getModuleColor(card.resources, !transfersEnabled)
            )
            card.setActionButtonTxt(model.actionButtonTextResId)
            card.setOnActionButtonClickListener {
                onActionButtonClicked(model, it)
            }
        }

        private fun onActionButtonClicked(model: AccountPresentationModel, view: View) {
            onActionButtonClick(model.account)
        }

        private fun bindDetails(card: BasicCardView, model: AccountPresentationModel) {
            card.run {
                val context = context
                setName(context.formatAccountName(model))
                setNumber(
                    Formatter.formatAccountNumber(model.account.number)
                )
                // A null funds value is shown as an empty string rather than as a zero amount.
                setFundsValueText(model.account.funds?.formatNumber() ?: "")
                setFundsInfoTxtRes(model.fundsInfoText)
            }
        }

        private fun bindMoreButton(
            card: BasicCardView,
            model: AccountPresentationModel
        ) {
            card.setMoreButtonMenu(model.listMenuResId)
            card.setMoreButtonMenuClickListener { menuItem ->
                onMenuItemSelected(model, menuItem)
            }
            // Runs after setMoreButtonMenu, so the visibility rules act on the menu just set for
            // this model.
            bindFeatureVisibility(card, model)
        }

        private fun onMenuItemSelected(
            model: AccountPresentationModel,
            menuItem: MenuItem
        ): Boolean = onMenuItemClick(menuItem, model.account)

        /**
         * The visibility of each listed entry is recomputed on every bind, so a recycled card does
         * not keep these settings from a previous account. For example, with transfersEnabled
         * false, makeTransfer and saverTransfer stay hidden even when the account has
         * MAKE_TRANSFER or SAVER_TRANSFER_AIM.
         */
        private fun bindFeatureVisibility(card: BasicCardView, model: AccountPresentationModel) {
            card.run {
                setMenuItemVisible(
                    R.id.addMoney,
                    model.hasFeature(AttributeFeature.SAVER_TRANSFER)
                )
                setMenuItemVisible(
                    R.id.makeTransfer,
                    transfersEnabled && model.hasFeature(AttributeFeature.MAKE_TRANSFER)
                )
                setMenuItemVisible(
                    R.id.holds,
                    model.hasFeature(AttributeFeature.HOLDS)
                )
                setMenuItemVisible(
                    R.id.sendNrb,
                    model.hasFeature(AttributeFeature.SEND_NRB)
                )
                // Copying the number depends only on the account being active, not on any feature.
                setMenuItemVisible(
                    R.id.copyNrb,
                    !model.isAccountNotActive()
                )
                // history and historyRejected share one condition, so they always appear or
                // disappear together.
                setMenuItemVisible(
                    R.id.history,
                    historyEnabled && model.hasFeature(AttributeFeature.HISTORY)
                )
                setMenuItemVisible(
                    R.id.historyRejected,
                    historyEnabled && model.hasFeature(AttributeFeature.HISTORY)
                )
                setMenuItemVisible(
                    R.id.saverTransfer,
                    transfersEnabled && model.hasFeature(AttributeFeature.SAVER_TRANSFER_AIM)
                )
                setMenuItemVisible(
                    R.id.modifySaver,
                    model.hasFeature(AttributeFeature.SAVER_MOD_AIM)
                )
                setMenuItemVisible(
                    R.id.modifyName,
                    model.hasFeature(AttributeFeature.RENAME)
                )
                // A SAVING_BP account hides this entry even when it has SAVER_ADD_AIM.
                setMenuItemVisible(
                    R.id.addSaver,
                    model.hasFeature(AttributeFeature.SAVER_ADD_AIM) &&
                            model.account.accountType != AccountType.SAVING_BP
                )
                setMenuItemVisible(
                    R.id.automaticTransfer,
                    model.hasAllFeatures(
                        AttributeFeature.SAVER_GO_TO_LOADS,
                        AttributeFeature.SAVER_ADD_TO_LOADS
                    )
                )
                setMenuItemVisible(
                    R.id.loanApplication,
                    model.hasFeature(AttributeFeature.OFFER_LINK)
                )
                setMenuItemVisible(
                    R.id.closeAccount,
                    model.hasFeature(AttributeFeature.CLOSE_LINK)
                )
                setMenuItemVisible(
                    R.id.interest,
                    model.hasFeature(AttributeFeature.INTERESTS)
                )
                // Hidden for any account whose vatAccount is non-null, whatever its
                // STANDING_ORDERS feature.
                setMenuItemVisible(
                    R.id.standingOrder,
                    model.hasFeature(AttributeFeature.STANDING_ORDERS) &&
                            model.account.vatAccount == null
                )
            }
        }
    }
}
