/*
 * Lets the user pick operators from a list and hands the picks back to the caller as an activity
 * result. createIntent packs the full list and the preselected subset as Serializable ArrayList
 * extras, and onCreate reads them into an OperatorsAdapter that it binds to the recycler.
 * onBackPressed then takes the adapter's current selection and returns it under "OPERATORS" with
 * RESULT_OK.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails.chooseOperators

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.binding.ChooseOperatorsBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.autopay.vehicleDetails.AutopayOperator as Operator
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleDividerDecoration
import operators.OperatorsAdapter
import pl.envelobank.aplikacja.R

class ChooseOperatorsActivity : BaseActivityKt() {

    private var selectedOperators: MutableList<Operator>? = null
    private var operatorsList: ArrayList<Operator>? = null
    private var adapter: OperatorsAdapter? = null

    private fun setupOperatorsToolbar() {
        setupToolbar()
        setNavigationUp(true)
        title = getString(R.string.autopay_choose_operators_title)
    }

    @Suppress("UNCHECKED_CAST")
    private fun readIntentExtras() {
        // Because of the safe cast, a missing extra or one that is not an ArrayList gives null
        // rather than an exception.
        operatorsList = this.intent.extras?.getSerializable("OPERATORS_LIST") as? ArrayList<Operator>
        selectedOperators = this.intent.extras?.getSerializable("SELECTEDOPERATORS") as? ArrayList<Operator>
        // With no preselected operators the adapter starts from a new empty mutable list, so its
        // selection is never null.
        adapter = OperatorsAdapter(operatorsList, selectedOperators ?: mutableListOf())
    }

    private fun setupRecyclerView(binding: ChooseOperatorsBinding) {
        binding.recycler.adapter = adapter

        val divider = ContextCompat.getDrawable(baseContext, R.drawable.list_divider_16_16)
        if (divider != null) {
            binding.recycler.addItemDecoration(VehicleDividerDecoration(baseContext, divider))
        }
    }

    /**
     * setResult has to run before super.onBackPressed, which finishes the activity, so that the
     * result reaches the caller. If the adapter was never created, the extra is null.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(
            "OPERATORS",
            adapter?.getSelectedOperators()?.let { it as? ArrayList<Operator> ?: ArrayList(it) }
        )

        this.setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ChooseOperatorsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupOperatorsToolbar()
        // This has to run before setupRecyclerView, because that step binds whatever adapter this
        // one created.
        readIntentExtras()
        setupRecyclerView(binding)
    }

    companion object Launcher {

        fun createIntent(context: Context, operatorsList: List<Operator>?, selectedOperators: MutableList<Operator>?): Intent {
            return Intent(context, ChooseOperatorsActivity::class.java).apply {
                // An extra needs a Serializable list type. An ArrayList is passed as it is, any
                // other List is copied into a new ArrayList, and null stays null.
                putExtra("OPERATORS_LIST", operatorsList?.let { it as? ArrayList<Operator> ?: ArrayList(it) })
                putExtra("SELECTEDOPERATORS", selectedOperators?.let { it as? ArrayList<Operator> ?: ArrayList(it) })
            }
        }
    }
}
