/*
 * Fills one request row with the title, formatted date, customer name and the message rendered
 * from HTML. It also sets up an action button whose label and background depend on the request.
 * Clicking the button hands the bound item back to the callback passed to bind.
 */
package com.melsavia.bankpocztowy.requestor.list

import android.text.Html
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestData
import com.melsavia.bankpocztowy.domain.requestor.RequestPhase
import app.binding.CustomerRequestItemBinding as ItemCustomerRequestBinding
import pl.envelobank.aplikacja.R
import app.util.AndroidVersion

class RequestViewHolder(
    private val binding: ItemCustomerRequestBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * When AndroidVersion.isAndroidN() is true, the flag-taking Html.fromHtml is used with compact
     * mode and CSS colours. Otherwise the older single-argument overload is used, and its
     * deprecation warning is suppressed here.
     */
    @Suppress("DEPRECATION")
    private fun String.toSpanned(): Spanned =
        if (AndroidVersion.isAndroidN()) {
            Html.fromHtml(
                this,
                Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_OPTION_USE_CSS_COLORS
            )
        } else {
            Html.fromHtml(this)
        }

    private fun setButtonStyle(binding: ItemCustomerRequestBinding, state: RequestPhase) {
        binding.executeButton.background =
            ContextCompat.getDrawable(
                binding.root.context,
                when (state) {
                    // Only the INFO phase gets the blue background; every other phase falls
                    // through to the red one.
                    RequestPhase.INFO -> R.drawable.rounded_blue_button_selector
                    else -> R.drawable.rounded_red_button_selector
                }
            )
    }

    fun bind(
        data: CustomerRequestData,
        onExecute: (CustomerRequestData) -> Unit
    ) {
        binding.title.text = data.title
        binding.date.text = itemView.context.getString(R.string.requestor_date, data.dateTo)
        binding.customerName.text = itemView.context.getString(R.string.requestor_customer_name, data.customerName)
        binding.description.text = data.message.toSpanned()
        binding.executeButton.let {
            // The label is chosen from hasOnlineForm, the same flag RequestorViewModel.onExecute
            // uses to choose between fetching a form URL and opening the branch locator URL.
            it.setText(if (data.hasOnlineForm) R.string.execute else R.string.find_bank_branch)
            setButtonStyle(binding, data.requestPhase)
            // The listener is replaced on each bind, so a recycled row never calls back with its
            // previous item.
            it.setOnClickListener {
                onExecute(data)
            }
        }
    }
}
