/*
 * Binds a card showing a destination account, exposing a type-selection container and three text
 * views. Callers pass an inflated root to bind, which requires all four children and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class TransferToAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to CardView.
   */
  private final CardView rootView;

  public final LinearLayout chooseTypeToContainer;

  public final TextView toAccountAmountText;

  public final TextView toAccountName;

  public final TextView toNrbText;

  /**
   * Private so that instances come only from bind, after all four lookups have returned views.
   */
  private TransferToAccountBinding(CardView rootView, LinearLayout chooseTypeToContainer,
      TextView toAccountAmountText, TextView toAccountName, TextView toNrbText) {
    this.rootView = rootView;
    this.chooseTypeToContainer = chooseTypeToContainer;
    this.toAccountAmountText = toAccountAmountText;
    this.toAccountName = toAccountName;
    this.toNrbText = toNrbText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static TransferToAccountBinding bind(View rootView) {
    int id;
    // A null lookup jumps past the return to the throw, with id naming that view.
    missingId: {
      id = R.id.chooseTypeToContainer;
      LinearLayout chooseTypeToContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeToContainer == null) {
        break missingId;
      }

      id = R.id.toAccountAmountText;
      TextView toAccountAmountText = ViewBindings.findChildViewById(rootView, id);
      if (toAccountAmountText == null) {
        break missingId;
      }

      id = R.id.toAccountName;
      TextView toAccountName = ViewBindings.findChildViewById(rootView, id);
      if (toAccountName == null) {
        break missingId;
      }

      id = R.id.toNrbText;
      TextView toNrbText = ViewBindings.findChildViewById(rootView, id);
      if (toNrbText == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a CardView throws
      // ClassCastException here.
      return new TransferToAccountBinding((CardView) rootView, chooseTypeToContainer,
          toAccountAmountText, toAccountName, toNrbText);
    }
    // getResourceName turns the numeric id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
