/*
 * Binds the confirmation screen layout into typed fields: a coordinator layout with a toolbar, an
 * icon, top and bottom texts and a button. inflate covers the case with no parent by delegating to
 * inflateWithParent with null and false. inflateWithParent inflates the layout, attaches it if
 * asked and calls bind. bind checks the five children in order and throws an exception naming the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import pl.envelobank.aplikacja.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmationActivityBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final Button button;

  public final ImageView icon;

  public final TextView textBottom;

  public final TextView textTop;

  public final Toolbar toolbar;

  private ConfirmationActivityBinding(CoordinatorLayout root, Button button,
      ImageView icon, TextView textBottom, TextView textTop,
      Toolbar toolbar) {
    this.root = root;
    this.button = button;
    this.icon = icon;
    this.textBottom = textBottom;
    this.textTop = textTop;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * With a null parent, the layout attributes on the XML root are not turned into layout params.
   * Passing false also keeps the code from reaching addView with a null parent.
   */
  public static ConfirmationActivityBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static ConfirmationActivityBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmationActivityBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textBottom;
      TextView textBottom = ViewBindings.findChildViewById(rootView, id);
      if (textBottom == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root element must be a CoordinatorLayout for this cast, and so for bind, to
      // succeed.
      return new ConfirmationActivityBinding((CoordinatorLayout) rootView, button, icon, textBottom,
          textTop, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
