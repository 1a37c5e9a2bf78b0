/*
 * Builds the card limits tabs, one list fragment per CardLimitsForm segment. Each fragment gets
 * the limits for its form and whether it may offer editing.
 */
package com.melsavia.bankpocztowy.cards.limits.list

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melsavia.bankpocztowy.cards.limits.common.CardLimit
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsForm
import pl.envelobank.aplikacja.R

class CardLimitsPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val limits: Map<CardLimitsForm, List<CardLimit>>,
    private val editable: Boolean
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * One page per CardLimitsForm, mapped through fromSegment (the page position is the segment).
     */
    override fun getCount(): Int = 2

    private fun getLimitsAt(position: Int): List<CardLimit> =
        limits[CardLimitsForm.fromSegment(position)].orEmpty()

    private fun hasModifiable(position: Int): Boolean =
        editable && getLimitsAt(position).any { it.modify }

    /**
     * With no else branch, this covers every CardLimitsForm value, so a new value needs its own
     * title here.
     */
    override fun getPageTitle(position: Int): CharSequence = when (CardLimitsForm.fromSegment(position)) {
        CardLimitsForm.AMOUNT -> context.getString(R.string.card_limits_amount)
        CardLimitsForm.QUANTITATIVE -> context.getString(R.string.card_limits_quantity)
    }

    override fun getItem(pos: Int): Fragment =
        CardLimitsListFragment.newInstance(
            getLimitsAt(pos),
            CardLimitsForm.fromSegment(pos),
            hasModifiable(pos)
        )
}
