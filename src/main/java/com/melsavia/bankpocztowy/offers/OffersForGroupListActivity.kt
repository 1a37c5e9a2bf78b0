/*
 * Shows the offers for one Group passed in the launching intent, fetching them through the view
 * model and rendering them with the list behavior inherited from BaseOffersListActivity. onCreate
 * reads the group, sets retry to clear the empty view and reload, sets the empty-state action to
 * open the dashboard, and then starts the first load.
 */
package com.melsavia.bankpocztowy.offers

import android.os.Bundle
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import pl.envelobank.aplikacja.R

class OffersForGroupListActivity : BaseOffersListActivity() {
    companion object

    private var group: Group? = null

    override val offerInfo: OfferInfo get() = OfferInfo.NORMAL

    override val screenTitle: String get() = getString(R.string.offers_for_group_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        loadGroupFromIntent()
        setRetryListener {
            hideNoOffersView()
            loadOffers()
        }
        setNoOffersListener {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DASHBOARD)
        }
        loadOffers()
    }

    private fun loadGroupFromIntent() {
        if (intent.extras != null) {
            group = intent.getParcelableExtra("extraOfferGroup")
        }
    }

    private fun loadOffers() {
        with(viewModel) {

            // createResourceObserver builds a new observer on each call, so removing the earlier
            // ones first keeps a retry from adding a second observer that would render every
            // result twice.
            offersForGroup.removeObservers(this@OffersForGroupListActivity)
            offersForGroup
                .observe(this@OffersForGroupListActivity, this@OffersForGroupListActivity.createResourceObserver({
                    if (it.isNullOrEmpty()) {
                        showNoOffersView(true)
                    } else {
                        hideNoOffersView()
                        setAdapterData(it)
                        loadIcons()
                    }
                }, {
                    showError(it, true)
                }))

            // With no group extra, getOffersForGroup is not called.
            group?.let(::getOffersForGroup)
        }
    }
}
