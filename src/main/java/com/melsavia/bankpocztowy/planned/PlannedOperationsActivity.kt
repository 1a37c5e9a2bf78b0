/*
 * Hosts the planned-operations screens, picking the navigation graph and its start arguments from
 * a PlannedOperationsMode passed in the launching intent. Callers build that intent with the
 * companion's factory methods, which store the mode under KEY_MODE, and the activity reads it back
 * lazily when onCreate first needs it. The graph is set only after the layout is inflated, because
 * the NavController is taken from the nav host fragment inside that layout. The companion also
 * registers a result launcher that forwards any action message returned by the finished screen.
 */
package com.melsavia.bankpocztowy.planned

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.common.data.StringResWithArgs
import app.binding.PlannedOperationsBinding as ActivityPlannedOperationsBinding
import com.melsavia.bankpocztowy.extensions.clearFocusOnOutsideTouch
import app.util.AndroidVersion.isAndroidTiramisu
import actionmessage.ActionMessageHelper
import pl.envelobank.aplikacja.R
import kotlin.LazyThreadSafetyMode

class PlannedOperationsActivity : BaseActivityKt() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPlannedOperationsBinding.inflate(layoutInflater) }

    private val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    /**
     * Both branches yield null when the extra is absent or of another type, so requireNotNull
     * throws IllegalArgumentException on first access rather than letting a bad intent reach
     * setGraph.
     */
    private val mode: PlannedOperationsMode by lazy(LazyThreadSafetyMode.NONE) {
        // The typed getParcelableExtra overload exists only from API 33 on
        val parcelableExtra: PlannedOperationsMode? = if (isAndroidTiramisu()) {
            intent.getParcelableExtra(KEY_MODE, PlannedOperationsMode::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(KEY_MODE) as? PlannedOperationsMode
        }
        requireNotNull(parcelableExtra)
    }

    /**
     * Clears focus for the touch first, then dispatches the event as usual so the touch still
     * reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        this.clearFocusOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must follow setContentView: the lazy navController looks up nav_host_fragment, which
        // exists only once the layout is set. The mode supplies both the graph and its arguments.
        navController.setGraph(
            mode.getNavGraphId(),
            mode.toNavArgs()
        )
        setupNavigation()
    }

    private fun setupNavigation() {
        setupToolbar()
        setupActionBarWithNavController(navController)
        // setupActionBarWithNavController hides the Up arrow on the start destination; this
        // listener turns it back on there, so the first screen also shows Up.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == navController.graph.startDestinationId) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * KEY_MODE is the single key shared by the factory methods that write the mode and the
     * activity property that reads it.
     */
    companion object Navigator {
        private const val KEY_MODE = "mode"

        @JvmStatic
        fun createStandingOrderIntent(context: Context, productId: String, standingOrderId: String): Intent {
            return Intent(context, PlannedOperationsActivity::class.java)
                .putExtra(KEY_MODE, PlannedOperationsMode.StandingOrderDetails(productId, standingOrderId))
        }

        @JvmStatic
        fun createFutureTransferIntent(context: Context, transferId: String): Intent {
            return Intent(context, PlannedOperationsActivity::class.java)
                .putExtra(KEY_MODE, PlannedOperationsMode.FutureTransferDetails(transferId))
        }

        @JvmStatic
        fun registerForResult(
            activity: ComponentActivity,
            handleResourceMessage: (StringResWithArgs) -> Unit
        ): ActivityResultLauncher<Intent> {
            // As with any registerForActivityResult call, this must run before the given activity
            // is started. The result code is ignored: a message is forwarded only when the
            // returned intent has extras holding an action message under "ACTION_MESSAGE_KEY", and
            // otherwise nothing happens.
            return activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                it.data?.extras?.let { data ->
                    ActionMessageHelper.getActionMessage(data, "ACTION_MESSAGE_KEY")?.let {
                        handleResourceMessage(it)
                    }
                }
            }
        }
    }
}
