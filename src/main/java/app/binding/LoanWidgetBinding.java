/*
 * Wraps the CardView root of dashboard_widget_loan_view and its three required children: close,
 * description and the ModuleDisabledButton with id getLoan. inflateWithParent inflates the layout
 * and passes the root to bind. bind looks the children up in that order and throws an exception
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.ModuleDisabledButton;

import pl.envelobank.aplikacja.R;

public final class LoanWidgetBinding implements ViewBinding {
    public final ImageView close;

    public final TextView description;

    /**
     * The field is getLoanButton but the id is R.id.getLoan, and bind looks it up by that id.
     */
    public final ModuleDisabledButton getLoanButton;

    private final CardView rootCard;

    private LoanWidgetBinding(CardView rootCard, ImageView close, TextView description,
            ModuleDisabledButton getLoanButton) {
        this.rootCard = rootCard;
        this.close = close;
        this.description = description;
        this.getLoanButton = getLoanButton;
    }

    @NonNull
    public static LoanWidgetBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up. If close is found but description is
        // not, the exception names description's resource, not close.
        int id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        if (close != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
            if (description != null) {
                id = R.id.getLoan;
                ModuleDisabledButton getLoanButton = ViewBindings.findChildViewById(rootView, R.id.getLoan);
                if (getLoanButton != null) {
                    // The cast throws ClassCastException if the root is not a CardView, even when
                    // all three children exist.
                    return new LoanWidgetBinding((CardView) rootView, close, description, getLoanButton);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoanWidgetBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not given to inflate, so inflate returns the card itself. parent only
        // supplies layout params, and addView attaches the card when asked.
        View view = inflater.inflate(R.layout.dashboard_widget_loan_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootCard;
    }
}
