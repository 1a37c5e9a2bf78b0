/*
 * Two binding adapters for the top-up form. htmlAmountRange fills a TextView with HTML-formatted
 * minimum and maximum amounts for operators of type RANGE and clears it for any other operator or
 * null. emptyItem puts text into a dropdown only when an adapter is attached and the text is
 * non-empty.
 */
@file:JvmName("TopUpViewBindingsKt")

package com.melsavia.bankpocztowy.transfers.topup.details

import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.topup.TopUpOperatorData
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpAmountType
import com.melsavia.bankpocztowy.utils.Formatter
import pl.envelobank.aplikacja.R

@BindingAdapter("htmlAmountRange")
fun TextView.setAmountRangeText(operator: TopUpOperatorData?) {
    text = if (operator?.amountType == TopUpAmountType.RANGE) {
        val message = resources.getString(R.string.transfer_amount_range)
        // The !! operators assume that a RANGE operator always carries both bounds; a null bound
        // throws here.
        Formatter.formatHtml(message, operator.amountMin!!.toString(), operator.amountMax!!.toString())
    } else ""
}

@BindingAdapter("emptyItem")
fun MaterialAutoCompleteTextView.setTextIfNotEmpty(text: String?) {
    if (adapter != null && !text.isNullOrEmpty()) {
        // Passing false as the filter argument sets the text without running the adapter's
        // filtering.
        setText(text, false)
    }
}
