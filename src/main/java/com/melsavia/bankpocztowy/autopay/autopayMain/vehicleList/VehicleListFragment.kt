/*
 * Hosts the vehicle list screen. Once the view exists, it attaches the list adapter to the
 * recycler and makes the add button open the vehicle details screen. The host pushes vehicles in
 * through setVehicles.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain.vehicleList

import android.os.Bundle
import android.view.View
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleDetailsActivity
import app.binding.CarsListBinding as FragmentAutopayVehicleListBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import pl.envelobank.aplikacja.R
import com.melsavia.bankpocztowy.autopay.autopayMain.Vehicle
import app.vehicles.list.VehicleListAdapter

class VehicleListFragment : BaseFragmentKt(R.layout.fragment_autopay_vehicle_list) {

    private val binding by FragmentViewBindingProperty(FragmentAutopayVehicleListBinding::bind)
    /**
     * Lazy and held by the fragment, so setVehicles works on the same adapter instance that
     * setupViews gives to the recycler.
     */
    private val vehiclesListAdapter by lazy { VehicleListAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding.addNewCarFab
            .setOnClickListener {
                startActivity(VehicleDetailsActivity.createIntent(it.context))
            }
        binding.recycler.adapter = vehiclesListAdapter
    }

    fun setVehicles(vehicles: List<Vehicle>?) {
        vehiclesListAdapter.submitList(vehicles)
    }
}
