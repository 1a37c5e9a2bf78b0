/*
 * Binds an activity layout made of a fragment container and a toolbar under a LinearLayout root.
 * inflate passes no parent, while inflateInto takes one; both inflate detached and then call bind.
 * bind requires both the container and the toolbar view, and wraps the toolbar by calling
 * ToolbarBinding.bind on it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class PrisarenBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FragmentContainerView navHostFragment;

  public final ToolbarBinding toolbar;

  private PrisarenBinding(LinearLayout rootView,
      FragmentContainerView navHostFragment, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PrisarenBinding inflate(LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  public static PrisarenBinding inflateInto(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an optional addView keeps the inflated root as bind's input.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_transactions_3ds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrisarenBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is kept as a plain View because this check is only for presence before the
      // nested binding is made from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The toolbar field receives the nested binding rather than the raw view.
      return new PrisarenBinding((LinearLayout) rootView, navHostFragment, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
