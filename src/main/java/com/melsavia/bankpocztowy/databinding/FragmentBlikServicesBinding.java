/*
 * Binds the two child views of the BLIK services layout into a holder rooted at a FrameLayout.
 * inflate builds the view tree and hands its root to bind. bind looks up each required id in turn
 * and either builds the holder or throws an exception naming the id it could not find.
 */
package com.melsavia.bankpocztowy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/** Typed references for R.layout.fragment_blik_services. All fields are non-null after bind. */
public final class FragmentBlikServicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blikTicket;

  @NonNull
  public final View blikP2p;

  private FragmentBlikServicesBinding(@NonNull FrameLayout rootView, @NonNull View blikTicket, @NonNull View blikP2p) {
    this.rootView = rootView;
    this.blikTicket = blikTicket;
    this.blikP2p = blikP2p;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlikServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlikServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToParent false so LayoutInflater can create layout params
    // from it while still returning the layout's own root rather than the parent. Attaching then
    // happens through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_blik_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id, in field order. */
  @NonNull
  public static FragmentBlikServicesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, with id
    // still holding the id just tried. For example, if blikTicket is found but blikP2p is not, id
    // is R.id.blikP2p and the message ends with its resource name in package:id/blikP2p form.
    missingId: {
      id = R.id.blikTicket;
      View blikTicket = ViewBindings.findChildViewById(rootView, id);
      if (blikTicket == null) {
        break missingId;
      }

      id = R.id.blikP2p;
      View blikP2p = ViewBindings.findChildViewById(rootView, id);
      if (blikP2p == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new FragmentBlikServicesBinding((FrameLayout) rootView, blikTicket, blikP2p);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
