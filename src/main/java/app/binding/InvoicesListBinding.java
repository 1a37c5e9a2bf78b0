/*
 * Binds the invoices list fragment layout to typed fields. inflate creates the view tree without
 * attaching it, optionally adds it to the parent, then delegates to bind. bind looks up the
 * button, the two cards and the list container in declaration order, then either builds the
 * binding or throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class InvoicesListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button addInvoiceButton;

  public final CardView historyCardView;

  public final LinearLayout listView;

  public final CardView noInvoicesCardView;

  private InvoicesListBinding(RelativeLayout rootView,
      Button addInvoiceButton,
      CardView historyCardView,
      LinearLayout listView,
      CardView noInvoicesCardView) {
    this.rootView = rootView;
    this.addInvoiceButton = addInvoiceButton;
    this.historyCardView = historyCardView;
    this.listView = listView;
    this.noInvoicesCardView = noInvoicesCardView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static InvoicesListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params; parent may be null only when attachToParent is false, because addView would
    // otherwise be called on null.
    View root = inflater.inflate(R.layout.fragment_invoices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InvoicesListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addInvoiceButton;
      Button addInvoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (addInvoiceButton == null) {
        break missingId;
      }

      id = R.id.historyCardView;
      CardView historyCardView = ViewBindings.findChildViewById(rootView, id);
      if (historyCardView == null) {
        break missingId;
      }

      id = R.id.listView;
      LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noInvoicesCardView;
      CardView noInvoicesCardView = ViewBindings.findChildViewById(rootView, id);
      if (noInvoicesCardView == null) {
        break missingId;
      }

      // No field refers to the root here, so the RelativeLayout cast only serves getRoot, and it
      // throws ClassCastException if the layout root is of another type.
      return new InvoicesListBinding((RelativeLayout) rootView, addInvoiceButton, historyCardView,
          listView, noInvoicesCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
