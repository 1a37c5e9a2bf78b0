/*
 * Shows autopay invoices as RecyclerView rows with date, number and amount, and passes clicks to a
 * listener as the invoice id plus the chosen format. onCreateViewHolder inflates a row binding and
 * onBindViewHolder fills it from the list entry at that position. The PDF action is offered on
 * every row, and the CSV icon only on cumulative invoices.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AutopayInvoiceRowBinding
import com.melsavia.bankpocztowy.extensions.formatShortDate
import pl.envelobank.aplikacja.R

class InvoiceListAdapter(
    private val invoiceList: List<InvoiceAutopay>,
    private val invoiceDownloadOnClickInterface: InvoiceTypeListener
) : RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder>() {

    override fun getItemCount(): Int = invoiceList.size

    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        holder.bind(invoiceList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = AutopayInvoiceRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InvoiceViewHolder(binding)
    }

    inner class InvoiceViewHolder(private val binding: AutopayInvoiceRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(invoice: InvoiceAutopay) {
            binding.apply {
                dateText.text = invoice.issueDate.formatShortDate()
                nameText.text = invoice.number
                // The charge text is a string resource formatted with two arguments, the gross
                // amount and the currency.
                amountText.text = itemView.context.getString(
                    R.string.autopay_invoice_charge,
                    invoice.grossAmount,
                    invoice.currency
                )
                // Compares the mode string with the string form of CUMULATIVE; any other value,
                // including one that differs only in case, hides the CSV icon.
                if (invoice.mode == InvoiceMode.CUMULATIVE.toString()) {
                    csvImage.visibility = View.VISIBLE
                    csvImage.setOnClickListener { invoiceDownloadOnClickInterface.onInvoiceTypeSelected(invoice.id, InvoiceType.CSV) }
                } else {
                    csvImage.visibility = View.GONE
                    // Rows are recycled, so the listener is cleared to stop a hidden icon from
                    // keeping the CSV action of a previous invoice.
                    csvImage.setOnClickListener(null)
                }
                downloadText.setOnClickListener { invoiceDownloadOnClickInterface.onInvoiceTypeSelected(invoice.id, InvoiceType.PDF) }
            }
        }
    }
}
