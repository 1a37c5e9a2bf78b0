/*
 * Loads offers through the view model on every start and shows one of three states: a list of
 * offer categories, a "no offers" view, or an error view with a retry button. A successful result
 * is split into four per-category lists, and only the non-empty ones become rows in the adapter.
 * Tapping a row hands that stored list to another activity, so the rows and the lists must come
 * from the same result. Observers are registered in onViewCreated, which runs before the load that
 * onStart requests. A separate offerToDisplay event opens a single offer's details and clears the
 * fragment arguments.
 */
package com.melsavia.bankpocztowy.offers

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.createResultObserver
import app.binding.OfferTypesBinding as FragmentOffersListBinding
import com.melsavia.bankpocztowy.dictionary.Dictionary
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.retrofit.ApiException
import com.melsavia.bankpocztowy.ui.activity.ApplicationsActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.offers.OfferDetailsActivity
import com.melsavia.bankpocztowy.utils.ErrorView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import timber.log.Timber

class OffersListFragment : BaseFragmentKt(R.layout.fragment_offers_list), OfferListAdapter.OnOfferTypeSelectedListener {

  private val binding by FragmentViewBindingProperty(FragmentOffersListBinding::bind)
  /**
   * Built on each use from binding, so it must not be touched before the view exists.
   */
  private val dataErrorHelper: ErrorView
    get() = ErrorView(
      binding.includedDataErrorView.container,
      binding.includedDataErrorView.dataErrorText
    )

  private val dictionary: Dictionary by inject()

  private val viewModel by viewModel<OffersViewModel>()

  /**
   * These four lists hold the most recent split result, so a category tap can pass the matching
   * list. They start empty, which makes hasNoOffers true until the first load.
   */
  private var specialOffers: List<Offer> = emptyList()
  private var forYouOffers: List<Offer> = emptyList()
  private var forCompanyOffers: List<Offer> = emptyList()
  private var applicationOffers: List<Offer> = emptyList()

  /**
   * This is read from arguments on each call, so after offerToDisplay clears the arguments, later
   * loads from onStart or retry pass null.
   */
  private val webAddress: String?
    get() = arguments?.getString("web_address")

  /**
   * This is true only when all four lists are empty. For example, a map whose only keys are other
   * types, or whose lists are all empty, counts as having no offers.
   */
  private val hasNoOffers: Boolean
    get() = forYouOffers.isEmpty() && forCompanyOffers.isEmpty()
        && specialOffers.isEmpty() && applicationOffers.isEmpty()

  override fun onStart() {
    super.onStart()

    // The list is hidden before each reload, so categories from an earlier start are not shown
    // until the new result decides which view is visible.
    binding.offerTypesList.isVisible = false
    viewModel.getOffers(webAddress)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setTitle(R.string.title_offers_list)

    setNoOffersMessage()
    setupClickListeners()
    observeViewModel()
  }

  override fun onOfferTypeSelected(offerType: OfferType) {
    when (offerType) {
      OfferType.SPECIAL -> {
        startActivity(OffersListActivity.createIntent(activity, specialOffers, offerType, getString(R.string.offer_special)))
      }
      OfferType.FOR_YOU -> {
        startActivity(OffersListActivity.createIntent(activity, forYouOffers, offerType, getString(R.string.offer_for_you)))
      }
      OfferType.FOR_COMPANY -> {
        startActivity(OffersListActivity.createIntent(activity, forCompanyOffers, offerType, getString(R.string.offer_for_company)))
      }
      OfferType.APPLICATION -> {
        // putExtra takes the list through its Serializable overload, which ArrayList satisfies.
        // The list is reused when it already is an ArrayList and copied otherwise.
        val applicationsList = applicationOffers as? ArrayList<Offer> ?: ArrayList(applicationOffers)
        val intent = Intent(activity, ApplicationsActivity::class.java)
        intent.putExtra("extraOffers", applicationsList)
        // The cast selects the Parcelable overload of putExtra for the enum value rather than the
        // Serializable one.
        intent.putExtra("OFFER_TYPE", offerType as Parcelable)
        startActivity(intent)
      }
      else -> Timber.d("Unknown offer item type: %s", offerType)
    }
  }

