/*
 * Binds the account chooser layout used in saver widget preferences, a FrameLayout holding a
 * RecyclerView of savings and a confirm button. inflate builds the tree and hands its root to
 * bind. bind checks the list first and then the button, and either constructs the holder or throws
 * naming the id that was not found.
 */
package com.melsavia.bankpocztowy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/** Typed references for R.layout.fragment_saver_widget_preferences_choose_account. All fields are non-null after bind. */
public final class FragmentSaverWidgetPreferencesChooseAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView savingsList;

  @NonNull
  public final Button confirmButton;

  private FragmentSaverWidgetPreferencesChooseAccountBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView savingsList, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.savingsList = savingsList;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaverWidgetPreferencesChooseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaverWidgetPreferencesChooseAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params during inflation, while the returned view stays the
    // layout's own root. attachToParent true calls addView, so the parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_saver_widget_preferences_choose_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id, in field order. */
  @NonNull
  public static FragmentSaverWidgetPreferencesChooseAccountBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block with id holding the id just tried. If
    // savingsList is missing, the message names savingsList and confirmButton is not searched.
    missingId: {
      id = R.id.savingsList;
      RecyclerView savingsList = ViewBindings.findChildViewById(rootView, id);
      if (savingsList == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast requires the root to be a FrameLayout.
      return new FragmentSaverWidgetPreferencesChooseAccountBinding((FrameLayout) rootView, savingsList, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
