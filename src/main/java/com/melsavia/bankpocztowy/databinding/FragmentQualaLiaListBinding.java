/*
 * Binds the holds list layout, rooted at a LinearLayout, into typed fields. It covers two cards, a
 * RecyclerView, an included error layout and an included funds summary. bind looks up each id in
 * sequence, wraps each include's root in its own binding as soon as that root is found, and throws
 * at the first id with no view. Only the three-argument inflate is offered, and it delegates to
 * bind.
 */
package com.melsavia.bankpocztowy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.AccountFundsBinding;
import app.binding.ErrorBinding;
import pl.envelobank.aplikacja.R;

/**
 * Typed references for R.layout.fragment_account_holds_list (the holds list). The error and
 * summary includes are bound through their own bindings.
 */
public final class FragmentQualaLiaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView accInfoCardView;

  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final CardView holds;

  @NonNull
  public final CardView noHistoryListCardView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AccountFundsBinding summary;

  /**
   * errorView and summary arrive as nested bindings, not raw views; the rest are views already
   * cast by bind's typed lookups.
   */
  private FragmentQualaLiaListBinding(@NonNull LinearLayout rootView,
      @NonNull CardView accInfoCardView, @NonNull ErrorBinding errorView, @NonNull CardView holds,
      @NonNull CardView noHistoryListCardView, @NonNull RecyclerView recycler,
      @NonNull AccountFundsBinding summary) {
    this.rootView = rootView;
    this.accInfoCardView = accInfoCardView;
    this.errorView = errorView;
    this.holds = holds;
    this.noHistoryListCardView = noHistoryListCardView;
    this.recycler = recycler;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualaLiaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation without attaching; attachToParent true
    // then calls addView, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_account_holds_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id, in field order. */
  @NonNull
  public static FragmentQualaLiaListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accInfoCardView;
      CardView accInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (accInfoCardView == null) {
        break missingId;
      }

      // The include is found by R.id.error_view, an id in a different style from the field name
      // errorView; renaming either side of the layout include breaks this lookup.
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // ErrorBinding.bind runs before the remaining ids are searched, so a failure inside it is
      // raised ahead of any missing holds, noHistoryListCardView, recycler or summary.
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      id = R.id.holds;
      CardView holds = ViewBindings.findChildViewById(rootView, id);
      if (holds == null) {
        break missingId;
      }

      id = R.id.noHistoryListCardView;
      CardView noHistoryListCardView = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryListCardView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.summary;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      // The summary include is bound only after every other lookup has succeeded, as the last step
      // before construction.
      AccountFundsBinding binding_summary = AccountFundsBinding.bind(summary);

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentQualaLiaListBinding((LinearLayout) rootView, accInfoCardView,
          binding_errorView, holds, noHistoryListCardView, recycler, binding_summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
