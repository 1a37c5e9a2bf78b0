/*
 * Wraps the activity_add_new_car layout in an object holding typed references to its views, so
 * callers look each view up only once. inflate creates the view tree and hands it to bind. bind
 * resolves each required child by id in a fixed order, wraps included sections in their own
 * binding classes and fails on the first id it cannot find. The root must be a RelativeLayout, and
 * it is exposed both through getRoot and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ActivityAddNewCarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FromAccountViewBinding accountView;

    @NonNull
    public final CarTypeItemBinding carTypeView;

    @NonNull
    public final ChooseCarCountryBinding countryView;

    @NonNull
    public final ErrorBinding dataErrorView;

    /**
     * Same object as the root view; bind takes it by casting the root, not by an id lookup.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ScrollView mainScroll;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final OperatorItemBinding operatorsView;

    @NonNull
    public final NewCrossEditText plateNumber;

    @NonNull
    public final LinearLayout plateNumberContainer;

    @NonNull
    public final ToolbarBinding toolbar;

    private ActivityAddNewCarBinding(@NonNull RelativeLayout rootView, @NonNull FromAccountViewBinding accountView,
            @NonNull CarTypeItemBinding carTypeView, @NonNull ChooseCarCountryBinding countryView,
            @NonNull ErrorBinding dataErrorView, @NonNull RelativeLayout contentLayout, @NonNull ScrollView mainScroll,
            @NonNull Button nextButton, @NonNull OperatorItemBinding operatorsView,
            @NonNull NewCrossEditText plateNumber, @NonNull LinearLayout plateNumberContainer,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.accountView = accountView;
        this.carTypeView = carTypeView;
        this.countryView = countryView;
        this.dataErrorView = dataErrorView;
        this.contentLayout = contentLayout;
        this.mainScroll = mainScroll;
        this.nextButton = nextButton;
        this.operatorsView = operatorsView;
        this.plateNumber = plateNumber;
        this.plateNumberContainer = plateNumberContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddNewCarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is not attached anywhere and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddNewCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params
        // here; attaching happens below by hand, and when attachToParent is true the parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_add_new_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddNewCarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below, so reaching the
        // return means every lookup found a view. Lookups run in a fixed order, so if several
        // views are missing only the first in this order is reported.
        missingId: {
            id = R.id.account_view;
            // findChildViewById searches beneath the root, not the root itself, and returns null
            // when no child has the id.
            View accountView = ViewBindings.findChildViewById(rootView, id);
            if (accountView == null) {
                break missingId;
            }
            // Included sections are wrapped in their own binding; nothing here catches an
            // exception from that nested bind, so it propagates to the caller.
            FromAccountViewBinding binding_accountView = FromAccountViewBinding.bind(accountView);

            id = R.id.car_type_view;
            View carTypeView = ViewBindings.findChildViewById(rootView, id);
            if (carTypeView == null) {
                break missingId;
            }
            CarTypeItemBinding binding_carTypeView = CarTypeItemBinding.bind(carTypeView);

            id = R.id.country_view;
            View countryView = ViewBindings.findChildViewById(rootView, id);
            if (countryView == null) {
                break missingId;
            }
            ChooseCarCountryBinding binding_countryView = ChooseCarCountryBinding.bind(countryView);

            id = R.id.data_error_view;
            View dataErrorView = ViewBindings.findChildViewById(rootView, id);
            if (dataErrorView == null) {
                break missingId;
            }
            ErrorBinding binding_dataErrorView = ErrorBinding.bind(dataErrorView);

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout, and
            // none of the later lookups run.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.mainScroll;
            // The lookup is generic, so a view with this id but of another class fails with
            // ClassCastException at this assignment rather than taking the missing-id path.
            ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
            if (mainScroll == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.operators_view;
            View operatorsView = ViewBindings.findChildViewById(rootView, id);
            if (operatorsView == null) {
                break missingId;
            }
            OperatorItemBinding binding_operatorsView = OperatorItemBinding.bind(operatorsView);

            id = R.id.plateNumber;
            NewCrossEditText plateNumber = ViewBindings.findChildViewById(rootView, id);
            if (plateNumber == null) {
                break missingId;
            }

            id = R.id.plateNumberContainer;
            LinearLayout plateNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (plateNumberContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            return new ActivityAddNewCarBinding((RelativeLayout) rootView, binding_accountView, binding_carTypeView,
                    binding_countryView, binding_dataErrorView, contentLayout, mainScroll, nextButton,
                    binding_operatorsView, plateNumber, plateNumberContainer, binding_toolbar);
        }
        // Reached only after a break. id still holds the lookup that failed; for example, if
        // nextButton is absent the message ends with that id's full resource name. getResourceName
        // throws Resources.NotFoundException for an id the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
