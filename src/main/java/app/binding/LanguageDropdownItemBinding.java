/*
 * Binds one entry of the language dropdown layout: a flag image, a name text and a selected-state
 * icon under a ConstraintLayout. inflate builds the entry from its layout and calls bind. bind
 * finds the three children in order and either constructs the binding or throws an exception
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.envelobank.aplikacja.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageDropdownItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView flag;

  public final TextView name;

  public final ImageView selectedIcon;

  private LanguageDropdownItemBinding(ConstraintLayout root, ImageView flag,
      TextView name, ImageView selectedIcon) {
    this.root = root;
    this.flag = flag;
    this.name = name;
    this.selectedIcon = selectedIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. With false,
   * the caller adds getRoot() itself, and parent, if given, only supplies layout params.
   */
  public static LanguageDropdownItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LanguageDropdownItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // All three children have been found by this point, and the root must be a ConstraintLayout
      // for the cast to pass.
      return new LanguageDropdownItemBinding((ConstraintLayout) rootView, flag, name, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
