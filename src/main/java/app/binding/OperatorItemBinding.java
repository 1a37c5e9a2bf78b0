/*
 * Binds a CardView root holding a LinearLayout with id chooseOperatorsContainer and a TextView
 * with id operatorName. bind looks both up, in that order, under the given root and throws
 * NullPointerException naming the first absent id. There is no inflate, so the root comes from the
 * caller.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class OperatorItemBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout chooseOperatorsContainer;

    @NonNull
    public final TextView operatorName;

    private OperatorItemBinding(@NonNull CardView rootView,
            @NonNull LinearLayout chooseOperatorsContainer, @NonNull TextView operatorName) {
        this.rootView = rootView;
        this.chooseOperatorsContainer = chooseOperatorsContainer;
        this.operatorName = operatorName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    public static OperatorItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.chooseOperatorsContainer;
            // findChildViewById searches below the root at any depth but never matches the root
            // itself, so the container may be nested inside other layouts.
            LinearLayout chooseOperatorsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (chooseOperatorsContainer == null) {
                break missingId;
            }

            id = R.id.operatorName;
            TextView operatorName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (operatorName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CardView.
            return new OperatorItemBinding((CardView) rootView, chooseOperatorsContainer,
                    operatorName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
