/*
 * Holds the validation error kind for the amount, title, phone, prefix and recipient name inputs,
 * plus a button-enabled flag, as data-binding observable state. Each setter follows the same
 * pattern: ignore an unchanged value, otherwise store it and notify bindings for that property.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.details

import androidx.databinding.BaseObservable
import pl.envelobank.aplikacja.BR

// The numbers passed to notifyPropertyChanged are the generated BR ids of the bound properties.
class BindableState : BaseObservable() {

  var amountErrorType: ErrorType = ErrorType.NONE
    get() = field
    set(value) {
      // Returning early on an equal value keeps repeated assignments from triggering redundant
      // rebinds.
      if (field == value) return

      field = value
      // The field is assigned before notifying, so bindings reading the getter see the new value.
      notifyPropertyChanged(BR.amountErrorType)
    }

  var titleErrorType: ErrorType = ErrorType.NONE
    get() = field
    set(value) {
      if (field == value) return

      field = value
      notifyPropertyChanged(48)
    }

  var phoneErrorType: ErrorType = ErrorType.NONE
    get() = field
    set(value) {
      if (field == value) return

      field = value
      notifyPropertyChanged(30)
    }

  var prefixErrorType: ErrorType = ErrorType.NONE
    get() = field
    set(value) {
      if (field == value) return

      field = value
      notifyPropertyChanged(32)
    }

  var recipientNameErrorType: ErrorType = ErrorType.NONE
    get() = field
    set(value) {
      if (field == value) return

      field = value
      notifyPropertyChanged(BR.recipientNameErrorType)
    }

  /**
   * Starts false and is not derived from the error properties here; it changes only when assigned.
   */
  var buttonEnabled: Boolean = false
    get() = field
    set(value) {
      if (field == value) return

      field = value
      notifyPropertyChanged(BR.buttonEnabled)
    }

  /**
   * NONE is the initial value of every error property above.
   */
  enum class ErrorType {
    NONE,
    EMPTY_FIELD,
    INVALID_AMOUNT,
    INVALID_CHARACTERS,
    AMOUNT_FUNDS_EXCEEDED,
    EMPTY_FIELD_SHORT
  }
}
