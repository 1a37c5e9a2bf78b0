/*
 * Collects the views of a layout rooted in a ScrollView into one object, so callers reach them
 * through typed final fields instead of repeated lookups. Instances come only from the static bind
 * method. It finds each required child by its R.id, turns the included error_view into its own
 * ErrorBinding, and hands everything to the private constructor. If any id is absent, no instance
 * is created and bind throws a NullPointerException naming that id. The fields point at the live
 * views, so changes made through them show on screen directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

/**
 * Implements ViewBinding, so getRoot hands back the same view that bind received. The class only
 * holds references and inflates nothing itself.
 */
public final class PaymentSettingsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is typed as ScrollView because bind casts
     * its argument to that class.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CardView codeBeforeLogin;

    /**
     * A ConstraintLayout Group. Its visibility and elevation apply to the views it references in
     * the layout, so hiding it hides those views together.
     */
    @NonNull
    public final Group content;

    /**
     * A nested binding made by ErrorBinding.bind from the view found under error_view, not that
     * view itself.
     */
    @NonNull
    public final ErrorBinding errorView;

    @NonNull
    public final ImageView logo;

    /**
     * A ConstraintLayout Barrier. It draws nothing and takes its position from the views it
     * references; showCodeBarrier below works the same way.
     */
    @NonNull
    public final Barrier paymentBarrier;

    @NonNull
    public final CardView paymentsWithoutPin;

    @NonNull
    public final TextView paymentsWithoutPinDescription;

    @NonNull
    public final SwitchMaterial paymentsWithoutPinSwitch;

    @NonNull
    public final TextView paymentsWithoutPinTitle;

    @NonNull
    public final CardView pinConfirmation;

    /**
     * Typed as the app's PinConfirmView, so the view declared under pin_confirmation_view must be
     * that class or a subclass for bind to succeed.
     */
    @NonNull
    public final PinConfirmView pinConfirmationView;

    @NonNull
    public final Barrier showCodeBarrier;

    @NonNull
    public final TextView showCodeBeforeLoginDescription;

    @NonNull
    public final SwitchMaterial showCodeBeforeLoginSwitch;

    @NonNull
    public final TextView showCodeBeforeLoginTitle;

    private PaymentSettingsBinding(@NonNull ScrollView rootView, @NonNull CardView codeBeforeLogin,
            @NonNull Group content, @NonNull ErrorBinding errorView, @NonNull ImageView logo,
            @NonNull Barrier paymentBarrier, @NonNull CardView paymentsWithoutPin,
            @NonNull TextView paymentsWithoutPinDescription,
            @NonNull SwitchMaterial paymentsWithoutPinSwitch,
            @NonNull TextView paymentsWithoutPinTitle, @NonNull CardView pinConfirmation,
            @NonNull PinConfirmView pinConfirmationView, @NonNull Barrier showCodeBarrier,
            @NonNull TextView showCodeBeforeLoginDescription,
            @NonNull SwitchMaterial showCodeBeforeLoginSwitch,
            @NonNull TextView showCodeBeforeLoginTitle) {
        this.rootView = rootView;
        this.codeBeforeLogin = codeBeforeLogin;
        this.content = content;
        this.errorView = errorView;
        this.logo = logo;
        this.paymentBarrier = paymentBarrier;
        this.paymentsWithoutPin = paymentsWithoutPin;
        this.paymentsWithoutPinDescription = paymentsWithoutPinDescription;
        this.paymentsWithoutPinSwitch = paymentsWithoutPinSwitch;
        this.paymentsWithoutPinTitle = paymentsWithoutPinTitle;
        this.pinConfirmation = pinConfirmation;
        this.pinConfirmationView = pinConfirmationView;
        this.showCodeBarrier = showCodeBarrier;
        this.showCodeBeforeLoginDescription = showCodeBeforeLoginDescription;
        this.showCodeBeforeLoginSwitch = showCodeBeforeLoginSwitch;
        this.showCodeBeforeLoginTitle = showCodeBeforeLoginTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the root passed to bind, with no lookup.
        return rootView;
    }

    /**
     * Control reaches the throw only when some lookup returned null, because the single successful
     * path returns from inside the innermost if. The root must be the layout's ScrollView itself,
     * not an ancestor of it, or the final cast fails.
     */
    @NonNull
    public static PaymentSettingsBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception message can name the id that failed. For
        // example, if logo is missing, id still equals R.id.logo when the throw runs, even though
        // every earlier id was found.
        int id;
        missingId: {
            id = R.id.code_before_login;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when nothing matches. The result is cast to the variable's type, so a
            // view of another class fails here with ClassCastException rather than returning null.
            CardView codeBeforeLogin = ViewBindings.findChildViewById(rootView, id);
            if (codeBeforeLogin != null) {
                id = R.id.content;
                Group content = ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    id = R.id.error_view;
                    View errorView = ViewBindings.findChildViewById(rootView, id);
                    if (errorView != null) {
                        // The nested binding is built as soon as its root is found, before logo
                        // and the later ids are checked. Any exception from ErrorBinding.bind
                        // therefore propagates from here first.
                        ErrorBinding binding_errorView = ErrorBinding.bind(errorView);
                        id = R.id.logo;
                        ImageView logo = ViewBindings.findChildViewById(rootView, id);
                        if (logo != null) {
                            id = R.id.payment_barrier;
                            Barrier paymentBarrier = ViewBindings.findChildViewById(rootView, id);
                            if (paymentBarrier != null) {
                                id = R.id.payments_without_pin;
                                CardView paymentsWithoutPin = ViewBindings.findChildViewById(rootView, id);
                                if (paymentsWithoutPin != null) {
                                    id = R.id.payments_without_pin_description;
                                    TextView paymentsWithoutPinDescription = ViewBindings.findChildViewById(rootView, id);
                                    if (paymentsWithoutPinDescription != null) {
                                        id = R.id.payments_without_pin_switch;
                                        SwitchMaterial paymentsWithoutPinSwitch = ViewBindings.findChildViewById(rootView, id);
                                        if (paymentsWithoutPinSwitch != null) {
                                            id = R.id.payments_without_pin_title;
                                            TextView paymentsWithoutPinTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (paymentsWithoutPinTitle != null) {
                                                id = R.id.pin_confirmation;
                                                CardView pinConfirmation = ViewBindings.findChildViewById(rootView, id);
                                                if (pinConfirmation != null) {
                                                    id = R.id.pin_confirmation_view;
                                                    PinConfirmView pinConfirmationView = ViewBindings.findChildViewById(rootView, id);
                                                    if (pinConfirmationView != null) {
                                                        id = R.id.show_code_barrier;
                                                        Barrier showCodeBarrier = ViewBindings.findChildViewById(rootView, id);
                                                        if (showCodeBarrier != null) {
                                                            id = R.id.show_code_before_login_description;
                                                            TextView showCodeBeforeLoginDescription = ViewBindings.findChildViewById(rootView, id);
                                                            if (showCodeBeforeLoginDescription != null) {
                                                                id = R.id.show_code_before_login_switch;
                                                                SwitchMaterial showCodeBeforeLoginSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                if (showCodeBeforeLoginSwitch != null) {
                                                                    id = R.id.show_code_before_login_title;
                                                                    TextView showCodeBeforeLoginTitle = ViewBindings.findChildViewById(rootView, id);
                                                                    if (showCodeBeforeLoginTitle != null) {
                                                                        // Reached only after all fifteen lookups succeed.
                                                                        // The cast then requires the root to be a ScrollView
                                                                        // and throws ClassCastException for any other type.
                                                                        return new PaymentSettingsBinding((ScrollView) rootView, codeBeforeLogin,
                                                                            content, binding_errorView, logo, paymentBarrier,
                                                                            paymentsWithoutPin, paymentsWithoutPinDescription, paymentsWithoutPinSwitch,
                                                                            paymentsWithoutPinTitle, pinConfirmation, pinConfirmationView, showCodeBarrier,
                                                                            showCodeBeforeLoginDescription, showCodeBeforeLoginSwitch, showCodeBeforeLoginTitle);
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
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the numeric id into its full resource name, so the message
        // points at the layout entry to check.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
