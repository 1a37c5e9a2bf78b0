/*
 * Hosts the card screens in a navigation graph whose start arguments are this activity's intent
 * extras. Each companion starter puts a "startFragmentType" extra under the key
 * CardLoadingFragmentArgs reads, plus a card id or holds data when that screen needs one. onCreate
 * inflates the layout, sets the graph, and then wires the action bar and a destination listener
 * that adjusts the toolbar. Activity results are republished through activityResultEvent for
 * observers.
 */
package com.melsavia.bankpocztowy.cards.card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import app.binding.ActivityCardBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.cards.card.holds.CardHoldsNavigationData
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.extensions.clearFocusOnOutsideTouch
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import pl.envelobank.aplikacja.R

class CardActivity : BaseActivityKt() {

    companion object {
        @JvmStatic
        fun startDetails(context: Context, cardId: String) {
            Intent(context, CardActivity::class.java)
                .putExtra("startFragmentType", StartFragmentType.DETAILS)
                .putExtra("cardId", cardId)
                .let(context::startActivity)
        }

        /**
         * cardDetails may be null; it is wrapped with productId into the single holdsData extra.
         */
        fun startHolds(context: Context, productId: String, cardDetails: CardDetails?) {
            Intent(context, CardActivity::class.java)
                .putExtra("startFragmentType", StartFragmentType.HOLDS)
                .putExtra("holdsData", CardHoldsNavigationData(productId, cardDetails))
                .let(context::startActivity)
        }

        /**
         * Only the type extra is set, so every optional argument of the start destination reads as
         * null.
         */
        fun startPromoCard(context: Context) {
            Intent(context, CardActivity::class.java)
                .putExtra("startFragmentType", StartFragmentType.PROMO_CARD)
                .let(context::startActivity)
        }
    }

    private val binding: ActivityCardBinding by lazy {
        ActivityCardBinding.inflate(layoutInflater)
    }

    /**
     * Must be first read after setContentView, because the nav host fragment only exists once the
     * layout is attached.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    /**
     * Receives one ActivityResultData for each onActivityResult call.
     */
    val activityResultEvent = SingleLiveEvent<ActivityResultData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The graph must be set before setupNavigation, since the action bar hookup builds its
        // top-level configuration from it; intent.extras become the start destination's arguments.
        navController.setGraph(R.navigation.card_graph, intent.extras)
        setupNavigation()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Runs on every touch before normal dispatch, which always proceeds.
        clearFocusOnOutsideTouch(event)
        return super.dispatchTouchEvent(event)
    }

    private fun setupNavigation() {
        setupToolbar()
        setupActionBarWithNavController(navController)
        // Added after the action bar's own listener, so on each destination change it runs later
        // and its icon or up setting is the one left in place.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // Result screens show a cancel icon in place of the default navigation icon.
                R.id.cardOperationSuccessFragment,
                R.id.cardOperationFailFragment,
                R.id.solmeTraResultFragment,
                R.id.addToWalletConfirmationFragment,
                R.id.valdaFenResultFragment ->
                    toolbar?.setNavigationIcon(R.drawable.ic_cancel)
                R.id.cardBlockingFragment ->
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Posted after the superclass handles the result, with the intent passed through even when
        // null.
        activityResultEvent.value =
            ActivityResultData(
                requestCode = requestCode,
                resultCode = resultCode,
                data = data
            )
    }
}
