/*
 * Inflates R.layout.activity_pick_company and exposes its RecyclerView together with the included
 * toolbar wrapped in ToolbarBinding. Both inflate overloads end in bind, which can also take a
 * tree inflated elsewhere whose root is a LinearLayout. A missing child ends in
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class PickCompanyBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView apcContent;

  @NonNull
  public final ToolbarBinding toolbar;

  private PickCompanyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView apcContent,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.apcContent = apcContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root, not parent; parent only supplies
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_pick_company, parent, false);
    // attachToParent true requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.apc_content;
      RecyclerView apcContent = ViewBindings.findChildViewById(rootView, id);
      if (apcContent == null) {
        break missingId;
      }

      // The toolbar is an include, so its raw view is found and then wrapped by
      // ToolbarBinding.bind.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when both lookups succeed; the cast requires a LinearLayout root.
      return new PickCompanyBinding((LinearLayout) rootView, apcContent, binding_toolbar);
    }
    // Reached only through a break; id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
