/*
 * Binds the root of an activity layout: a ConstraintLayout holding a FragmentContainerView and an
 * included toolbar, which is wrapped in a ToolbarBinding. A caller usually uses the one-argument
 * inflate. That delegates to the three-argument form, which inflates the layout and runs bind.
 * bind then checks both children in order and throws, naming the first one missing.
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

public final class RequestorActivityBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Non-null once bind returns. Fragments are hosted in this view.
   */
  public final FragmentContainerView navHostFragment;

  public final ToolbarBinding toolbar;

  private RequestorActivityBinding(ConstraintLayout root, FragmentContainerView navHostFragment,
      ToolbarBinding toolbar) {
    this.root = root;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RequestorActivityBinding bind(View rootView) {
    // When the block is left early, id names the missing view.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View. ToolbarBinding.bind gives it structure, and anything that call
      // throws passes straight out of this method.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new RequestorActivityBinding((ConstraintLayout) rootView, navHostFragment,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent and no attachment, the root gets no layout params from a parent. This suits
   * a view that is then set as the content of the activity.
   */
  public static RequestorActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RequestorActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_requestor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
