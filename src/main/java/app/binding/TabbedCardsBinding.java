/*
 * Binds a CoordinatorLayout root holding a ViewPager2 with id container, a TabLayout, an included
 * error layout, header and no-cards views, an info icon, a Button with id showOfferButton, and two
 * layouts, mainView and relativeLayout2. bind is the only entry: it takes an inflated root and
 * looks up ten ids in a fixed order. It wraps the error view in ErrorBinding as soon as it is
 * found and builds the binding only when all ten resolve. The first id not found stops the walk
 * and is named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import pl.envelobank.aplikacja.R;

public final class TabbedCardsBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The field is named container but typed ViewPager2, unlike TabbedPagerBinding, whose
     * container is a ViewPager.
     */
    @NonNull
    public final ViewPager2 container;

    /**
     * Held as a binding, so the error layout's own views are reached through it.
     */
    @NonNull
    public final ErrorBinding error;

    @NonNull
    public final TextView headerTextView;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final LinearLayout mainView;

    @NonNull
    public final CardView noCardsContainer;

    @NonNull
    public final TextView noCardsTextView;

    /**
     * The cast in bind requires the view with id relativeLayout2 to be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout relativeLayout2;

    @NonNull
    public final Button showOfferButton;

    @NonNull
    public final TabLayout slidingTabs;

    private TabbedCardsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ViewPager2 container, @NonNull ErrorBinding error,
            @NonNull TextView headerTextView, @NonNull ImageView infoIcon,
            @NonNull LinearLayout mainView, @NonNull CardView noCardsContainer,
            @NonNull TextView noCardsTextView, @NonNull ConstraintLayout relativeLayout2,
            @NonNull Button showOfferButton, @NonNull TabLayout slidingTabs) {
        this.rootView = rootView;
        this.container = container;
        this.error = error;
        this.headerTextView = headerTextView;
        this.infoIcon = infoIcon;
        this.mainView = mainView;
        this.noCardsContainer = noCardsContainer;
        this.noCardsTextView = noCardsTextView;
        this.relativeLayout2 = relativeLayout2;
        this.showOfferButton = showOfferButton;
        this.slidingTabs = slidingTabs;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Returns only when all ten lookups succeed. Otherwise it throws before the constructor runs,
     * so no partly filled binding is ever returned.
     */
    @NonNull
    public static TabbedCardsBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for the error message: id holds the last id tried, which is the missing
        // one when the break fires.
        missingId: {
            id = R.id.container;
            // ViewPager2 is a final class, so this cast succeeds only for exactly that type.
            ViewPager2 container = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.error;
            View error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }
            // Wrapped at once, before headerTextView is checked.
            ErrorBinding binding_error = ErrorBinding.bind(error);

            id = R.id.headerTextView;
            TextView headerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }

            id = R.id.infoIcon;
            ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.mainView;
            LinearLayout mainView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            id = R.id.noCardsContainer;
            CardView noCardsContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (noCardsContainer == null) {
                break missingId;
            }

            id = R.id.noCardsTextView;
            TextView noCardsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noCardsTextView == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            ConstraintLayout relativeLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.showOfferButton;
            Button showOfferButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (showOfferButton == null) {
                break missingId;
            }

            id = R.id.slidingTabs;
            TabLayout slidingTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (slidingTabs == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CoordinatorLayout.
            return new TabbedCardsBinding((CoordinatorLayout) rootView, container, binding_error,
                    headerTextView, infoIcon, mainView, noCardsContainer, noCardsTextView,
                    relativeLayout2, showOfferButton, slidingTabs);
        }
        // Example: a layout with container and error but no headerTextView ends with id set to
        // R.id.headerTextView, and the message ends in id/headerTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
