/*
 * Binds the loan-details screen. The static bind method looks up each required child of an
 * inflated view tree by id. Only when every one is found does it build an immutable holder whose
 * public fields give callers direct access to those views. The holder also carries nested bindings
 * for the included error and progress sections. The root is kept privately and returned by getRoot
 * as a CoordinatorLayout, and the first absent view aborts binding with an exception naming its
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class LoanDetailsBinding implements ViewBinding {
    /**
     * Nested binding for the included view with id error_layout, so its children are reached
     * through this object rather than as fields of this class.
     */
    public final ErrorBinding errorLayout;
    public final LinearLayout loanDetailsArrears;
    public final CardView loanDetailsArrearsWithWarningImage;
    public final LinearLayout loanDetailsInfo;
    public final TextView loanDetailsNearestInstallmentAmount;
    public final TextView loanDetailsNearestInstallmentDate;
    public final TextView loanDetailsType;
    public final TextView loanDetailsUpToPayInstallmentText;
    /**
     * Nested binding built from the view with id progress_layout, created the same way as
     * errorLayout.
     */
    public final ProgressViewBinding progressLayout;
    public final ScrollView scrollView;
    /**
     * The view passed to bind, held privately; getRoot returns it typed as CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Only bind calls this. Arguments are matched by position, and four parameters are TextView
     * and two are LinearLayout. Reordering the call at the end of bind can therefore still compile
     * while wiring the wrong view to a field.
     */
    private LoanDetailsBinding(CoordinatorLayout coordinatorLayout, ErrorBinding errorBinding, LinearLayout linearLayout, CardView cardView, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, ProgressViewBinding progressViewBinding, ScrollView scrollView) {
        this.rootView = coordinatorLayout;
        this.errorLayout = errorBinding;
        this.loanDetailsArrears = linearLayout;
        this.loanDetailsArrearsWithWarningImage = cardView;
        this.loanDetailsInfo = linearLayout2;
        this.loanDetailsNearestInstallmentAmount = textView;
        this.loanDetailsNearestInstallmentDate = textView2;
        this.loanDetailsType = textView3;
        this.loanDetailsUpToPayInstallmentText = textView4;
        this.progressLayout = progressViewBinding;
        this.scrollView = scrollView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Before each lookup, the id about to be searched is stored in i. The nested ifs stop at the
     * first null and fall through to the throw with i still holding that id. For example, if the
     * first seven views exist but loanDetailsUpToPayInstallmentText does not, i equals
     * R.id.loanDetailsUpToPayInstallmentText and the message names that resource.
     */
    public static LoanDetailsBinding bind(View rootView) {
        int i = R.id.error_layout;
        View viewFindChildViewById = ViewBindings.findChildViewById(rootView, R.id.error_layout);
        if (viewFindChildViewById != null) {
            // The included layout is bound at once, so ErrorBinding.bind can fail for its own
            // children before the remaining views of this screen are checked.
            ErrorBinding errorBinding = ErrorBinding.bind(viewFindChildViewById);
            i = R.id.loanDetailsArrears;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.loanDetailsArrears);
            if (linearLayout != null) {
                i = R.id.loanDetailsArrearsWithWarningImage;
                CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.loanDetailsArrearsWithWarningImage);
                if (cardView != null) {
                    i = R.id.loanDetailsInfo;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.loanDetailsInfo);
                    if (linearLayout2 != null) {
                        i = R.id.loanDetailsNearestInstallmentAmount;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.loanDetailsNearestInstallmentAmount);
                        if (textView != null) {
                            i = R.id.loanDetailsNearestInstallmentDate;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.loanDetailsNearestInstallmentDate);
                            if (textView2 != null) {
                                i = R.id.loanDetailsType;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.loanDetailsType);
                                if (textView3 != null) {
                                    i = R.id.loanDetailsUpToPayInstallmentText;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.loanDetailsUpToPayInstallmentText);
                                    if (textView4 != null) {
                                        i = R.id.progress_layout;
                                        View viewFindChildViewById2 = ViewBindings.findChildViewById(rootView, R.id.progress_layout);
                                        if (viewFindChildViewById2 != null) {
                                            ProgressViewBinding progressViewBindingBind = ProgressViewBinding.bind(viewFindChildViewById2);
                                            i = R.id.scrollView;
                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                            if (scrollView != null) {
                                                // The cast assumes the passed root is a
                                                // CoordinatorLayout; any other root type fails here
                                                // with ClassCastException even when every child was
                                                // found.
                                                return new LoanDetailsBinding((CoordinatorLayout) rootView, errorBinding, linearLayout, cardView, linearLayout2, textView, textView2, textView3, textView4, progressViewBindingBind, scrollView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric id in i
        // into a readable resource name for the message.
        String strConcat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }
}
