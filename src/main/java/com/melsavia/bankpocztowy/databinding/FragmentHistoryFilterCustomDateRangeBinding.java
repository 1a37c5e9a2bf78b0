/*
 * Binds the custom date-range filter layout into a holder rooted at a FrameLayout. It exposes a
 * container, a from and a to layer view, the two date text views and a confirm button. inflate
 * builds the tree and hands the root to bind. bind checks the six ids one after another and either
 * constructs the holder or throws with the first id that was not found.
 */
package com.melsavia.bankpocztowy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/** Typed references for R.layout.fragment_history_filter_custom_date_range. All fields are non-null after bind. */
public final class FragmentHistoryFilterCustomDateRangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View container;

  @NonNull
  public final View dateFromLayer;

  @NonNull
  public final View dateToLayer;

  @NonNull
  public final TextView dateFromView;

  @NonNull
  public final TextView dateToView;

  @NonNull
  public final Button confirmButton;

  /**
   * Each argument arrives already typed and non-null from bind, so the constructor does no casting
   * or checking of its own.
   */
  private FragmentHistoryFilterCustomDateRangeBinding(@NonNull FrameLayout rootView, @NonNull View container, @NonNull View dateFromLayer, @NonNull View dateToLayer, @NonNull TextView dateFromView, @NonNull TextView dateToView, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.container = container;
    this.dateFromLayer = dateFromLayer;
    this.dateToLayer = dateToLayer;
    this.dateFromView = dateFromView;
    this.dateToView = dateToView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryFilterCustomDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryFilterCustomDateRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from the parent while
    // returning the layout's root itself. When attachToParent is true, addView is called on the
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_history_filter_custom_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id, in field order. */
  @NonNull
  public static FragmentHistoryFilterCustomDateRangeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this block leaves the most recently
    // tried id for the throw below. For example, with container and both layers present but
    // dateFromView absent, the message names dateFromView.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dateFromLayer;
      View dateFromLayer = ViewBindings.findChildViewById(rootView, id);
      if (dateFromLayer == null) {
        break missingId;
      }

      id = R.id.dateToLayer;
      View dateToLayer = ViewBindings.findChildViewById(rootView, id);
      if (dateToLayer == null) {
        break missingId;
      }

      id = R.id.dateFromView;
      // The generic lookup returns the declared type, so a view with this id that is not a
      // TextView fails with ClassCastException instead of returning null.
      TextView dateFromView = ViewBindings.findChildViewById(rootView, id);
      if (dateFromView == null) {
        break missingId;
      }

      id = R.id.dateToView;
      TextView dateToView = ViewBindings.findChildViewById(rootView, id);
      if (dateToView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This step is reached only when all six lookups succeed. The root must be a FrameLayout for
      // the cast to pass.
      return new FragmentHistoryFilterCustomDateRangeBinding((FrameLayout) rootView, container, dateFromLayer, dateToLayer, dateFromView, dateToView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
