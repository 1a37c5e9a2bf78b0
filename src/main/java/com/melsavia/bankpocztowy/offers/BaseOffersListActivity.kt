/*
 * Shows a list of offers with separate error and "no offers" states, and opens the matching next
 * screen when an offer is tapped. Subclasses supply screenTitle and offerInfo and drive the screen
 * through the public helpers. setAdapterData must run before loadIcons, because loadIcons builds
 * its icon request from the list that setAdapterData stored. Icons arrive later through the view
 * model's icon stream and are pushed into the current adapter. The error view and the no-offers
 * view hide each other, so at most one of them is visible after any of these calls.
 */
package com.melsavia.bankpocztowy.offers

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.retrofit.ApiException
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationWebViewActivity
import com.melsavia.bankpocztowy.ui.activity.offers.OfferDetailsActivity
import com.melsavia.bankpocztowy.ui.activity.offers.OffersChooseCompanyActivity
import com.melsavia.bankpocztowy.utils.ErrorView
import com.melsavia.bankpocztowy.utils.ImageUrls
import app.binding.OffersListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseOffersListActivity : BaseActivityKt(), OffersAdapter.OnOfferClickListener {

    companion object

    protected val viewModel: OffersViewModel by viewModel()
    /**
     * Chooses both the click route and the company flag in onOfferClicked; it stays NORMAL unless
     * a subclass changes it.
     */
    protected var offerType = OfferType.NORMAL

    private val binding by lazy {
        OffersListBinding.inflate(layoutInflater)
    }
    /**
     * Wraps the container, text and retry button of the error layout; being lazy, it is built on
     * the first show or hide call.
     */
    private val dataErrorHelper: ErrorView by lazy {
        with(binding.errorLayout) {
            ErrorView(container, dataErrorText, retryButton)
        }
    }

    private var adapter: OffersAdapter? = null
    /**
     * Holds the last list given to setAdapterData; while it is still empty, loadIcons finds no
     * URLs and requests nothing.
     */
    private var offers = emptyList<Offer>()

    protected abstract val screenTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setNavigationUp(true)
        title = screenTitle
    }

    protected fun loadIcons() {
        // Offers whose image path gives a null URL are dropped; if none remain, no observer is
        // added and no request is made.
        val iconsList = offers.mapNotNull { ImageUrls.getMobileImageUrl(it.imagePathURL) }
        if (iconsList.isNotEmpty()) {
            viewModel.icon.observe(this,
                createResourceObserver(
                    { icons ->
                        if (icons != null) adapter?.setIconsMap(icons)
                    },
                    { throwable -> timber.log.Timber.e(throwable, "Error %s", throwable.message) },
                    false
                ))

            viewModel.getIcons(iconsList)
        }
    }

    fun showError(throwable: Throwable, showRetry: Boolean) {
        timber.log.Timber.e(throwable)
        // Hides the empty state so it does not show together with the error view.
        binding.noOffersView.containerLayout.visibility = View.GONE
        binding.errorLayout.retryButton.visibility = if (showRetry) View.VISIBLE else View.GONE
        // An ApiException passes its own error code, which can be null when err is null; any other
        // throwable is reported as UNKNOWN_ERROR.
        if (throwable is ApiException) {
            val err = throwable.err
            dataErrorHelper.showUnexpectedError("BaseOfferListActv", err?.errorCode)
        } else {
            dataErrorHelper.showUnexpectedError("BaseOfferListActv", ErrorCode.UNKNOWN_ERROR)
        }
    }

    fun showNoOffersView(showBackButton: Boolean = false) {
        dataErrorHelper.hide()
        binding.noOffersView.containerLayout.visibility = View.VISIBLE
        binding.noOffersView.backToDashboardButton.visibility =
            if (showBackButton) View.VISIBLE else View.GONE
    }

    fun hideNoOffersView() {
        dataErrorHelper.hide()
        binding.noOffersView.containerLayout.visibility = View.GONE
    }

    override fun onOfferClicked(offer: Offer, showDetails: Boolean) {
        // Routing: showDetails true opens the details screen, adding EXTRA_IS_COMPANY only for
        // FOR_COMPANY. Otherwise FOR_COMPANY opens company selection and any other type opens the
        // web view. For example, FOR_COMPANY with showDetails false goes to
        // OffersChooseCompanyActivity.
        val intent = if (showDetails) {
            Intent(this, OfferDetailsActivity::class.java)
                .apply {
                    putExtra("EXTRA_OFFER", offer)
                    if (offerType == OfferType.FOR_COMPANY) {
                        putExtra("EXTRA_IS_COMPANY", true)
                    }
                }
        } else {
            (if (offerType == OfferType.FOR_COMPANY) {
                Intent(this, OffersChooseCompanyActivity::class.java)
            } else {
                Intent(this, ApplicationWebViewActivity::class.java)
            }).apply {
                putExtra("EXTRA_OFFER", offer)
            }
        }

        // Every route also carries offerInfo, which the subclass provides and which is read at
        // click time.
        intent.putExtra("EXTRA_OFFER_INFO", offerInfo)
        startActivity(intent)
    }

    /**
     * Sets data for the offer list adapter.
     */
    fun setAdapterData(offerList: List<Offer>) {
        offers = offerList
        // Each call builds a fresh adapter, so icons set on the previous adapter are not carried
        // over until icons are delivered again.
        adapter = OffersAdapter(offerList, this)
        binding.offersList.adapter = adapter
    }

    abstract val offerInfo: OfferInfo

    /**
     * Sets the listener on Retry button.
     */
    fun setRetryListener(listener: View.OnClickListener) {
        binding.errorLayout.retryButton.setOnClickListener(listener)
    }

    /**
     * Sets the listener on Back to dashboard button.
     */
    fun setNoOffersListener(listener: View.OnClickListener) {
        binding.noOffersView.backToDashboardButton.setOnClickListener(listener)
    }
}
