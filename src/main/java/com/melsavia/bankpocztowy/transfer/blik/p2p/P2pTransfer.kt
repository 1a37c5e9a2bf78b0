/*
 * Holds the fields of one phone-number transfer form as a data-binding observable. Each bindable
 * property's setter stores the new value and then notifies the binding of that property, so views
 * bound to it refresh. The view model writes these properties and the layout reads them.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import pl.envelobank.aplikacja.BR

class P2pTransfer(
    accounts: List<AccountData> = emptyList(),
    defaultTransferTitle: String,
) : BaseObservable() {

    /**
     * If the new value equals the current one, the setter returns early and no change notification
     * fires. Every bindable setter below follows the same rule.
     */
    @get:Bindable
    var chosenAccount: AccountData? = null
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.chosenAccount)
        }

    var accounts: List<AccountData> = accounts

    @get:Bindable
    var recipientName: String = ""
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.recipientName)
        }

    @get:Bindable
    var recipientNumber: String = ""
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.recipientNumber)
        }

    /**
     * Starts at "48", the same value that P2pTransferViewModel.clearRecipient restores.
     */
    @get:Bindable
    var recipientNumberPrefix = "48"
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(38)
        }

    @get:Bindable
    var transferAmount = ""
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(50)
        }

    @get:Bindable
    var transferTitle = defaultTransferTitle
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(51)
        }
}
