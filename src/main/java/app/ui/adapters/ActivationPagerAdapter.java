/*
 * Supplies three activation pages, each a new background fragment created for its position. The
 * state pager adapter may destroy a page and create it again as the user swipes.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melsavia.bankpocztowy.ui.fragment.activation.ActivationBackgroundFragment;

public class ActivationPagerAdapter extends FragmentStatePagerAdapter {
    
    public ActivationPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    
    @Override
    public int getCount() {
        return 3;
    }
    
    @Override
    public Fragment getItem(int position) {
        return ActivationBackgroundFragment.newInstance(position);
    }
    
}
