/*
 * Shows a list of menu rows, each built from an OtherAutopayType entry's title resource and icon,
 * and routes a tap on a row by that entry's type. Three types open an external link whose address
 * is looked up at tap time in the injected dictionary under APPLICATION_LINKS. Two types start
 * activities, and resignation is handed back to the caller through the OtherAutopayCallbacks
 * passed in. The list is fixed at construction, and the adapter never changes it.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain.other

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.melsavia.bankpocztowy.autopay.history.TripActivity
import com.melsavia.bankpocztowy.autopay.invoices.AutopayInvoiceActivity
import app.binding.AutopayOtherRowBinding
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.envelobank.aplikacja.R
import timber.log.Timber

class AutopayOtherListAdapter(
    private val otherMenuAutopayList: List<OtherAutopayType>,
    private val resignationInterface: OtherAutopayCallbacks
) : RecyclerView.Adapter<AutopayOtherListAdapter.OtherItemViewHolder>(), KoinComponent {

    /**
     * Resolved through Koin on first access, so the dictionary is only fetched when a link row is
     * first tapped.
     */
    private val dictionary: DictionaryService by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherItemViewHolder =
        OtherItemViewHolder(
            binding = AutopayOtherRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: OtherItemViewHolder, position: Int) {
        with(holder) {
            bind(otherMenuAutopayList[position])
        }
    }

    override fun getItemCount(): Int = otherMenuAutopayList.size

    inner class OtherItemViewHolder(
        private val binding: AutopayOtherRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set again on every bind, so a recycled holder always dispatches
         * for the item it currently shows rather than one it showed before.
         */
        fun bind(otherMenuItem: OtherAutopayType) = with(binding) {
            with(title) {
                setText(root.context.getString(otherMenuItem.titleId))
            }
            with(icon) {
                setImageResource(otherMenuItem.imageId)
            }
            root.setOnClickListener {
                dispatchClick(root, otherMenuItem)
            }
        }

        /**
         * Maps the tapped type to its action; any type not listed here does nothing when tapped.
         */
        private fun dispatchClick(view: View, type: OtherAutopayType) {
            when (type) {
                OtherAutopayType.REGULATIONS -> openRegulations(view)
                OtherAutopayType.COMPLAINT -> openComplaint(view)
                OtherAutopayType.HISTORY -> openHistory(view)
                OtherAutopayType.INVOICES -> openInvoices(view)
                OtherAutopayType.SALE -> openSale(view)
                OtherAutopayType.RESIGNATION -> openResignation()
                else -> {
                }
            }
        }

        private fun openRegulations(view: View) {
            openLink(view, "AUTOPAY_PAR_PL_LINK_DOKUMENTY")
        }

        private fun openSale(view: View) {
            openLink(view, "AUTOPAY_PAR_PL_LINK_PROMOCJE")
        }

        private fun openComplaint(view: View) {
            openLink(view, "AUTOPAY_PAR_PL_LINK_REKLAMACJA")
        }

        private fun openInvoices(view: View) {
            view.context.run {
                startActivity(AutopayInvoiceActivity.createIntent(this))
            }
        }

        private fun openHistory(view: View) {
            view.context.run {
                startActivity(
                    TripActivity.createIntent(context = this)
                )
            }
        }

        /**
         * The address is read on each tap rather than cached, so a dictionary updated after the
         * list was built is still used. A null or blank value logs the key and shows a long toast
         * instead of starting an activity; otherwise a VIEW intent with the parsed URI is started
         * from the row's context.
         */
        private fun openLink(view: View, key: String) {
            val url = dictionary.getString(DictionaryName.APPLICATION_LINKS, key)
            if (url.isNullOrBlank()) {
                Timber.d("autopay url $key error")
                Toast.makeText(view.context, view.context.getString(R.string.autopay_other_error), Toast.LENGTH_LONG)
                    .show()
            } else {
                val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                view.context.startActivity(viewIntent)
            }
        }

        /**
         * Resignation is not handled here; the host that built the adapter decides what happens
         * through its callback.
         */
        private fun openResignation() {
            resignationInterface.onOtherActionClicked()
        }

    }

}
