/*
 * Binds the account-choice screen: a LinearLayout root holding a list container and an included
 * toolbar, which is bound through ToolbarBinding. inflate builds the view tree from
 * R.layout.activity_choose_account and hands it to bind. bind either returns the binding or throws
 * naming the first required id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ChooseAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  private ChooseAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listContainer, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in ToolbarBinding, so its own children are resolved before the
      // binding is built.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ChooseAccountBinding((LinearLayout) rootView, listContainer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChooseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so root is the layout's own
    // root and bind never receives the parent; a parent must be supplied whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_choose_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
