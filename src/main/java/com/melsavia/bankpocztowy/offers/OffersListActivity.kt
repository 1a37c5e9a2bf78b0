/*
 * Displays a list of offers that the caller supplies, with no fetch in this class. createIntent
 * packs the offers, their OfferType and a title into extras. onCreate unpacks them into the
 * adapter, sets up the toolbar, sends both retry and the empty-state action to the dashboard, and
 * loads icons.
 */
package com.melsavia.bankpocztowy.offers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity

class OffersListActivity : BaseOffersListActivity() {

    companion object {
        /**
         * A list that is already an ArrayList is passed through as it is; any other List is
         * copied, because the extra needs an ArrayList.
         */
        fun createIntent(context: Context?, offers: List<Offer>, type: OfferType, title: String): Intent =
            Intent(context, OffersListActivity::class.java)
                .putParcelableArrayListExtra("extraOffers", offers as? ArrayList<Offer> ?: ArrayList(offers))
                // The cast selects the Parcelable overload, since enums are Serializable as well.
                .putExtra("OFFER_TYPE", type as? Parcelable)
                .putExtra("extraActivityTitle", title)
    }

    override val offerInfo: OfferInfo get() = OfferInfo.NORMAL

    /**
     * A missing title extra gives an empty string.
     */
    override val screenTitle: String get() = intent.getStringExtra("extraActivityTitle").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadOffersFromIntent()
        setupToolbar()
        setRetryListener {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DASHBOARD)
        }
        setNoOffersListener {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DASHBOARD)
        }

        loadIcons()
    }

    private fun loadOffersFromIntent() {
        val offers = intent.getParcelableArrayListExtra<Offer>("extraOffers")
        if (offers != null) {
            val offerType = intent.getParcelableExtra<OfferType>("OFFER_TYPE")
            // Both extras must be present. If either is missing, the adapter gets no data and
            // offerType keeps its previous value.
            if (offerType != null) {
                setAdapterData(offers)
                this.offerType = offerType
            }
        }
    }
}
