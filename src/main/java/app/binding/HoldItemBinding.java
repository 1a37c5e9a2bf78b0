/*
 * Wraps an item layout that has a RelativeLayout root and four TextViews for amount, date,
 * description and header. inflate creates the layout detached, adds it to the parent on request,
 * and then calls bind, which resolves each TextView by id in a fixed order. The first id that
 * cannot be found stops the lookup and is reported by its resource name in a NullPointerException.
 * A layout missing a TextView therefore fails at bind time rather than later, when a field is
 * used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class HoldItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView descriptionText;

  public final TextView headerText;

  private HoldItemBinding(RelativeLayout rootView, TextView amountText,
      TextView dateText, TextView descriptionText, TextView headerText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.headerText = headerText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HoldItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the inflated root. The optional
    // addView afterward gives the same attachment without changing what bind receives.
    View root = inflater.inflate(R.layout.hold_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HoldItemBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each null check jump straight to the error path while id still holds
    // the id that failed. For example, if dateText is missing, id equals R.id.dateText when the
    // block is left, even though amountText was already found.
    missingId: {
      id = R.id.amountText;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed.
      return new HoldItemBinding((RelativeLayout) rootView, amountText, dateText, descriptionText,
          headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