  /**
   * Rows are added in a fixed order (special, for you, for company, applications), skipping empty
   * lists. With only forYouOffers and applicationOffers filled, the adapter gets two rows. A new
   * adapter replaces the old one on every call.
   */
  private fun setupAdapter() {

    val offersList = mutableListOf<OfferListItem>()

    if (specialOffers.isNotEmpty()) {
      offersList += OfferListItem(getString(R.string.offer_special), R.drawable.ic_special_offer, OfferType.SPECIAL)
    }

    if (forYouOffers.isNotEmpty()) {
      offersList += OfferListItem(getString(R.string.offer_for_you), R.drawable.ic_offer_for_you, OfferType.FOR_YOU)
    }

    if (forCompanyOffers.isNotEmpty()) {
      offersList += OfferListItem(getString(R.string.offer_for_company), R.drawable.ic_offer_for_company, OfferType.FOR_COMPANY)
    }

    if (applicationOffers.isNotEmpty()) {
      offersList += OfferListItem(getString(R.string.offer_submitted_proposals), R.drawable.ic_submitted_proposals, OfferType.APPLICATION)
    }

    binding.offerTypesList.adapter = OfferListAdapter(offersList, this)
  }

  private fun observeViewModel() {
    viewModel.offers.observe(
      viewLifecycleOwner,
      createResultObserver(
        { offers ->
          if (offers.isNullOrEmpty()) {
            // A null or empty map goes straight to this view without calling updateOffers, so the
            // four stored lists keep the values from the previous result.
            showNoOffersView()
          } else {
            showOffersList()
            handleOffers(offers)
          }
        },
        { throwable ->
          showDataError(throwable)
        }
      )
    )

    viewModel.offerToDisplay.observe(viewLifecycleOwner) { offerToNavigate ->
      arguments?.clear()
      val intent = Intent(requireContext(), OfferDetailsActivity::class.java)

      intent.putExtra("EXTRA_OFFER", offerToNavigate.offer)
      intent.putExtra("EXTRA_IS_COMPANY", offerToNavigate.isForCompany)
      intent.putExtra("EXTRA_OFFER_INFO", OfferInfo.NORMAL)

      startActivity(intent)
    }
  }

  private fun setupClickListeners() {
    binding.includedViewNoOffers.backToDashboardButton.setOnClickListener { openDashboard() }
    binding.includedDataErrorView.retryButton.setOnClickListener { retryLoadOffers() }
  }

  private fun openDashboard() {
    MainScreenActivity.startWithFragment(requireActivity(), MainScreenActivity.DisplayFragment.DASHBOARD)
  }

  /**
   * This hides the error view and shows the list container right away. The previous adapter stays
   * in place until the new result arrives.
   */
  private fun retryLoadOffers() {
    showOffersList()
    viewModel.getOffers(webAddress)
  }

  private fun setNoOffersMessage() {
    binding.includedViewNoOffers.informationTextFirstLine.text = dictionary.getText(DictionaryName.MESSAGES, "OTH_PAR_ES_APP_MESSAGE")
  }

  private fun updateOffers(offers: Map<OfferType, List<Offer>>?) {
    offers?.let {
      specialOffers = offers[OfferType.SPECIAL].orEmpty()
      forYouOffers = offers[OfferType.FOR_YOU].orEmpty()
      forCompanyOffers = offers[OfferType.FOR_COMPANY].orEmpty()
      applicationOffers = offers[OfferType.APPLICATION].orEmpty()
    }
  }

  private fun showDataError(throwable: Throwable) {
    // Only the no-offers view is hidden here; the visibility of offerTypesList is left unchanged.
    // An ApiException whose err is null passes a null error code.
    binding.includedViewNoOffers.containerLayout.isVisible = false
    binding.includedDataErrorView.retryButton.isVisible = true

    if (throwable is ApiException) {
      dataErrorHelper.showUnexpectedError("OfferListFragment", throwable.err?.errorCode)
    } else {
      dataErrorHelper.showUnexpectedError("OfferListFragment", ErrorCode.UNKNOWN_ERROR)
    }
  }

  private fun showOffersList() {
    dataErrorHelper.hide()
    binding.includedViewNoOffers.containerLayout.isVisible = false
    binding.offerTypesList.isVisible = true
  }

  private fun showNoOffersView() {
    dataErrorHelper.hide()
    binding.offerTypesList.isVisible = false
    binding.includedViewNoOffers.containerLayout.isVisible = true
    binding.includedViewNoOffers.backToDashboardButton.isVisible = true
  }

  private fun handleOffers(offers: Map<OfferType, List<Offer>>?) {
    updateOffers(offers)

    // This is checked again because a non-empty map can still hold four empty lists, or only keys
    // outside the four types.
    if (hasNoOffers) {
      showNoOffersView()
    } else {
      setupAdapter()
    }
  }

  companion object
}
