/*
 * Holds typed references to a details layout made of a LinearLayout root and two TextViews inside
 * it. inflate builds the layout from its resource, adds it to the parent on request, and then
 * hands the root to bind. bind looks up each child by id and builds the holder only when every
 * child is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class BasicDetailsViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout detailsLayout;

  public final TextView detailsLabel;

  public final TextView detailsValue;

  private BasicDetailsViewBinding(LinearLayout rootView,
      LinearLayout detailsLayout, TextView detailsLabel,
      TextView detailsValue) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.detailsLabel = detailsLabel;
    this.detailsValue = detailsValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BasicDetailsViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the inflated root, so bind gets
    // the LinearLayout rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_basic_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BasicDetailsViewBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root itself doubles as detailsLayout, so this cast throws ClassCastException if the
      // passed view is not a LinearLayout.
      LinearLayout detailsLayout = (LinearLayout) rootView;
      id = R.id.detailsLabel;
      TextView detailsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsLabel == null) {
        break missingId;
      }

      id = R.id.detailsValue;
      TextView detailsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsValue == null) {
        break missingId;
      }

      return new BasicDetailsViewBinding((LinearLayout) rootView, detailsLayout, detailsLabel,
          detailsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
