/*
 * Hosts the counterparty navigation graph and picks its start screen from a mode passed in the
 * launching Intent. Each companion starter puts a CounterpartiesGraphMode under the "mode" extra.
 * onCreate sets the layout, then inflates the graph and chooses the domestic, foreign or prepaid
 * add/edit fragment as start destination. It passes that fragment a CounterpartyAddEditMode.Add
 * holding the counterparty, then links the action bar to the NavController. The layout must be set
 * before navController is first read, because its lazy lookup finds the NavHostFragment inside
 * that layout.
 */
package com.melsavia.bankpocztowy.counterparty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import app.util.AndroidVersion
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import pl.envelobank.aplikacja.R

class CounterpartiesActivity : BaseActivityKt() {

    companion object {
        /**
         * The starters differ only in the mode subtype; the "mode" key must match the one
         * graphMode reads.
         */
        fun startAddDomestic(context: Context, counterparty: Counterparty) {
            context.startActivity(
                Intent(context, CounterpartiesActivity::class.java)
                    .putExtra("mode", CounterpartiesGraphMode.AddDomestic(counterparty))
            )
        }

        fun startAddForeign(context: Context, counterparty: Counterparty) {
            context.startActivity(
                Intent(context, CounterpartiesActivity::class.java)
                    .putExtra("mode", CounterpartiesGraphMode.AddForeign(counterparty))
            )
        }

        fun startAddPrepaid(context: Context, counterparty: Counterparty) {
            context.startActivity(
                Intent(context, CounterpartiesActivity::class.java)
                    .putExtra("mode", CounterpartiesGraphMode.AddPrepaid(counterparty))
            )
        }
    }

    /**
     * NONE skips lazy locking; both lazies are first read from onCreate.
     */
    private val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    private val graphMode: CounterpartiesGraphMode by lazy(LazyThreadSafetyMode.NONE) {
        // On Android 13 and later the typed getParcelableExtra overload is used, while older
        // versions cast the untyped result. A missing or wrong-typed extra gives null, and
        // requireNotNull then throws IllegalArgumentException.
        requireNotNull(
            if (AndroidVersion.isAndroidTiramisu())
                intent.getParcelableExtra("mode", CounterpartiesGraphMode::class.java)
            else
                intent.getParcelableExtra<Parcelable>("mode") as? CounterpartiesGraphMode
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_counterparties)
        setupGraph()
        setupActionBar()
    }

    private fun setupGraph() {
        val graphInflater = navController.navInflater
        val navGraph = graphInflater.inflate(R.navigation.counterparties_graph)
        // Copied to a local val because a delegated property cannot be smart-cast, and each branch
        // needs mode.counterparty.
        val mode = graphMode

        when (mode) {
            is CounterpartiesGraphMode.AddDomestic -> {
                navGraph.setStartDestination(R.id.counterpartyAddEditDomesticFragment)
                // The bundle given to setGraph becomes the start destination's arguments. The
                // domestic and prepaid screens also get a "label" title, but the foreign screen
                // does not.
                navController.setGraph(
                    navGraph,
                    bundleOf(
                        "label" to getString(R.string.title_add_domestic_counterparty),
                        "mode" to CounterpartyAddEditMode.Add(mode.counterparty)
                    )
                )
            }

            is CounterpartiesGraphMode.AddForeign -> {
                navGraph.setStartDestination(R.id.counterpartyAddEditForeignFragment)
                navController.setGraph(
                    navGraph,
                    bundleOf(
                        "mode" to CounterpartyAddEditMode.Add(mode.counterparty)
                    )
                )
            }

            is CounterpartiesGraphMode.AddPrepaid -> {
                navGraph.setStartDestination(R.id.counterpartyAddEditPrepaidFragment)
                navController.setGraph(
                    navGraph,
                    bundleOf(
                        "label" to getString(R.string.prepaid_receiver_title),
                        "mode" to CounterpartyAddEditMode.Add(mode.counterparty)
                    )
                )
            }
        }
    }

    private fun setupActionBar() {
        setupToolbar()
        setupActionBarWithNavController(navController)
        // Turns on the Up arrow at the start destination as well. The action bar setup above
        // treats that destination as top level and gives it no Up arrow.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == navController.graph.startDestinationId) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

}
