/*
 * Holds typed references to the views of the activity_message_details layout: a scroll container,
 * an icon, a summary text, an included toolbar wrapped in its own binding, and a WebView. inflate
 * builds the tree and passes it to bind. bind resolves each id in turn and throws, naming the
 * first one it cannot find. The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ActivityMessageDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollView mainView;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final TextView messageSummary;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final WebView webView;

    private ActivityMessageDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView mainView,
            @NonNull ImageView messageIcon, @NonNull TextView messageSummary, @NonNull ToolbarBinding toolbar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.mainView = mainView;
        this.messageIcon = messageIcon;
        this.messageSummary = messageSummary;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is unattached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; attaching happens below only when asked, and then parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_message_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // A null lookup breaks to the throw after this block, so the constructor is reached only
        // when all five views exist.
        missingId: {
            id = R.id.mainView;
            NestedScrollView mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            id = R.id.messageIcon;
            ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageIcon == null) {
                break missingId;
            }

            id = R.id.messageSummary;
            TextView messageSummary = ViewBindings.findChildViewById(rootView, id);
            if (messageSummary == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar view is passed to ToolbarBinding.bind, and only the resulting binding is
            // kept.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a ConstraintLayout; this
            // happens only after all lookups succeed.
            return new ActivityMessageDetailsBinding((ConstraintLayout) rootView, mainView, messageIcon,
                    messageSummary, binding_toolbar, webView);
        }
        // id holds the lookup that failed, so the message names that view's resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
