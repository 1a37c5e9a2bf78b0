/*
 * Feeds a two-page tab pager from a caller-supplied fragment list and takes each page title from a
 * string resource.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import pl.envelobank.aplikacja.R;

public class AutopayTabAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final List<Fragment> fragments;

    public AutopayTabAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.autopay_tab_vehicles);
            case 1:
                return context.getString(R.string.autopay_tab_other);
            default:
                // Positions beyond 1 get no title.
                return null;
        }
    }

    @Override
    public int getCount() {
        // The count is fixed at 2 whatever the list holds, so the list needs at least two
        // fragments or getItem throws for the missing index, and any extra fragments are never
        // requested.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes the stored list directly; the constructor keeps the caller's list
        // reference rather than a copy.
        return fragments.get(position);
    }
}
