/*
 * Binds the other-transfers list layout: inflate turns the layout into views, and bind finds the
 * RecyclerView that shows the transfers and pairs it with the root. Callers reach the list through
 * transfersList and the root through getRoot. bind casts the root to FrameLayout and throws when
 * the list's id is absent from the tree.
 */
package com.melsavia.bankpocztowy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/** Typed references for R.layout.fragment_transfer_other_list. All fields are non-null after bind. */
public final class FragmentTransferOtherListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView transfersList;

  private FragmentTransferOtherListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView transfersList) {
    this.rootView = rootView;
    this.transfersList = transfersList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferOtherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferOtherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer_other_list, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id, in field order. */
  @NonNull
  public static FragmentTransferOtherListBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the constructor, so a binding is never built with a null list; the throw
    // below reports the resource name of id.
    missingId: {
      id = R.id.transfersList;
      RecyclerView transfersList = ViewBindings.findChildViewById(rootView, id);
      if (transfersList == null) {
        break missingId;
      }

      return new FragmentTransferOtherListBinding((FrameLayout) rootView, transfersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
