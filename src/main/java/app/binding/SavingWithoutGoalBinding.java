/*
 * Binds the saving-without-goal screen, exposing its continue button, account-name field, scroll
 * view and an included toolbar. Both inflate overloads end in bind. bind finds the four children
 * by id and wraps the toolbar include in its own binding. It throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class SavingWithoutGoalBinding implements ViewBinding {
  /**
   * getRoot exposes this view. bind casts rootView to RelativeLayout to fill it, so the layout's
   * top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final NewCrossEditText cetAccountName;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToolbarBinding toolbar;

  private SavingWithoutGoalBinding(@NonNull RelativeLayout root, @NonNull Button btnContinue,
      @NonNull NewCrossEditText cetAccountName, @NonNull ScrollView scrollView,
      @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.cetAccountName = cetAccountName;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SavingWithoutGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attach false, the view is inflated standalone, which suits setting it as
    // an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavingWithoutGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create parent-based layout params, while the explicit false
    // keeps the inflated root as the returned view.
    View root = inflater.inflate(R.layout.activity_saving_without_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingWithoutGoalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cet_account_name;
      NewCrossEditText cetAccountName = ViewBindings.findChildViewById(rootView, id);
      if (cetAccountName == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is replaced by its wrapping binding. Callers reach its children through
      // the toolbar field.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only after all four lookups succeed. A non-RelativeLayout root then fails on the
      // cast.
      return new SavingWithoutGoalBinding((RelativeLayout) rootView, btnContinue, cetAccountName,
          scrollView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
