/*
 * Gives typed access to the views of the activation web view screen. inflate builds the view tree
 * from that layout and hands it to bind. bind looks up each required child by id and stops at the
 * first one missing. Included layouts (error and toolbar) are wrapped in their own binding
 * objects, and everything is kept in final fields, so callers read views through those fields
 * instead of repeating lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ActivationWebViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ErrorBinding errorView;

  public final ConstraintLayout container;

  public final LinearLayout successView;

  public final ToolbarBinding toolbar;

  public final WebView webView;

  private ActivationWebViewBinding(ConstraintLayout rootView,
      ErrorBinding errorView,
      ConstraintLayout container,
      LinearLayout successView,
      ToolbarBinding toolbar, WebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.container = container;
    this.successView = successView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivationWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivationWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding the view afterwards, still lets the inflater
    // build layout params from the parent while returning the inflated root rather than the
    // parent; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_activation_process_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivationWebViewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      // The container field is the root itself, so the root must be a ConstraintLayout or this
      // cast throws ClassCastException before the later lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.successView;
      LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivationWebViewBinding((ConstraintLayout) rootView, binding_errorView, container,
          successView, binding_toolbar, webView);
    }
    // id still holds the last id tried, so the message names the first missing view: a layout
    // lacking both toolbar and webView reports only the toolbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
