/*
 * Holds the TabLayout and ViewPager2 found below a ConstraintLayout root that bind receives
 * already inflated. bind checks the tab layout first, then the pager, and throws an exception
 * naming the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import pl.envelobank.aplikacja.R;

public final class OperationsTabsBinding implements ViewBinding {
    /**
     * Looked up by operations_tab_layout, as viewPager is by operations_view_pager; neither id
     * matches its field name.
     */
    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    private final ConstraintLayout rootView;

    private OperationsTabsBinding(ConstraintLayout rootView, TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static OperationsTabsBinding bind(@NonNull View rootView) {
        // If both views are absent, only operations_tab_layout is reported, because it is checked
        // first.
        int id = R.id.operations_tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.operations_tab_layout);
        if (tabLayout != null) {
            id = R.id.operations_view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.operations_view_pager);
            if (viewPager != null) {
                // With both ids found, a root that is not a ConstraintLayout still fails here with
                // ClassCastException instead of the missing-view exception.
                return new OperationsTabsBinding((ConstraintLayout) rootView, tabLayout, viewPager);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
