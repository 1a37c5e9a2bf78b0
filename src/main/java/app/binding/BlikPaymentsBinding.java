/*
 * Binds a layout with a ConstraintLayout root, two CardView entries each paired with a title
 * TextView, and a logo image. bind checks the five ids in field order and stops at the first
 * absent one with a NullPointerException carrying that id's resource name. If all five are
 * present, it returns an instance holding them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class BlikPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout ids use underscores, such as blik_p2p and blik_ticket_title, while the fields use
   * camel case; bind fixes which id feeds which field.
   */
  @NonNull
  public final CardView blikP2p;

  @NonNull
  public final TextView blikP2pTitle;

  @NonNull
  public final CardView blikTicket;

  @NonNull
  public final TextView blikTicketTitle;

  @NonNull
  public final ImageView logo;

  private BlikPaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView blikP2p,
      @NonNull TextView blikP2pTitle, @NonNull CardView blikTicket,
      @NonNull TextView blikTicketTitle, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.blikP2p = blikP2p;
    this.blikP2pTitle = blikP2pTitle;
    this.blikTicket = blikTicket;
    this.blikTicketTitle = blikTicketTitle;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind is the only factory and takes a view that is already inflated. The caller inflates the
   * layout and passes its root, which must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static BlikPaymentsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.blik_p2p;
      CardView blikP2p = ViewBindings.findChildViewById(rootView, id);
      if (blikP2p == null) {
        break missingId;
      }

      id = R.id.blik_p2p_title;
      TextView blikP2pTitle = ViewBindings.findChildViewById(rootView, id);
      if (blikP2pTitle == null) {
        break missingId;
      }

      id = R.id.blik_ticket;
      CardView blikTicket = ViewBindings.findChildViewById(rootView, id);
      if (blikTicket == null) {
        break missingId;
      }

      id = R.id.blik_ticket_title;
      TextView blikTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (blikTicketTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new BlikPaymentsBinding((ConstraintLayout) rootView, blikP2p, blikP2pTitle, blikTicket,
          blikTicketTitle, logo);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
