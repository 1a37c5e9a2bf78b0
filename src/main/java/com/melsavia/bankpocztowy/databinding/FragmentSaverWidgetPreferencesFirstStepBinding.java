/*
 * View binding for the saver widget preferences first step: inflate builds the layout's view tree
 * and passes its root to bind, which finds the next-step button by id and keeps it with the root.
 * The root is cast to FrameLayout, so the layout's top view must be one. A missing button ends in
 * a NullPointerException rather than a null field.
 */
package com.melsavia.bankpocztowy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/** Typed references for R.layout.fragment_saver_widget_preferences_first_step. All fields are non-null after bind. */
public final class FragmentSaverWidgetPreferencesFirstStepBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button nextStepButton;

  private FragmentSaverWidgetPreferencesFirstStepBinding(@NonNull FrameLayout rootView, @NonNull Button nextStepButton) {
    this.rootView = rootView;
    this.nextStepButton = nextStepButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaverWidgetPreferencesFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaverWidgetPreferencesFirstStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the root by hand when asked, because inflating attached
    // would return the parent and bind would then search from it; the parent still supplies its
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_saver_widget_preferences_first_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id, in field order. */
  @NonNull
  public static FragmentSaverWidgetPreferencesFirstStepBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out past the return, and id still holds the failed id, so the
    // message below names it.
    missingId: {
      id = R.id.nextStepButton;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      return new FragmentSaverWidgetPreferencesFirstStepBinding((FrameLayout) rootView, nextStepButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
