/*
 * A TextWatcher that turns off the error display on the binding's pinLayout whenever its text
 * changes, so an error shown for an empty field goes away as soon as the user edits it.
 */
package com.melsavia.bankpocztowy.view

import android.text.Editable
import android.text.TextWatcher
import app.binding.PinConfirmationBinding2 as PinConfirmationBinding
class ErrorClearingWatcher(
  private val binding: PinConfirmationBinding
) : TextWatcher {
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    binding.pinLayout.isErrorEnabled = false
  }
  override fun afterTextChanged(s: Editable?) {}
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
