/*
 * Binds the hold details layout, a FrameLayout holding five text views for amount, date, place,
 * card number and hold type. inflate builds the tree and passes its root to bind. bind checks each
 * id in sequence and either creates the holder or throws naming the first id that has no view.
 */
package com.melsavia.bankpocztowy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/** Typed references for R.layout.fragment_hold_details. All fields are non-null after bind. */
public final class FragmentHoldDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final TextView holdDateValue;

  @NonNull
  public final TextView placeValue;

  @NonNull
  public final TextView cardNumberValue;

  @NonNull
  public final TextView holdTypeValue;

  private FragmentHoldDetailsBinding(@NonNull FrameLayout rootView, @NonNull TextView amountValue, @NonNull TextView holdDateValue, @NonNull TextView placeValue, @NonNull TextView cardNumberValue, @NonNull TextView holdTypeValue) {
    this.rootView = rootView;
    this.amountValue = amountValue;
    this.holdDateValue = holdDateValue;
    this.placeValue = placeValue;
    this.cardNumberValue = cardNumberValue;
    this.holdTypeValue = holdTypeValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHoldDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHoldDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the returned view is the layout's root. addView
    // runs only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_hold_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id, in field order. */
  @NonNull
  public static FragmentHoldDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw after this block with id set to the id just tried. For
    // example, if amountValue and holdDateValue are found but placeValue is not, the message names
    // placeValue, and cardNumberValue and holdTypeValue are never searched.
    missingId: {
      id = R.id.amountValue;
      // The typed lookup means a view under this id that is not a TextView raises
      // ClassCastException rather than being reported as missing.
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.holdDateValue;
      TextView holdDateValue = ViewBindings.findChildViewById(rootView, id);
      if (holdDateValue == null) {
        break missingId;
      }

      id = R.id.placeValue;
      TextView placeValue = ViewBindings.findChildViewById(rootView, id);
      if (placeValue == null) {
        break missingId;
      }

      id = R.id.cardNumberValue;
      TextView cardNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberValue == null) {
        break missingId;
      }

      id = R.id.holdTypeValue;
      TextView holdTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (holdTypeValue == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires the root to be a
      // FrameLayout.
      return new FragmentHoldDetailsBinding((FrameLayout) rootView, amountValue, holdDateValue, placeValue, cardNumberValue, holdTypeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
