/*
 * Serves the fragments from a fixed list by position to a ViewPager and names its two tabs. The
 * page count is the constant 2, not the size of the list.
 */
package com.melsavia.bankpocztowy.autopay.invoices

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import pl.envelobank.aplikacja.R

// Behavior 1: only the current fragment is resumed
class InvoicePagerAdapter(
    private val context: Context?,
    fm: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Returns the instance already in the list rather than creating a new fragment.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = pageCount

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            // Returns null when no context was given, so the tab has no title.
            0 -> context?.getString(R.string.autopay_invoice_list_title)
            1 -> context?.getString(R.string.autopay_invoice_value_for_invoice_title)
            else -> null
        }
    }

    companion object {
        /**
         * Pages beyond index 1 in the fragment list are never shown.
         */
        const val pageCount = 2
    }
}
