/*
 * Binds a card limits screen whose ConstraintLayout root holds an action button, an instruction
 * text and a RecyclerView list. bind looks up the three children in order and returns the binding,
 * or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class CardLimitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView instructionText;

  /**
   * Only the RecyclerView widget is bound here; its adapter and items are left to the caller.
   */
  @NonNull
  public final RecyclerView cardLimitsList;

  private CardLimitsBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView instructionText, @NonNull RecyclerView cardLimitsList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.instructionText = instructionText;
    this.cardLimitsList = cardLimitsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLimitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leads to the throw with the id of the failed
    // lookup, for example cardLimitsList when only the list is absent.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cardLimitsInstruction;
      TextView instructionText = ViewBindings.findChildViewById(rootView, id);
      if (instructionText == null) {
        break missingId;
      }

      id = R.id.cardLimitsList;
      RecyclerView cardLimitsList = ViewBindings.findChildViewById(rootView, id);
      if (cardLimitsList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast, and only after all three lookups
      // succeed.
      return new CardLimitsBinding((ConstraintLayout) rootView, actionButton, instructionText,
          cardLimitsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
