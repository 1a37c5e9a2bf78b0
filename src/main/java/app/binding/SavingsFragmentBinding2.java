/*
 * Binds the savings fragment layout: two included layouts for the empty and error states, each
 * wrapped in its own binding, plus a main container, a TabLayout and a ViewPager. bind walks them
 * in a fixed order and throws with the first missing id, and inflate creates the layout under an
 * optional parent before calling bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/**
 * A view binding for fragment_savings layout
 */
public final class SavingsFragmentBinding2 implements ViewBinding {

    public final FillApplicationBinding empty;
    public final ErrorBinding error;
    public final LinearLayout mainContainer;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private final FrameLayout root;

    private SavingsFragmentBinding2(FrameLayout root, FillApplicationBinding empty, ErrorBinding error, LinearLayout mainContainer, TabLayout tabLayout, ViewPager viewPager) {
        this.root = root;
        this.empty = empty;
        this.error = error;
        this.mainContainer = mainContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static SavingsFragmentBinding2 bind(View view) {
        // The empty layout is looked up and bound first, so a missing empty view is reported
        // before any other problem.
        int missingId = R.id.empty;
        View emptyRoot = ViewBindings.findChildViewById(view, R.id.empty);
        if (emptyRoot != null) {
            FillApplicationBinding emptyBinding = FillApplicationBinding.bind(emptyRoot);
            missingId = R.id.error;
            View errorRoot = ViewBindings.findChildViewById(view, R.id.error);
            if (errorRoot != null) {
                ErrorBinding errorBinding = ErrorBinding.bind(errorRoot);
                missingId = R.id.mainContainer;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.mainContainer);
                if (linearLayout != null) {
                    // Layout ids differ from field names here: tl_savings backs tabLayout and
                    // vp_savings_pager backs viewPager.
                    missingId = R.id.tl_savings;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tl_savings);
                    if (tabLayout != null) {
                        missingId = R.id.vp_savings_pager;
                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.vp_savings_pager);
                        if (viewPager != null) {
                            // The root must be a FrameLayout; any other root type throws
                            // ClassCastException.
                            return new SavingsFragmentBinding2((FrameLayout) view, emptyBinding, errorBinding, linearLayout, tabLayout, viewPager);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static SavingsFragmentBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout parameters only; the view is attached below, and only when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_savings, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
