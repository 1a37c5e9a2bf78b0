/*
 * Binds the activity_load_selection layout: two option cards, a divider and an included toolbar
 * under a LinearLayout root. The inflate overloads create the view tree and hand its root to bind.
 * bind collects the children by ID and wraps the toolbar in its own ToolbarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import pl.envelobank.aplikacja.R;

public final class ActivityLoadSelectionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvAutoLoad;

  @NonNull
  public final CardView cvNotAutoLoad;

  @NonNull
  public final View divider;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityLoadSelectionBinding(@NonNull LinearLayout rootView, @NonNull CardView cvAutoLoad,
      @NonNull CardView cvNotAutoLoad, @NonNull View divider, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cvAutoLoad = cvAutoLoad;
    this.cvNotAutoLoad = cvNotAutoLoad;
    this.divider = divider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent container, the root's layout parameters from XML are not applied, since the
    // inflater has nothing to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets bind run on the new root
    // itself; calling with attachToParent true and a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_load_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_auto_load;
      CardView cvAutoLoad = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvAutoLoad == null) {
        break missingId;
      }

      id = R.id.cv_not_auto_load;
      CardView cvNotAutoLoad = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvNotAutoLoad == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This is a nested binding: if a view required inside the toolbar layout is missing, the
      // error is thrown by ToolbarBinding.bind, not by this method's label.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityLoadSelectionBinding((LinearLayout) rootView, cvAutoLoad, cvNotAutoLoad,
          divider, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
