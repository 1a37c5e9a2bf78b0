/*
 * Binds one customer-request card, the item_customer_request layout with a CardView root, into
 * final view fields. inflate builds the view tree and delegates to bind. bind looks up each
 * required child by id in a fixed order and either returns a fully populated binding or throws,
 * naming the first id it could not find. Only view references are stored, so a binding stays tied
 * to the tree it was created from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.divider.MaterialDivider;

import pl.envelobank.aplikacja.R;

public final class CustomerRequestItemBinding implements androidx.viewbinding.ViewBinding {
  private final CardView root;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView date;

  @NonNull
  public final Barrier dateBarrier;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialDivider descriptionDivider;

  @NonNull
  public final Button executeButton;

  @NonNull
  public final TextView title;

  private CustomerRequestItemBinding(CardView rootView, TextView customerName, TextView date,
      Barrier dateBarrier, TextView description, MaterialDivider descriptionDivider,
      Button executeButton, TextView title) {
    this.root = rootView;
    this.customerName = customerName;
    this.date = date;
    this.dateBarrier = dateBarrier;
    this.description = description;
    this.descriptionDivider = descriptionDivider;
    this.executeButton = executeButton;
    this.title = title;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  /**
   * Inflates with attachToParent false and adds the root afterwards only when asked. parent may
   * therefore be null only when attachToParent is false; with true and a null parent, addView
   * throws NullPointerException.
   */
  public static CustomerRequestItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so when a lookup returns null and the labelled block is
   * left, id still holds that view's resource id. Example: if customer_name and date are found but
   * date_barier is absent, the exception names date_barier and the four later lookups never run.
   */
  public static CustomerRequestItemBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.customer_name;
      TextView customerName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_barier;
      Barrier dateBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateBarrier == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_divider;
      MaterialDivider descriptionDivider = (MaterialDivider) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionDivider == null) {
        break missingId;
      }

      id = R.id.execute;
      Button executeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (executeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This unchecked cast runs only after all seven children were found, so a root that is not a
      // CardView fails here with ClassCastException, not with the missing-view message.
      return new CustomerRequestItemBinding((CardView) rootView, customerName, date, dateBarrier,
          description, descriptionDivider, executeButton, title);
    }
    // Turns the numeric id into its resource name so the thrown message shows the name rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
