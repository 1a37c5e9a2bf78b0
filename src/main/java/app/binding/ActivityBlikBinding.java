/*
 * Gives typed access to the views of the activity_blik layout. The inflate overloads build the
 * view tree and pass it to bind. bind finds the fragment container and the included toolbar by ID,
 * wraps the toolbar in its own ToolbarBinding, and stores both with the root. getRoot returns the
 * ConstraintLayout that the fields hang from.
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

/**
 * A view binding class for the layout file R.layout.activity_blik
 */
public final class ActivityBlikBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityBlikBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlikBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the parent only supplies layout
    // params and the explicit addView below does the attaching; with attachToParent true and a
    // null parent, that addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_blik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlikBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and a failed lookup breaks out of this labeled block,
    // so the code after it reports the first missing view. For example, if nav_host_fragment is
    // found but toolbar is not, id still holds R.id.toolbar.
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

      return new ActivityBlikBinding((ConstraintLayout) rootView, navHostFragment,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
