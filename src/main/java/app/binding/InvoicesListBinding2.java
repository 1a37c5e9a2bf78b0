/*
 * Binds an already-inflated ConstraintLayout holding an invoices card with its text, a separate
 * card for the no-invoices case and a RecyclerView. bind checks these four children by id and
 * builds an instance whose final fields keep them for the caller.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class InvoicesListBinding2 implements ViewBinding {

  private final ConstraintLayout root;

  public final CardView invoicesCard;

  public final TextView invoicesText;

  /**
   * Held alongside invoicesCard and recycler. Which of them is shown is left to the code using
   * this binding.
   */
  public final CardView noInvoicesCard;

  public final RecyclerView recycler;

  private InvoicesListBinding2(final ConstraintLayout root, final CardView invoicesCard,
      final TextView invoicesText, final CardView noInvoicesCard, final RecyclerView recycler) {
    this.root = root;
    this.invoicesCard = invoicesCard;
    this.invoicesText = invoicesText;
    this.noInvoicesCard = noInvoicesCard;
    this.recycler = recycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each id is stored before its lookup, so when a lookup returns null and breaks out, the
   * exception names that exact id. The checks run in declaration order: card, text, empty-state
   * card, recycler.
   */
  public static InvoicesListBinding2 bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.invoicesCardView;
      final CardView invoicesCard = ViewBindings.findChildViewById(rootView, id);
      if (invoicesCard == null) {
        break missingId;
      }

      id = R.id.invoicesTextView;
      final TextView invoicesText = ViewBindings.findChildViewById(rootView, id);
      if (invoicesText == null) {
        break missingId;
      }

      id = R.id.noInvoicesCardView;
      final CardView noInvoicesCard = ViewBindings.findChildViewById(rootView, id);
      if (noInvoicesCard == null) {
        break missingId;
      }

      id = R.id.recycler;
      final RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is rootView cast to ConstraintLayout, so any other root class throws
      // ClassCastException.
      return new InvoicesListBinding2((ConstraintLayout) rootView, invoicesCard, invoicesText,
          noInvoicesCard, recycler);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
