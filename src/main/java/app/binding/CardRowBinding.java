/*
 * Gives typed access to the eight child views of the row_card_view layout, whose root is a
 * CardView. Row code can then set the name, number and funds texts and the action button directly.
 * inflate creates the tree without attaching it and hands the root to bind. bind resolves the
 * children in field order and builds the binding only when every one exists. The first failed
 * lookup ends the search and becomes a NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class CardRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final View divider;

  /**
   * Group is a ConstraintLayout helper: setting its visibility applies it to every view the layout
   * lists under it, not to a view of its own.
   */
  @NonNull
  public final Group fundsGroup;

  @NonNull
  public final TextView fundsInfo;

  @NonNull
  public final TextView fundsValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  private CardRowBinding(@NonNull CardView rootView, @NonNull Button actionButton,
      @NonNull ConstraintLayout cardContent, @NonNull View divider, @NonNull Group fundsGroup,
      @NonNull TextView fundsInfo, @NonNull TextView fundsValue, @NonNull TextView name,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardContent = cardContent;
    this.divider = divider;
    this.fundsGroup = fundsGroup;
    this.fundsInfo = fundsInfo;
    this.fundsValue = fundsValue;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the row root itself rather than the parent, which is
    // what bind and the CardView cast need. The parent is still used to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.row_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first gap. For example, if actionButton and cardContent resolve but
    // divider does not, id is left at R.id.divider and the block is exited. fundsGroup through
    // number are then never searched.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cardContent;
      ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fundsGroup;
      Group fundsGroup = ViewBindings.findChildViewById(rootView, id);
      if (fundsGroup == null) {
        break missingId;
      }

      id = R.id.fundsInfo;
      TextView fundsInfo = ViewBindings.findChildViewById(rootView, id);
      if (fundsInfo == null) {
        break missingId;
      }

      id = R.id.fundsValue;
      TextView fundsValue = ViewBindings.findChildViewById(rootView, id);
      if (fundsValue == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView. A different root type throws
      // ClassCastException here instead of the missing-view error.
      return new CardRowBinding((CardView) rootView, actionButton, cardContent, divider, fundsGroup,
          fundsInfo, fundsValue, name, number);
    }
    // This runs only after a break. getResourceName turns the numeric id into its full resource
    // name so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
