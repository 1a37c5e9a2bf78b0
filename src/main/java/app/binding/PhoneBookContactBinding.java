/*
 * Binds a contact item layout with a ConstraintLayout root and two TextViews for name and phone.
 * inflate creates it detached, attaches it to the parent when asked, and calls bind. bind resolves
 * both TextViews and throws a NullPointerException with the resource name of the first one not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class PhoneBookContactBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView name;

  public final TextView phone;

  private PhoneBookContactBinding(ConstraintLayout rootView, TextView name,
      TextView phone) {
    this.rootView = rootView;
    this.name = name;
    this.phone = phone;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PhoneBookContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The returned view is the item root because attachToRoot is false, which is what bind needs.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_phone_book_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhoneBookContactBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a missing child is reported before any type
      // mismatch of the root.
      return new PhoneBookContactBinding((ConstraintLayout) rootView, name, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
