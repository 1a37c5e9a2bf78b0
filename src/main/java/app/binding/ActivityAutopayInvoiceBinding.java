/*
 * Binds the autopay invoice screen layout, exposing its tab strip, pager and toolbar through typed
 * fields rooted at a RelativeLayout. The inflate overloads create the view tree and pass its root
 * to bind. bind finds the tabs, the pager and the toolbar in that order and throws naming the
 * first ID it cannot find. The toolbar is not stored as a raw view; it is wrapped by
 * ToolbarBinding.bind, so it gets its own typed binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pl.envelobank.aplikacja.R;

public final class ActivityAutopayInvoiceBinding implements androidx.viewbinding.ViewBinding {
    public final TabLayout invoicesAutopayTabs;
    public final ViewPager pagerAutopayInvoices;
    private final RelativeLayout rootView;
    /**
     * Typed binding over the view found under the toolbar ID, created inside bind.
     */
    public final ToolbarBinding toolbar;

    private ActivityAutopayInvoiceBinding(RelativeLayout relativeLayout, TabLayout tabLayout, ViewPager viewPager, ToolbarBinding toolbarBinding) {
        this.rootView = relativeLayout;
        this.invoicesAutopayTabs = tabLayout;
        this.pagerAutopayInvoices = viewPager;
        this.toolbar = toolbarBinding;
    }

    public static ActivityAutopayInvoiceBinding bind(View view) {
        int viewId = R.id.invoicesAutopayTabs;
        TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (tabLayout != null) {
            viewId = R.id.pagerAutopayInvoices;
            ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (viewPager != null) {
                viewId = R.id.toolbar;
                // Looked up as a plain View because it is only passed on to ToolbarBinding.bind.
                View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (toolbarView != null) {
                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                    return new ActivityAutopayInvoiceBinding((RelativeLayout) view, tabLayout, viewPager, toolbarBinding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static ActivityAutopayInvoiceBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and no attachment, the inflater creates no parent layout params for the
        // root.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAutopayInvoiceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the inflated root itself. Attaching,
        // when asked, is done by addView below, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_autopay_invoice, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
