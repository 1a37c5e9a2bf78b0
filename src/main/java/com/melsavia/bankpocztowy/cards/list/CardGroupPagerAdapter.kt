/*
 * Pages one CardsListFragment per card group through ViewPager2. setData replaces the whole group
 * list and redraws every page.
 */
package com.melsavia.bankpocztowy.cards.list

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melsavia.bankpocztowy.domain.cards.data.CardGroup

class CardGroupPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    private var cardGroups: List<CardGroup> = emptyList()

    override fun createFragment(position: Int): Fragment {
        return CardsListFragment(cardGroups[position])
    }

    override fun getItemCount(): Int = cardGroups.size

    /**
     * Item ids come from each group's hashCode, and containsItem checks against those same ids.
     * Groups with equal hash codes therefore share one id.
     */
    override fun getItemId(position: Int): Long = cardGroups[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        cardGroups.any { it.hashCode().toLong() == itemId }


    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<CardGroup>) {
        cardGroups = data
        notifyDataSetChanged()
    }
}
