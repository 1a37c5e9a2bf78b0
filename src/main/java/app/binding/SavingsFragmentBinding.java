/*
 * Binds the savings screen layout, a LinearLayout holding two included sections that are wrapped
 * as a main content binding and a toolbar binding. Both inflate overloads end in bind. bind finds
 * the main and toolbar children, wraps each in its own binding and throws a NullPointerException
 * naming the first id not found.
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

public final class SavingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the child with id main; the field name and the id differ.
   */
  @NonNull
  public final SavingsFragmentBinding2 mainContent;

  @NonNull
  public final ToolbarBinding toolbar;

  private SavingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SavingsFragmentBinding2 mainContent, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new root rather than the parent is returned; addView attaches
    // it only when asked.
    View root = inflater.inflate(R.layout.new_savings_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main;
      View main = ViewBindings.findChildViewById(rootView, R.id.main);
      if (main == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar is looked up, so an exception from it comes first.
      SavingsFragmentBinding2 binding_mainContent = SavingsFragmentBinding2.bind(main);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when both children were found; the LinearLayout cast is the last step that
      // can fail.
      return new SavingsFragmentBinding((LinearLayout) rootView, binding_mainContent,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
