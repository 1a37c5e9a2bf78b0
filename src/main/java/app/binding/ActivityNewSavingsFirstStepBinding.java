/*
 * Binds the activity_new_savings_first_step layout: inflate creates the view tree and passes its
 * root to bind. bind finds the two card views, the divider and the included step header and
 * toolbar, wrapping each include in its own binding. A missing required id stops binding with a
 * NullPointerException naming that id; otherwise the returned object exposes every view as a
 * non-null final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ActivityNewSavingsFirstStepBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout.
   */
  private final LinearLayout rootView;

  public final CardView cvSavingWithGoal;

  public final CardView cvSavingWithoutGoal;

  public final View divider;

  /**
   * Binding of the include found under R.id.stepView, built with ActivationHeaderBinding.bind.
   */
  public final ActivationHeaderBinding stepView;

  public final ToolbarBinding toolbar;

  private ActivityNewSavingsFirstStepBinding(LinearLayout rootView, CardView cvSavingWithGoal,
      CardView cvSavingWithoutGoal, View divider, ActivationHeaderBinding stepView,
      ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cvSavingWithGoal = cvSavingWithGoal;
    this.cvSavingWithoutGoal = cvSavingWithoutGoal;
    this.divider = divider;
    this.stepView = stepView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNewSavingsFirstStepBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewSavingsFirstStepBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root; attaching, when
    // asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_savings_first_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewSavingsFirstStepBinding bind(View rootView) {
    int id;
    // Breaking out leaves id set to the lookup that failed, which the code after the block
    // resolves to a resource name.
    missingId: {
      id = R.id.cv_saving_with_goal;
      CardView cvSavingWithGoal = ViewBindings.findChildViewById(rootView, id);
      if (cvSavingWithGoal == null) {
        break missingId;
      }

      id = R.id.cv_saving_without_goal;
      CardView cvSavingWithoutGoal = ViewBindings.findChildViewById(rootView, id);
      if (cvSavingWithoutGoal == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.stepView;
      View stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }
      // Created only after stepView is known to be non-null.
      ActivationHeaderBinding binding_stepView = ActivationHeaderBinding.bind(stepView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityNewSavingsFirstStepBinding((LinearLayout) rootView, cvSavingWithGoal,
          cvSavingWithoutGoal, divider, binding_stepView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
