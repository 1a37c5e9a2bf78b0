/*
 * Binds the activity_savings_without_loads layout: a RelativeLayout holding an included account
 * item, a Button with id btn_continue, a ScrollView and an included toolbar. The two included
 * views are exposed through their own bindings, AccountSelectionItemBinding and ToolbarBinding,
 * each built from the view found by id. Both inflate overloads end in bind. bind walks the four
 * ids in order and either builds all parts or throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class SavingsWithoutLoadsBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AccountSelectionItemBinding account;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ToolbarBinding toolbar;

    private SavingsWithoutLoadsBinding(@NonNull RelativeLayout rootView,
            @NonNull AccountSelectionItemBinding account, @NonNull Button btnContinue,
            @NonNull ScrollView scrollView, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.account = account;
        this.btnContinue = btnContinue;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SavingsWithoutLoadsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SavingsWithoutLoadsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below so the inflater returns the layout's own root
        // rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.activity_savings_without_loads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavingsWithoutLoadsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.account;
            View account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }
            // The account view is wrapped right after it is found, so
            // AccountSelectionItemBinding.bind runs before btn_continue is checked.
            AccountSelectionItemBinding binding_account = AccountSelectionItemBinding.bind(account);

            // The field is named btnContinue while the id is btn_continue; the resource name in an
            // error shows the id form.
            id = R.id.btn_continue;
            Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Like the account item, the toolbar reaches the caller only as a binding, not as a
            // raw View.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new SavingsWithoutLoadsBinding((RelativeLayout) rootView, binding_account, btnContinue,
                    scrollView, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
