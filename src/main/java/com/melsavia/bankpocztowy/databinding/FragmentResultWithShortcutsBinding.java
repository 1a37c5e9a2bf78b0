/*
 * Binds the result screen layout, rooted at a ConstraintLayout, into typed fields: an icon, a
 * title, a description, a main button, a Group named shortcuts, and three ShortcutView instances
 * for the left, middle and right positions. inflate builds the tree and passes its root to bind.
 * bind searches the eight ids in order and either constructs the holder or throws an exception
 * naming the first id it could not find.
 */
package com.melsavia.bankpocztowy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melsavia.bankpocztowy.view.ShortcutView;
import pl.envelobank.aplikacja.R;

/** Typed references for R.layout.fragment_result_with_shortcuts. All fields are non-null after bind. */
public final class FragmentResultWithShortcutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final Group shortcuts;

  @NonNull
  public final ShortcutView leftShortcut;

  @NonNull
  public final ShortcutView middleShortcut;

  @NonNull
  public final ShortcutView rightShortcut;

  /**
   * Every argument is already typed and non-null when it arrives from bind, so this constructor
   * only stores the references.
   */
  private FragmentResultWithShortcutsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description, @NonNull Button mainButton, @NonNull Group shortcuts, @NonNull ShortcutView leftShortcut, @NonNull ShortcutView middleShortcut, @NonNull ShortcutView rightShortcut) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.description = description;
    this.mainButton = mainButton;
    this.shortcuts = shortcuts;
    this.leftShortcut = leftShortcut;
    this.middleShortcut = middleShortcut;
    this.rightShortcut = rightShortcut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultWithShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultWithShortcutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching returns the layout's root with parent-derived
    // layout params. addView runs only for attachToParent true, where a null parent would fail.
    View root = inflater.inflate(R.layout.fragment_result_with_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id, in field order. */
  @NonNull
  public static FragmentResultWithShortcutsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break from this block reaches the throw with the id
    // that failed. For example, with icon, title, description and mainButton present but shortcuts
    // absent, the message names shortcuts and the three ShortcutView ids are never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mainButton;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.shortcuts;
      // shortcuts is a ConstraintLayout Group helper. It is found like any other child, and its
      // type is enforced by the typed lookup.
      Group shortcuts = ViewBindings.findChildViewById(rootView, id);
      if (shortcuts == null) {
        break missingId;
      }

      id = R.id.leftShortcut;
      // Each ShortcutView lookup is typed, so a plain view under one of these ids would raise
      // ClassCastException rather than count as missing.
      ShortcutView leftShortcut = ViewBindings.findChildViewById(rootView, id);
      if (leftShortcut == null) {
        break missingId;
      }

      id = R.id.middleShortcut;
      ShortcutView middleShortcut = ViewBindings.findChildViewById(rootView, id);
      if (middleShortcut == null) {
        break missingId;
      }

      id = R.id.rightShortcut;
      ShortcutView rightShortcut = ViewBindings.findChildViewById(rootView, id);
      if (rightShortcut == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a ConstraintLayout for the
      // cast to pass.
      return new FragmentResultWithShortcutsBinding((ConstraintLayout) rootView, icon, title, description, mainButton, shortcuts, leftShortcut, middleShortcut, rightShortcut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
