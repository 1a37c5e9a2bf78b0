/*
 * Holds what the transaction screen renders, as an immutable data class whose constructor defaults
 * show only the loader, with content and error hidden and text fields empty. The timer is the one
 * mutable property. It is observable through data binding and notifies listeners only when its
 * value actually changes.
 */
package com.melsavia.bankpocztowy.blik.ticket.transaction

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionType
import com.melsavia.bankpocztowy.view.ConfirmationViewType

data class TransactionViewState(
        val loaderVisible: Boolean = true,
        val contentVisible: Boolean = false,
        val errorVisible: Boolean = false,
        val amount: String = "",
        val transactionType: BlikTransactionType = BlikTransactionType.WEB_PURCHASE,
        val transactionDate: String = "",
        val recipient: String = "",
        val accountName: String = "",
        val accountNumber: String = "",
        val confirmationType: ConfirmationViewType = ConfirmationViewType.PIN,
        val transactionData: BlikTransactionData? = null
) : BaseObservable() {

    /**
     * The timer is declared outside the primary constructor, so it takes no part in equals,
     * hashCode or copy. A state made with copy() starts again at timer 0.
     */
    @get:Bindable
    var timer: Int = 0
        set(value) {
            // Returning early on an unchanged value stops bound views from being told to refresh
            // when nothing changed.
            if (field == value) return
            // The field is assigned before notifying, so observers that read timer in response see
            // the new value.
            field = value
            // 47 is the generated data binding id of this property
            notifyPropertyChanged(47)
        }

    /**
     * The text lists only the constructor fields; timer is left out.
     */
    override fun toString(): String {
        return "ViewState(" +
                "loaderVisible=$loaderVisible, " +
                "contentVisible=$contentVisible, " +
                "errorVisible=$errorVisible, " +
                "amount=$amount, " +
                "transactionType=$transactionType, " +
                "transactionDate=$transactionDate, " +
                "recipient=$recipient, " +
                "accountName=$accountName, " +
                "accountNumber=$accountNumber, " +
                "confirmationType=$confirmationType, " +
                "transactionData=$transactionData)"
    }
}
