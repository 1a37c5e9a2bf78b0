/*
 * Holds the BLIK settings screen's observable state for data binding: flags for which sections
 * show, plus the account used for transactions. Each setter returns early when the new value
 * equals the current one, so observers are notified only on a real change, each with its own fixed
 * property id.
 */
package com.melsavia.bankpocztowy.blik.settings

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.melsavia.bankpocztowy.domain.account.data.AccountData

class BlikSettingsState : BaseObservable() {

    @get:Bindable
    var blikEnabled: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            notifyPropertyChanged(4)
        }

    @get:Bindable
    var showFromAccount: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            notifyPropertyChanged(43)
        }

    @get:Bindable
    var showLimits: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            notifyPropertyChanged(44)
        }

    @get:Bindable
    var showWarning: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            notifyPropertyChanged(45)
        }

    @get:Bindable
    var contentVisible: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            notifyPropertyChanged(12)
        }

    @get:Bindable
    var confirmationVisible: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            notifyPropertyChanged(10)
        }

    @get:Bindable
    var transactionsAccount: AccountData? = null
        set(value) {
            // The comparison uses equals, so assigning an equal AccountData notifies no one. Null
            // is a valid value.
            if (value == field) return
            field = value
            notifyPropertyChanged(49)
        }
}
