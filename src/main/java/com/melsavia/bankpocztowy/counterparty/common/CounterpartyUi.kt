/*
 * Helpers for counterparty screens: choosing the trust status label and signalling that the
 * counterparty list should reload.
 */
package com.melsavia.bankpocztowy.counterparty.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import pl.envelobank.aplikacja.R

fun Counterparty.trustStatusStringRes() = when {
  isTrusted -> R.string.counterparty_details_trusted
  else -> R.string.counterparty_details_not_trusted
}

fun Fragment.setCounterpartiesReloadResult() {
  // The result carries an empty Bundle, so only the key itself conveys the signal.
  setFragmentResult("COUNTERPARTY_ADD_EDIT_RESULT_KEY", Bundle())
}
