/*
 * Binds the activity_transfer_phone layout, exposing its fragment container and its included
 * toolbar. inflate creates the tree and hands the root to bind, which requires both ids and throws
 * a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ActivityTransferPhoneBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.nav_host_fragment; bind checks only that it exists.
   */
  public final FragmentContainerView navHostFragment;

  public final ToolbarBinding toolbar;

  private ActivityTransferPhoneBinding(ConstraintLayout rootView,
      FragmentContainerView navHostFragment, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTransferPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTransferPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done separately so that
    // bind gets the layout's root.
    View root = inflater.inflate(R.layout.activity_transfer_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTransferPhoneBinding bind(View rootView) {
    int id;
    // Each missing view breaks out here with id naming it; nav_host_fragment is checked first, so
    // when both views are missing the error names it rather than the toolbar.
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

      return new ActivityTransferPhoneBinding((ConstraintLayout) rootView, navHostFragment,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
