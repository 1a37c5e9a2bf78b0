/*
 * Gives a pager a fixed list of fragments by position, with tab titles from a parallel array. The
 * fragment count sets the tab count, so the titles array needs at least that many entries.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One tab per fragment, titled by the title at the same position.
 */
public class TabsAdapter extends FragmentPagerAdapter {
    private final List fragments;
    private final String[] titles;

    public TabsAdapter(FragmentManager fm, List fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
