/*
 * Binds the activity_navigation_root layout and gives typed access to a FragmentContainerView and
 * a nested toolbar binding under a ConstraintLayout root. Both inflate paths end in bind. bind
 * looks up the container first and the toolbar second and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class NavigationRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Stores what ToolbarBinding.bind returned for the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private NavigationRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout attributes in the XML have no parent to
    // build layout params from until it is added somewhere.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static NavigationRootBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root, which is what bind must
    // search; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_navigation_root, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationRootBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new NavigationRootBinding((ConstraintLayout) rootView, navHostFragment,
          binding_toolbar);
    }
    // If nav_host_fragment is missing, the toolbar is never searched and the message names
    // nav_host_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
