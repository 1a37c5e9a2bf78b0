/*
 * Binds a schedule list layout with date and payment header texts above a RecyclerView, under a
 * ConstraintLayout root. bind resolves the two headers and then the list, and throws naming the
 * first ID it cannot find. Only bind is offered, so the view must already be inflated.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import pl.envelobank.aplikacja.R;

public final class ScheduleListBinding implements androidx.viewbinding.ViewBinding {
    public final TextView dateHeader;
    public final TextView paymentHeader;
    private final ConstraintLayout rootView;
    /**
     * Exposed as found; no adapter or layout manager is set here.
     */
    public final RecyclerView scheduleList;

    private ScheduleListBinding(ConstraintLayout constraintLayout, TextView dateHeaderView, TextView paymentHeaderView, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.dateHeader = dateHeaderView;
        this.paymentHeader = paymentHeaderView;
        this.scheduleList = recyclerView;
    }

    public static ScheduleListBinding bind(View view) {
        // Each lookup overwrites viewId before searching, so a failure names the missing view. For
        // example, if both headers are found but the list is absent, the message gives the
        // scheduleList resource name.
        int viewId = R.id.dateHeader;
        TextView dateHeaderView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (dateHeaderView != null) {
            viewId = R.id.paymentHeader;
            TextView paymentHeaderView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (paymentHeaderView != null) {
                viewId = R.id.scheduleList;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (recyclerView != null) {
                    // The cast throws a ClassCastException if the root is not a ConstraintLayout.
                    return new ScheduleListBinding((ConstraintLayout) view, dateHeaderView, paymentHeaderView, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
