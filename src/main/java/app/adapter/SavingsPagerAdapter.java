/*
 * Builds the savings tab fragments on demand. Position 0 is always a deposit products list; every
 * other position is a savings-product list, told through IS_ANY_ACCOUNT_AVAILABLE whether the
 * customer has an account. The tab count comes from the titles array, so with three titles,
 * positions 1 and 2 both get savings-product fragments.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melsavia.bankpocztowy.savings.deposits.DepositProductFragment;

import deposits.SavingsProductFragment;

/**
 * The savings offer tabs: deposit products first, then savings-account products, in the order of
 * savings_tabs_titles.
 */
public class SavingsPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final boolean anyAccountAvailable;

    public SavingsPagerAdapter(FragmentManager fm, String[] titles, boolean anyAccountAvailable) {
        super(fm);
        this.titles = titles;
        this.anyAccountAvailable = anyAccountAvailable;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new DepositProductFragment();
        }
        Fragment fragment = new SavingsProductFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("IS_ANY_ACCOUNT_AVAILABLE", anyAccountAvailable);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
