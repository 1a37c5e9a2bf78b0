/*
 * Resolves three children of a products widget card from a given root view: an account container,
 * a tab indicator and a ViewPager2. It has no nested bindings and no inflate method; bind throws
 * naming the first id it cannot find, and the root must be a CardView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class ProductsWidgetBinding implements ViewBinding {

    public final LinearLayout accountContainer;
    public final TabLayout indicator;
    public final ViewPager2 productsWidgetPager;
    private final androidx.cardview.widget.CardView root;

    private ProductsWidgetBinding(androidx.cardview.widget.CardView root, LinearLayout accountContainer, TabLayout indicator, ViewPager2 productsWidgetPager) {
        this.root = root;
        this.accountContainer = accountContainer;
        this.indicator = indicator;
        this.productsWidgetPager = productsWidgetPager;
    }

    public static ProductsWidgetBinding bind(View view) {
        // missingId tracks the lookup in progress, so a null at any step reports that step's id,
        // for example products_widget_pager when only the pager is absent.
        int missingId = R.id.accountContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.accountContainer);
        if (linearLayout != null) {
            missingId = R.id.indicator;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.indicator);
            if (tabLayout != null) {
                missingId = R.id.products_widget_pager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.products_widget_pager);
                if (viewPager2 != null) {
                    // The constructor is reached only when all three children were found, so the
                    // public fields are never null.
                    return new ProductsWidgetBinding((androidx.cardview.widget.CardView) view, linearLayout, tabLayout, viewPager2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public androidx.cardview.widget.CardView getRoot() {
        return this.root;
    }
}
