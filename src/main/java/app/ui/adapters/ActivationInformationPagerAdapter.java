/*
 * Pages through four activation information screens, each a fragment created from its page index.
 * The adapter also maps each index to a background colour resource, so the host can colour the
 * pager to match the page that is showing.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melsavia.bankpocztowy.ui.fragment.activation.ActivationInformationBackgroundFragment;

import pl.envelobank.aplikacja.R;

public class ActivationInformationPagerAdapter extends FragmentStatePagerAdapter {
    
    public ActivationInformationPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    
    @Override
    public int getCount() {
        // This count must stay in step with the four colour cases in getBackgroundColorRes.
        return 4;
    }
    
    @Override
    public Fragment getItem(int position) {
        return ActivationInformationBackgroundFragment.newInstance(position);
    }
    
    public int getBackgroundColorRes(int position) {
        // Indices 0 to 3 match the four pages. Any other index, such as -1 or 4, gets the
        // platform's transparent colour.
        switch (position) {
            case 0:
                return R.color.informationFirstBackground;
            case 1:
                return R.color.informationSecondBackground;
            case 2:
                return R.color.informationThirdBackground;
            case 3:
                return R.color.informationFourthBackground;
            default:
                return android.R.color.transparent;
        }
    }
    
}
