/*
 * Holds typed references to the views of a cars-list layout whose root is a RelativeLayout. The
 * static bind method looks up each required child by id. The private constructor is reached only
 * after all three lookups succeed, so every public field is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class CarsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addNewCarFab;

  @NonNull
  public final LinearLayout cardViewContainer;

  @NonNull
  public final RecyclerView recycler;

  private CarsListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addNewCarFab, @NonNull LinearLayout cardViewContainer,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addNewCarFab = addNewCarFab;
    this.cardViewContainer = cardViewContainer;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first absent view, so when several are absent only
   * the first one is reported.
   */
  @NonNull
  public static CarsListBinding bind(@NonNull View rootView) {
    // On a failed lookup, id names the missing view in the error below.
    int id;
    missingId: {
      id = R.id.addNewCarFab;
      FloatingActionButton addNewCarFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addNewCarFab == null) {
        break missingId;
      }

      id = R.id.cardViewContainer;
      LinearLayout cardViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new CarsListBinding((RelativeLayout) rootView, addNewCarFab, cardViewContainer,
          recycler);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
