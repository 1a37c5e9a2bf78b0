/*
 * Holds the views of the saving load shares screen: a confirm button, two radio buttons, a
 * recycler of shares inside a nested scroll view, and included progress and toolbar layouts
 * wrapped in their own bindings. bind resolves seven children in a fixed order and stops at the
 * first absent one with an exception naming its id. The inflate overloads create the layout,
 * attach it if asked, and then call bind. The fields are final and set once in the private
 * constructor, so a binding keeps the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/**
 * A view binding for activity_saving_load_shares layout
 */
public final class SavingLoadSharesBinding implements ViewBinding {

    public final Button btnConfirm;
    public final ProgressViewBinding progressContainer;
    public final RadioButton radioBtnCustom;
    public final RadioButton radioBtnEqual;
    public final RecyclerView savingShares;
    public final NestedScrollView scrollView;
    public final ToolbarBinding toolbar;
    private final RelativeLayout root;

    private SavingLoadSharesBinding(RelativeLayout root, Button btnConfirm, ProgressViewBinding progressContainer, RadioButton radioBtnCustom, RadioButton radioBtnEqual, RecyclerView savingShares, NestedScrollView scrollView, ToolbarBinding toolbar) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.progressContainer = progressContainer;
        this.radioBtnCustom = radioBtnCustom;
        this.radioBtnEqual = radioBtnEqual;
        this.savingShares = savingShares;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    public static SavingLoadSharesBinding bind(View view) {
        // missingId holds the id being checked; for example, if btn_confirm and progressContainer
        // are found but radio_btn_custom is not, the throw reports radio_btn_custom.
        int missingId = R.id.btn_confirm;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_confirm);
        if (button != null) {
            missingId = R.id.progressContainer;
            View progressRoot = ViewBindings.findChildViewById(view, R.id.progressContainer);
            if (progressRoot != null) {
                // The progress container is bound as soon as it is found, before either radio
                // button is looked up.
                ProgressViewBinding progressBinding = ProgressViewBinding.bind(progressRoot);
                missingId = R.id.radio_btn_custom;
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_btn_custom);
                if (radioButton != null) {
                    missingId = R.id.radio_btn_equal;
                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_btn_equal);
                    if (radioButton2 != null) {
                        // The recycler's layout id is rv_saving_shares while the field is
                        // savingShares, so a search for the field name will not find the layout
                        // id.
                        missingId = R.id.rv_saving_shares;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_saving_shares);
                        if (recyclerView != null) {
                            missingId = R.id.scrollView;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                            if (nestedScrollView != null) {
                                missingId = R.id.toolbar;
                                View toolbarRoot = ViewBindings.findChildViewById(view, R.id.toolbar);
                                // ToolbarBinding.bind runs only after the six other lookups have
                                // succeeded.
                                if (toolbarRoot != null) {
                                    return new SavingLoadSharesBinding((RelativeLayout) view, button, progressBinding, radioButton, radioButton2, recyclerView, nestedScrollView, ToolbarBinding.bind(toolbarRoot));
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static SavingLoadSharesBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root gets no layout parameters from a parent and is never
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static SavingLoadSharesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout parameters and attach stays false; addView below
        // does the attaching, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_saving_load_shares, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
