/*
 * Holds typed references into the counterparties screen. Its MotionLayout root carries a list,
 * four floating action buttons each with a label, two empty-state cards and an included error
 * layout. bind looks up twelve plain views by walking an id array, then finds the error include on
 * its own and passes it to ErrorBinding.bind. The private constructor unpacks the array by
 * position and casts each entry to its field type. inflate builds the tree and delegates to bind,
 * and missing builds the exception for every failed lookup.
 */
package com.melsavia.bankpocztowy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ErrorBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import pl.envelobank.aplikacja.R;

/** Typed references for R.layout.fragment_counterparties. All fields are non-null after bind. */
public final class FragmentCounterpartiesBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final View backgroundContainer;

  @NonNull
  public final RecyclerView counterpartyList;

  @NonNull
  public final FloatingActionButton domesticFab;

  @NonNull
  public final TextView domesticFabLabel;

  @NonNull
  public final FloatingActionButton foreignFab;

  @NonNull
  public final TextView foreignFabLabel;

  @NonNull
  public final ErrorBinding includedDataErrorView;

  @NonNull
  public final CardView noResultContainer;

  @NonNull
  public final CardView noSearchResultContainer;

  @NonNull
  public final FloatingActionButton prepaidFab;

  @NonNull
  public final TextView prepaidFabLabel;

  @NonNull
  public final FloatingActionButton taxFab;

  @NonNull
  public final TextView taxFabLabel;

  /**
   * The views array must follow the order of the ids array in bind. Index 6 is noResultContainer,
   * not the error view, because the include is passed separately and is not in the array. A view
   * with the right id but another type fails here with ClassCastException.
   */
  private FragmentCounterpartiesBinding(@NonNull MotionLayout rootView, @NonNull View[] views,
      @NonNull ErrorBinding includedDataErrorView) {
    this.rootView = rootView;
    this.backgroundContainer = views[0];
    this.counterpartyList = (RecyclerView) views[1];
    this.domesticFab = (FloatingActionButton) views[2];
    this.domesticFabLabel = (TextView) views[3];
    this.foreignFab = (FloatingActionButton) views[4];
    this.foreignFabLabel = (TextView) views[5];
    this.includedDataErrorView = includedDataErrorView;
    this.noResultContainer = (CardView) views[6];
    this.noSearchResultContainer = (CardView) views[7];
    this.prepaidFab = (FloatingActionButton) views[8];
    this.prepaidFabLabel = (TextView) views[9];
    this.taxFab = (FloatingActionButton) views[10];
    this.taxFabLabel = (TextView) views[11];
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCounterpartiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCounterpartiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is attached by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_counterparties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id, in field order. */
  @NonNull
  public static FragmentCounterpartiesBinding bind(@NonNull View rootView) {
    // Reordering or extending this list means changing the constructor's indexes to match, since
    // the two are paired only by position.
    int[] ids = {R.id.backgroundContainer, R.id.counterpartyList, R.id.domesticFab,
        R.id.domesticFabLabel, R.id.foreignFab, R.id.foreignFabLabel, R.id.noResultContainer,
        R.id.noSearchResultContainer, R.id.prepaidFab, R.id.prepaidFabLabel, R.id.taxFab,
        R.id.taxFabLabel};
    View[] views = new View[ids.length];
    // The first null lookup throws, so later ids are never searched. For example, with
    // backgroundContainer present and counterpartyList absent, the message names counterpartyList.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw missing(rootView, ids[i]);
      }
    }
    // The error include is checked only after all twelve ids above succeed, so a missing include
    // is reported last, even though its field sits between foreignFabLabel and noResultContainer.
    View errorView = ViewBindings.findChildViewById(rootView, R.id.includedDataErrorView);
    if (errorView == null) {
      throw missing(rootView, R.id.includedDataErrorView);
    }
    // The cast needs the root to be a MotionLayout. ErrorBinding.bind receives the include's root
    // view, found under its include id.
    return new FragmentCounterpartiesBinding((MotionLayout) rootView, views,
        ErrorBinding.bind(errorView));
  }

  /**
   * Returns the exception instead of throwing it so callers write throw missing(...), which lets
   * the compiler see that control ends at that point.
   */
  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
