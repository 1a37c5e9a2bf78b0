package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import l2.a_2;
import l2.b_2;
import pl.envelobank.aplikacja.R;

/**
 * View binding whose root is a CardView holding an account container, a TabLayout indicator and a
 * ViewPager2.
 */
public final class ProductsWidgetBinding implements a_2 {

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

    /**
     * Throws NullPointerException naming the first of accountContainer, indicator and
     * products_widget_pager whose lookup returns null. The view passed in must be a CardView.
     */
    public static ProductsWidgetBinding bind(View view) {
        int missingId = R.id.accountContainer;
        LinearLayout linearLayout = (LinearLayout) b_2.a(view, R.id.accountContainer);
        if (linearLayout != null) {
            missingId = R.id.indicator;
            TabLayout tabLayout = (TabLayout) b_2.a(view, R.id.indicator);
            if (tabLayout != null) {
                missingId = R.id.products_widget_pager;
                ViewPager2 viewPager2 = (ViewPager2) b_2.a(view, R.id.products_widget_pager);
                if (viewPager2 != null) {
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
