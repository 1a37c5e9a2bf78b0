/*
 * Lets the user pick a vehicle country from a list passed in through createIntent, and returns the
 * pick with RESULT_OK. onCreate builds the adapter, toolbar and recycler only when the list extra
 * is present as an ArrayList. Otherwise the lateinit adapter stays unassigned and dataErrorHelper
 * stays null. setupRecyclerView reads the adapter, so it has to run after the adapter is created.
 * A back press also sets RESULT_OK, but with no data, so the caller gets a success result without
 * a country and must handle that case.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails.chooseCountry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleCountry
import com.melsavia.bankpocztowy.utils.ErrorView
import app.binding.ChooseCountryBinding
import pl.envelobank.aplikacja.R

class ChooseCountryActivity : BaseActivityKt(),
    CountryListAdapter.CountrySelectionListener {

    private lateinit var countryListAdapter: CountryListAdapter
    private var countries: List<VehicleCountry>? = null
    var dataErrorHelper: ErrorView? = null

    // region implemented interfaces
    override fun onCountrySelected(country: VehicleCountry?) {
        val data = Intent()
        // The key is CARCOUNTRY, so whoever reads this result must use the same string.
        data.putExtra(CARCOUNTRY, country)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    // endregion
    // region public methods
    override fun onBackPressed() {
        // Set before super so that it is in place when the activity finishes. It carries no
        // intent, unlike onCountrySelected.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    // endregion
    // region private methods
    override fun setupToolbar() {
        super.setupToolbar()
        setNavigationUp(true)
        setTitle(R.string.title_countries_list_activity)
    }

    private fun setupRecyclerView(binding: ChooseCountryBinding) {
        binding.recycler.adapter = countryListAdapter
        // The error view wraps the layout's dataErrorView and is created only on the path where a
        // country list exists.
        dataErrorHelper = ErrorView(binding.dataErrorView)
    }

    // endregion
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ChooseCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extras = intent.extras
        if (extras != null) {
            // A missing or mistyped list skips every step below, so the screen shows without an
            // adapter or toolbar setup.
            val countriesList = extras.getSerializable(COUNTRIESLIST) as? ArrayList<VehicleCountry>
            if (countriesList != null) {
                countries = countriesList
                // A missing selection yields null, and then no row is checked.
                val selectedCountry = intent.extras?.getSerializable(SELECTEDCOUNTRY) as VehicleCountry?
                countryListAdapter = CountryListAdapter(countries, this@ChooseCountryActivity, selectedCountry)

                setupToolbar()
                setupRecyclerView(binding)
            }
        }
    }

    companion object {
        private const val COUNTRIESLIST = "COUNTRIESLIST"
        private const val CARCOUNTRY = "CARCOUNTRY"
        private const val SELECTEDCOUNTRY = "SELECTEDCOUNTRY"

        fun createIntent(context: Context, countries: List<VehicleCountry>?, selectedCountry: VehicleCountry?): Intent {
            val intent = Intent(context, ChooseCountryActivity::class.java)
            // The list is copied into an ArrayList only when needed, so that it can be stored as a
            // serializable extra. A null list stores a null extra.
            intent.putExtra(COUNTRIESLIST, countries?.let { it as? ArrayList<VehicleCountry> ?: ArrayList(it) })
            // The selection extra is left out when there is none, and onCreate then reads null.
            if (selectedCountry != null) intent.putExtra(SELECTEDCOUNTRY, selectedCountry)
            return intent
        }
    }
}
