/*
 * Observable form state for the top-up details screen, bound to the layout through BR property
 * ids. Every setter returns early on an unchanged value, notifies its own property, and, except
 * for chosenAccount and canSelectOperators, recomputes buttonEnabled. As a result, buttonEnabled
 * is always derived from the other fields after any of them changes, and it raises its own
 * notification only when the derived value actually flips.
 */
package com.melsavia.bankpocztowy.transfers.topup.details

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.topup.TopUpOperatorData
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.parseAmount
import pl.envelobank.aplikacja.BR

class TopUpDetailsBindableState : BaseObservable() {

    /**
     * It can be set directly, but the next change to any field that triggers a recompute
     * overwrites it with the derived value.
     */
    @get:Bindable
    var buttonEnabled: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.buttonEnabled)
        }

    @get:Bindable
    var amount: String = ""
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.amount)
            updateButtonEnabled()
        }

    /**
     * Changing the account does not call updateButtonEnabled, so the account choice never affects
     * the button.
     */
    @get:Bindable
    var chosenAccount: AccountData? = null
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.chosenAccount)
        }

    @get:Bindable
    var recipientNumber: String = ""
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.recipientNumber)
            updateButtonEnabled()
        }

    @get:Bindable
    var recipientName: String = ""
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.recipientName)
            updateButtonEnabled()
        }

    @get:Bindable
    var operator: TopUpOperatorData? = null
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.operator)
            updateButtonEnabled()
        }

    @get:Bindable
    var mailConfirmationChecked: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mailConfirmationChecked)
            updateButtonEnabled()
        }

    @get:Bindable
    var regulationSwitchChecked: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.regulationSwitchChecked)
            updateButtonEnabled()
        }

    @get:Bindable
    var mail: String = ""
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mail)
            updateButtonEnabled()
        }

    /**
     * Like chosenAccount, this flag only notifies the view and has no effect on buttonEnabled.
     */
    @get:Bindable
    var canSelectOperators: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.canSelectOperators)
        }

    @get:Bindable
    var amountErrorType: ErrorType = ErrorType.NONE
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.amountErrorType)
            updateButtonEnabled()
        }

    @get:Bindable
    var recipientNumberErrorType: ErrorType = ErrorType.NONE
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.recipientNumberErrorType)
            updateButtonEnabled()
        }

    @get:Bindable
    var recipientNameErrorType: ErrorType = ErrorType.NONE
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.recipientNameErrorType)
            updateButtonEnabled()
        }

    @get:Bindable
    var mailErrorType: ErrorType = ErrorType.NONE
        set(value) {
            if (field == value) return
            field = value
            notifyPropertyChanged(BR.mailErrorType)
            updateButtonEnabled()
        }

    /**
     * The button is enabled only when all of the following hold: name and number are filled in
     * without errors, the amount is positive with no error, an operator is set, the regulation
     * switch is on, and the mail check passes.
     */
    private fun updateButtonEnabled() {
        val areMandatoryFieldsFilled = recipientName.isNotEmpty()
            && recipientNameErrorType == ErrorType.NONE
            && recipientNumber.isNotEmpty()
            && recipientNumberErrorType in listOf(ErrorType.NONE, ErrorType.NUMBER_WAS_CUT)
        // If parsing yields null at any step, the amount counts as 0, which then fails the > 0
        // check.
        val parsedAmount = amount.parseAmount(currency = "PLN")?.amount?.toInt() ?: 0
        val isAmountInRange = parsedAmount > 0 && amountErrorType == ErrorType.NONE
        val isOperatorInserted = operator != null

        val buttonEnabledValue =
            areMandatoryFieldsFilled
                    && isAmountInRange
                    && isOperatorInserted
                    && regulationSwitchChecked
                    && isMailValid()

        buttonEnabled = buttonEnabledValue
    }

    /**
     * && binds tighter than ||, so this reads as !checked || (no error && not empty). When mail
     * confirmation is off, the mail field is ignored entirely; when it is on, a non-empty address
     * with no error is required.
     */
    private fun isMailValid() = !mailConfirmationChecked || mailErrorType == ErrorType.NONE && mail.isNotEmpty()
}
