/*
 * Resolves the transfers fragment views from a given root: an included error layout wrapped in
 * ErrorBinding, a constraint Group, and a TabLayout with a ViewPager2. Only bind is offered, so
 * the caller inflates the layout; bind checks the children in a fixed order and throws naming the
 * first absent id.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class TransfersFragmentBinding implements ViewBinding {

    public final ErrorBinding errorLayout;
    public final Group transfersGroup;
    public final TabLayout transfersTabLayout;
    public final ViewPager2 transfersViewPager;
    private final ConstraintLayout root;

    private TransfersFragmentBinding(ConstraintLayout root, ErrorBinding errorLayout, Group transfersGroup, TabLayout transfersTabLayout, ViewPager2 transfersViewPager) {
        this.root = root;
        this.errorLayout = errorLayout;
        this.transfersGroup = transfersGroup;
        this.transfersTabLayout = transfersTabLayout;
        this.transfersViewPager = transfersViewPager;
    }

    public static TransfersFragmentBinding bind(View view) {
        // The error layout is found and bound first, so a failure inside ErrorBinding.bind
        // propagates before the other lookups run.
        int missingId = R.id.error_layout;
        View errorRoot = ViewBindings.findChildViewById(view, R.id.error_layout);
        if (errorRoot != null) {
            ErrorBinding errorBinding = ErrorBinding.bind(errorRoot);
            missingId = R.id.transfers_group;
            // transfers_group resolves to a ConstraintLayout Group, which controls the visibility
            // of the views it references rather than containing them.
            Group group = (Group) ViewBindings.findChildViewById(view, R.id.transfers_group);
            if (group != null) {
                missingId = R.id.transfers_tab_layout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.transfers_tab_layout);
                if (tabLayout != null) {
                    missingId = R.id.transfers_view_pager;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.transfers_view_pager);
                    if (viewPager2 != null) {
                        // The root must be a ConstraintLayout; any other root type makes this cast
                        // throw ClassCastException.
                        return new TransfersFragmentBinding((ConstraintLayout) view, errorBinding, group, tabLayout, viewPager2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
