/*
 * Presents two event fragments made by the caller as pager tabs titled remind and transfer. The
 * constructor fixes their order, with the remind fragment at position 0 and the transfer fragment
 * at 1. getItem, getPageTitle and getCount all depend on that order.
 */
package app.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melsavia.bankpocztowy.ui.fragment.calendar.ModifyEventFragment;

import java.util.ArrayList;
import java.util.List;

import pl.envelobank.aplikacja.R;

public class ModifyEventPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<ModifyEventFragment> fragments;

    public ModifyEventPagerAdapter(Context context, FragmentManager fm, ModifyEventFragment fragmentRemind, ModifyEventFragment fragmentTransfer) {
        super(fm);
        this.context = context;
        this.fragments = new ArrayList<>();
        this.fragments.add(fragmentRemind);
        // The order of these adds must match getPageTitle: index 0 gets the remind title and index
        // 1 gets the transfer title.
        this.fragments.add(fragmentTransfer);
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return this.context.getString(R.string.remind_title);
            case 1:
                return this.context.getString(R.string.transfer_title);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    // page fragment
    @Override
    public Fragment getItem(int position) {
        // Returns the same instance on every call instead of building a new one; a position
        // outside 0–1 throws IndexOutOfBoundsException from the list.
        return this.fragments.get(position);
    }
}
