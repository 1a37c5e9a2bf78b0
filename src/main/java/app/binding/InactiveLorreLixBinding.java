/*
 * Holds typed references to the views of the activity_inactive_blocked_device layout: three
 * description rows with their texts, three icons, an image container, a number and question text,
 * a title, a start button and an embedded toolbar. inflate builds the layout and passes it to
 * bind, which looks each child up in a fixed order and fails on the first one absent. The toolbar
 * is wrapped in its own ToolbarBinding, so its views are reached through that nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

/**
 * Fields are final and set once by the private constructor, which only bind calls.
 */
public final class InactiveLorreLixBinding implements ViewBinding {

    /**
     * The root itself, kept a second time under this name because bind casts rootView to
     * LinearLayout for it.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconDashboardWww;
    @NonNull
    public final ImageView iconMobilePhone;
    @NonNull
    public final ImageView iconSettings;
    @NonNull
    public final RelativeLayout imageContainer;
    /**
     * Each of the three description rows comes as a LinearLayout paired with a TextView; both are
     * required, so a layout missing either one fails bind.
     */
    @NonNull
    public final LinearLayout inactiveDeviceDesc1Layout;
    @NonNull
    public final TextView inactiveDeviceDesc1Text;
    @NonNull
    public final LinearLayout inactiveDeviceDesc2Layout;
    @NonNull
    public final TextView inactiveDeviceDesc2Text;
    @NonNull
    public final LinearLayout inactiveDeviceDesc3Layout;
    @NonNull
    public final TextView inactiveDeviceDesc3Text;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView questionText;
    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button startButton;
    @NonNull
    public final TextView titleText;
    /**
     * Nested binding for the toolbar, built by ToolbarBinding.bind from the child with id toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private InactiveLorreLixBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDashboardWww, @NonNull ImageView iconMobilePhone, @NonNull ImageView iconSettings, @NonNull RelativeLayout imageContainer, @NonNull LinearLayout inactiveDeviceDesc1Layout, @NonNull TextView inactiveDeviceDesc1Text, @NonNull LinearLayout inactiveDeviceDesc2Layout, @NonNull TextView inactiveDeviceDesc2Text, @NonNull LinearLayout inactiveDeviceDesc3Layout, @NonNull TextView inactiveDeviceDesc3Text, @NonNull TextView numberText, @NonNull TextView questionText, @NonNull LinearLayout contentLayout, @NonNull Button startButton, @NonNull TextView titleText, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.iconDashboardWww = iconDashboardWww;
        this.iconMobilePhone = iconMobilePhone;
        this.iconSettings = iconSettings;
        this.imageContainer = imageContainer;
        this.inactiveDeviceDesc1Layout = inactiveDeviceDesc1Layout;
        this.inactiveDeviceDesc1Text = inactiveDeviceDesc1Text;
        this.inactiveDeviceDesc2Layout = inactiveDeviceDesc2Layout;
        this.inactiveDeviceDesc2Text = inactiveDeviceDesc2Text;
        this.inactiveDeviceDesc3Layout = inactiveDeviceDesc3Layout;
        this.inactiveDeviceDesc3Text = inactiveDeviceDesc3Text;
        this.numberText = numberText;
        this.questionText = questionText;
        this.contentLayout = contentLayout;
        this.startButton = startButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static InactiveLorreLixBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the exception names the view that was missing.
        // Example: if every view up to iconSettingsIv exists but imageContainer does not, id is
        // R.id.imageContainer when the checks fall through.
        int id = R.id.iconDasboardWwwIv;
        // Lookups run in a fixed order and stop at the first null; the resource ids keep their own
        // names, which differ from the field names.
        ImageView iconDashboardWww = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconDasboardWwwIv);
        if (iconDashboardWww != null) {
            id = R.id.iconMobilePhoneIv;
            ImageView iconMobilePhone = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconMobilePhoneIv);
            if (iconMobilePhone != null) {
                id = R.id.iconSettingsIv;
                ImageView iconSettings = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconSettingsIv);
                if (iconSettings != null) {
                    id = R.id.imageContainer;
                    RelativeLayout imageContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.imageContainer);
                    if (imageContainer != null) {
                        id = R.id.inactiveDeviceDesc1LL;
                        LinearLayout inactiveDeviceDesc1Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.inactiveDeviceDesc1LL);
                        if (inactiveDeviceDesc1Layout != null) {
                            id = R.id.inactiveDeviceDesc1Tv;
                            TextView inactiveDeviceDesc1Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.inactiveDeviceDesc1Tv);
                            if (inactiveDeviceDesc1Text != null) {
                                id = R.id.inactiveDeviceDesc2LL;
                                LinearLayout inactiveDeviceDesc2Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.inactiveDeviceDesc2LL);
                                if (inactiveDeviceDesc2Layout != null) {
                                    id = R.id.inactiveDeviceDesc2Tv;
                                    TextView inactiveDeviceDesc2Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.inactiveDeviceDesc2Tv);
                                    if (inactiveDeviceDesc2Text != null) {
                                        id = R.id.inactiveDeviceDesc3LL;
                                        LinearLayout inactiveDeviceDesc3Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.inactiveDeviceDesc3LL);
                                        if (inactiveDeviceDesc3Layout != null) {
                                            id = R.id.inactiveDeviceDesc3Tv;
                                            TextView inactiveDeviceDesc3Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.inactiveDeviceDesc3Tv);
                                            if (inactiveDeviceDesc3Text != null) {
                                                id = R.id.numberTextView;
                                                TextView numberText = (TextView) ViewBindings.findChildViewById(rootView, R.id.numberTextView);
                                                if (numberText != null) {
                                                    id = R.id.questionTextView;
                                                    TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.questionTextView);
                                                    if (questionText != null) {
                                                        // No lookup here: the root itself serves as
                                                        // contentLayout, so the cast throws
                                                        // ClassCastException if the root is not a
                                                        // LinearLayout.
                                                        LinearLayout contentLayout = (LinearLayout) rootView;
                                                        id = R.id.startButton;
                                                        Button startButton = (Button) ViewBindings.findChildViewById(rootView, R.id.startButton);
                                                        if (startButton != null) {
                                                            id = R.id.titleTv;
                                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTv);
                                                            if (titleText != null) {
                                                                id = R.id.toolbar;
                                                                // Fetched as a plain View and handed to
                                                                // ToolbarBinding.bind rather than cast to a widget
                                                                // type.
                                                                View view = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                if (view != null) {
                                                                    return new InactiveLorreLixBinding((LinearLayout) rootView, iconDashboardWww, iconMobilePhone, iconSettings, imageContainer, inactiveDeviceDesc1Layout, inactiveDeviceDesc1Text, inactiveDeviceDesc2Layout, inactiveDeviceDesc2Text, inactiveDeviceDesc3Layout, inactiveDeviceDesc3Text, numberText, questionText, contentLayout, startButton, titleText, ToolbarBinding.bind(view));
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
        // Reached after the first failed lookup; the message carries the resource name of the id
        // stored last.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent, so the root is not attached and gets no layout params from a
     * container.
     */
    @NonNull
    public static InactiveLorreLixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InactiveLorreLixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the returned root is the inflated layout; attaching is
        // done by hand below and requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_inactive_blocked_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
