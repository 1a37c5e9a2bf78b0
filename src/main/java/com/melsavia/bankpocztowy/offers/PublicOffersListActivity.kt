/*
 * Shows the list of public offers. A device-active flag comes from the launching intent and
 * decides both what the view model loads and which offerInfo the screen uses. In onCreate the
 * observer is set up before the first load. On success, a null or empty list shows the no-offers
 * view; any other list fills the adapter and then loads its icons. Retry hides the empty view and
 * loads again.
 */
package com.melsavia.bankpocztowy.offers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import pl.envelobank.aplikacja.R

class PublicOffersListActivity : BaseOffersListActivity() {

    companion object {
        private const val EXTRA_DEVICE_ACTIVE = "EXTRA_DEVICE_ACTIVE"

        /**
         * The flag only gets set through this factory; an intent without the extra reads as false.
         */
        fun newIntent(context: Context, deviceActive: Boolean) =
            Intent(context, PublicOffersListActivity::class.java)
                .putExtra(EXTRA_DEVICE_ACTIVE, deviceActive)
    }

    /**
     * Read lazily, on first use, once the activity has its intent.
     */
    private val isDeviceActive by lazy { intent.getBooleanExtra(EXTRA_DEVICE_ACTIVE, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        setRetryListener {
            hideNoOffersView()
            loadOffers()
        }

        observeOffers()
        loadOffers()
    }

    private fun loadOffers() {
        viewModel.getPublicOffers(isDeviceActive)
    }

    private fun observeOffers() {
        viewModel.publicOffers.observe(this, createResourceObserver(
            onError = { showError(it, true) },
            onSuccess = {
                if (it.isNullOrEmpty()) {
                    showNoOffersView()
                } else {
                    hideNoOffersView()
                    setAdapterData(it)
                    // Icons are requested only after the adapter holds the offers.
                    loadIcons()
                }
            }
        ))
    }

    override val screenTitle: String get() = getString(R.string.title_offers_list)

    /**
     * false, which includes a missing extra, gives PUBLIC_FOR_INACTIVE_APP.
     */
    override val offerInfo: OfferInfo get() = if (isDeviceActive) OfferInfo.PUBLIC else {
        OfferInfo.PUBLIC_FOR_INACTIVE_APP
    }

}
