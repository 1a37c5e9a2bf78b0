/*
 * Binds a FrameLayout root holding a header TextView, a Button with id nextButton, an included
 * progress layout, and two NewCrossEditText fields with ids suspendFrom and suspendTo. The
 * progress layout is exposed through ProgressViewBinding, built from the view found under id
 * progress_layout. bind is the only way in. It takes an already inflated root, checks the five ids
 * in order, and returns them all or throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class SuspendPeriodBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView header;

    @NonNull
    public final Button nextButton;

    /**
     * Holds the included layout as a binding rather than a raw view, so its own members are
     * reached through it.
     */
    @NonNull
    public final ProgressViewBinding progressLayout;

    @NonNull
    public final NewCrossEditText suspendFrom;

    @NonNull
    public final NewCrossEditText suspendTo;

    private SuspendPeriodBinding(@NonNull FrameLayout rootView,
            @NonNull TextView header, @NonNull Button nextButton,
            @NonNull ProgressViewBinding progressLayout, @NonNull NewCrossEditText suspendFrom,
            @NonNull NewCrossEditText suspendTo) {
        this.rootView = rootView;
        this.header = header;
        this.nextButton = nextButton;
        this.progressLayout = progressLayout;
        this.suspendFrom = suspendFrom;
        this.suspendTo = suspendTo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be the FrameLayout itself, since the lookups search only below it.
     */
    public static SuspendPeriodBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            // Looked up as a plain View, because only the binding built from it is kept.
            View progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            // Built before suspendFrom and suspendTo are checked. If ProgressViewBinding.bind
            // throws, that exception surfaces ahead of any report about a missing date field.
            ProgressViewBinding binding_progressLayout = ProgressViewBinding.bind(progressLayout);

            id = R.id.suspendFrom;
            // The cast throws ClassCastException if the view with this id is not a
            // NewCrossEditText or a subclass of it.
            NewCrossEditText suspendFrom = (NewCrossEditText) ViewBindings.findChildViewById(rootView, id);
            if (suspendFrom == null) {
                break missingId;
            }

            id = R.id.suspendTo;
            NewCrossEditText suspendTo = (NewCrossEditText) ViewBindings.findChildViewById(rootView, id);
            if (suspendTo == null) {
                break missingId;
            }

            return new SuspendPeriodBinding((FrameLayout) rootView, header, nextButton,
                    binding_progressLayout, suspendFrom, suspendTo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
