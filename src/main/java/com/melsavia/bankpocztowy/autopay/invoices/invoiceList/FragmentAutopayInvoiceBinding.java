/*
 * bind looks up each child id in turn and stops at the first one that is missing, then throws a
 * NullPointerException naming that id's resource. When all three are found, it casts the root to
 * FrameLayout and keeps the views as final fields.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

/**
 * Binds fragment_autopay_invoice: the invoice list card, the no-invoices card and the list itself.
 */
public final class FragmentAutopayInvoiceBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CardView invoicesCardView;

  public final CardView noInvoicesCardView;

  public final RecyclerView recycler;

  private FragmentAutopayInvoiceBinding(FrameLayout rootView, CardView invoicesCardView,
      CardView noInvoicesCardView, RecyclerView recycler) {
    this.rootView = rootView;
    this.invoicesCardView = invoicesCardView;
    this.noInvoicesCardView = noInvoicesCardView;
    this.recycler = recycler;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentAutopayInvoiceBinding bind(View rootView) {
    // Declared outside the block, so after a break it still holds the id that failed.
    int id;
    // Each break jumps past the return to the throw below.
    missingId: {
      id = R.id.invoicesCardView;
      CardView invoicesCardView = ViewBindings.findChildViewById(rootView, id);
      if (invoicesCardView == null) {
        break missingId;
      }

      id = R.id.noInvoicesCardView;
      CardView noInvoicesCardView = ViewBindings.findChildViewById(rootView, id);
      if (noInvoicesCardView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentAutopayInvoiceBinding((FrameLayout) rootView, invoicesCardView,
          noInvoicesCardView, recycler);
    }
    // getResourceName gives the full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
