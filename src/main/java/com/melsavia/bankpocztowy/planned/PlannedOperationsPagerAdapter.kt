/*
 * Supplies a two-page ViewPager2, with the future transfers list at position 0 and the standing
 * orders list at position 1.
 */
package com.melsavia.bankpocztowy.planned

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melsavia.bankpocztowy.planned.future.list.FutureTransfersListFragment
import com.melsavia.bankpocztowy.planned.standing.list.StandingOrdersListFragment

class PlannedOperationsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
  companion object {
    const val NUM_PAGES = 2

    const val POS_FUTURE_TRANSFERS = 0
    const val POS_STANDING_ORDERS = 1
  }

  /**
   * Returns a new fragment on each call; a position outside 0..1 throws IllegalStateException, and
   * the pager only asks for positions below getItemCount.
   */
  override fun createFragment(position: Int): Fragment {
    return when (position) {
      POS_FUTURE_TRANSFERS -> FutureTransfersListFragment()
      POS_STANDING_ORDERS -> StandingOrdersListFragment()
      else -> throw IllegalStateException("Invalid planned operations ViewPager position: $position")
    }
  }

  override fun getItemCount() = NUM_PAGES
}
