/*
 * Binds a RelativeLayout root holding a ViewPager with id container, a TabLayout with id
 * slidingTabs, and an included error layout under id data_error_view, exposed as ErrorBinding.
 * bind takes an inflated root and resolves the three ids in that order, wrapping the error view
 * when it is found. If an id is absent, it throws NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pl.envelobank.aplikacja.R;

public final class TabbedPagerBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the ViewPager class from androidx.viewpager, not ViewPager2, so it is driven by a
     * PagerAdapter.
     */
    @NonNull
    public final ViewPager container;

    @NonNull
    public final ErrorBinding dataErrorView;

    @NonNull
    public final TabLayout slidingTabs;

    private TabbedPagerBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager container, @NonNull ErrorBinding dataErrorView,
            @NonNull TabLayout slidingTabs) {
        this.rootView = rootView;
        this.container = container;
        this.dataErrorView = dataErrorView;
        this.slidingTabs = slidingTabs;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabbedPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            ViewPager container = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The id uses underscores while the field is camel case; the error message shows the
            // id form.
            id = R.id.data_error_view;
            View dataErrorView = ViewBindings.findChildViewById(rootView, id);
            if (dataErrorView == null) {
                break missingId;
            }
            // Built before slidingTabs is looked up.
            ErrorBinding binding_dataErrorView = ErrorBinding.bind(dataErrorView);

            id = R.id.slidingTabs;
            TabLayout slidingTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (slidingTabs == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new TabbedPagerBinding((RelativeLayout) rootView, container, binding_dataErrorView,
                    slidingTabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
