/*
 * Shows two tabs backed by two fragments supplied by the caller: a remind tab at position 0 and a
 * transfer tab at position 1. Tab titles come from string resources.
 */
package app.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melsavia.bankpocztowy.ui.fragment.calendar.EventFragmentNew;

import java.util.ArrayList;
import java.util.List;

import pl.envelobank.aplikacja.R;

public class EventPagerAdapter extends FragmentPagerAdapter {
    
    private Context context;
    /**
     * The order in which fragments are added defines the page positions, and getItem indexes this
     * list directly.
     */
    private List fragments;
    
    public EventPagerAdapter(Context context, FragmentManager fm, EventFragmentNew remindFragment, EventFragmentNew transferFragment) {
        super(fm);
        this.context = context;
        fragments = new ArrayList();
        fragments.add(remindFragment);
        fragments.add(transferFragment);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles must follow the same order as the fragments added in the constructor.
        switch (position) {
            case 0:
                return context.getString(R.string.remind_title);
            case 1:
                return context.getString(R.string.transfer_title);
        }
        // Positions other than 0 and 1 get a null title.
        return null;
    }
    
    @Override
    public int getCount() {
        return 2;
    }
    
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }
}
