/*
 * Binds the activity_savings_close layout under a ConstraintLayout root. It holds twenty-four
 * child references, three of which (errorView, progress, toolbar) are nested bindings of included
 * layouts rather than views. Callers inflate with or without a parent, and the detached root
 * always reaches bind. bind resolves ids strictly in field order and binds each included layout as
 * soon as its root view is found. It returns the complete binding or throws on the first missing
 * id. No field is null after construction, since every lookup is checked before the constructor
 * runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

public final class SavingsCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chooseReturnNrbsContainer;

  @NonNull
  public final CardView confirmation;

  /**
   * Typed as the app's custom PinConfirmView. findChildViewById returns whatever type the target
   * asks for, so a view of another class under this id would fail with ClassCastException at the
   * assignment.
   */
  @NonNull
  public final PinConfirmView confirmationView;

  @NonNull
  public final Button depositBreakButton;

  @NonNull
  public final TextView depositBreakTypeView;

  @NonNull
  public final TextView depositNrb;

  /**
   * This holds ErrorBinding, the binding of the included error layout, not a view. Its children
   * are reached through that binding's fields.
   */
  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final TextView firstLineLabel;

  @NonNull
  public final TextView firstLineValue;

  @NonNull
  public final ScrollView mainContainer;

  @NonNull
  public final CardView notAbleToBreakDepositInfoView;

  /**
   * This holds ProgressViewBinding for the included progress layout rather than a view, so
   * visibility is changed through its getRoot.
   */
  @NonNull
  public final ProgressViewBinding progress;

  @NonNull
  public final TextView secondLineLabel;

  @NonNull
  public final LinearLayout secondLineLayout;

  @NonNull
  public final TextView secondLineValue;

  @NonNull
  public final TextView thirdLineLabel;

  @NonNull
  public final TextView thirdLineValue;

  @NonNull
  public final CardView toAccountView;

  @NonNull
  public final TextView toReturnNameView;

  @NonNull
  public final TextView toReturnNrbAmount;

  @NonNull
  public final TextView toReturnNrbLabel;

  @NonNull
  public final TextView toReturnNrbView;

  /**
   * This holds the toolbar's ToolbarBinding, created during bind from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView warningMessage;

  private SavingsCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chooseReturnNrbsContainer, @NonNull CardView confirmation,
      @NonNull PinConfirmView confirmationView, @NonNull Button depositBreakButton,
      @NonNull TextView depositBreakTypeView, @NonNull TextView depositNrb,
      @NonNull ErrorBinding errorView, @NonNull TextView firstLineLabel,
      @NonNull TextView firstLineValue, @NonNull ScrollView mainContainer,
      @NonNull CardView notAbleToBreakDepositInfoView, @NonNull ProgressViewBinding progress,
      @NonNull TextView secondLineLabel, @NonNull LinearLayout secondLineLayout,
      @NonNull TextView secondLineValue, @NonNull TextView thirdLineLabel,
      @NonNull TextView thirdLineValue, @NonNull CardView toAccountView,
      @NonNull TextView toReturnNameView, @NonNull TextView toReturnNrbAmount,
      @NonNull TextView toReturnNrbLabel, @NonNull TextView toReturnNrbView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView warningMessage) {
    this.rootView = rootView;
    this.chooseReturnNrbsContainer = chooseReturnNrbsContainer;
    this.confirmation = confirmation;
    this.confirmationView = confirmationView;
    this.depositBreakButton = depositBreakButton;
    this.depositBreakTypeView = depositBreakTypeView;
    this.depositNrb = depositNrb;
    this.errorView = errorView;
    this.firstLineLabel = firstLineLabel;
    this.firstLineValue = firstLineValue;
    this.mainContainer = mainContainer;
    this.notAbleToBreakDepositInfoView = notAbleToBreakDepositInfoView;
    this.progress = progress;
    this.secondLineLabel = secondLineLabel;
    this.secondLineLayout = secondLineLayout;
    this.secondLineValue = secondLineValue;
    this.thirdLineLabel = thirdLineLabel;
    this.thirdLineValue = thirdLineValue;
    this.toAccountView = toAccountView;
    this.toReturnNameView = toReturnNameView;
    this.toReturnNrbAmount = toReturnNrbAmount;
    this.toReturnNrbLabel = toReturnNrbLabel;
    this.toReturnNrbView = toReturnNrbView;
    this.toolbar = toolbar;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Used when there is no parent to attach to. The inflater then has no parent to build the root's
   * layout parameters from.
   */
  @NonNull
  public static SavingsCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it. The layout root
   * is always what goes to bind.
   */
  @NonNull
  public static SavingsCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_savings_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsCloseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from any step below skips the return and lands on the throw after the block.
    // Reaching the return means all twenty-four lookups succeeded.
    missingId: {
      id = R.id.chooseReturnNrbsContainer;
      LinearLayout chooseReturnNrbsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseReturnNrbsContainer == null) {
        break missingId;
      }

      id = R.id.confirmation;
      CardView confirmation = ViewBindings.findChildViewById(rootView, id);
      if (confirmation == null) {
        break missingId;
      }

      // The resource id is confirmation_view while the field is confirmationView. The layout id,
      // not the field name, must match this reference.
      id = R.id.confirmation_view;
      PinConfirmView confirmationView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationView == null) {
        break missingId;
      }

      id = R.id.depositBreakButton;
      Button depositBreakButton = ViewBindings.findChildViewById(rootView, id);
      if (depositBreakButton == null) {
        break missingId;
      }

      id = R.id.depositBreakTypeView;
      TextView depositBreakTypeView = ViewBindings.findChildViewById(rootView, id);
      if (depositBreakTypeView == null) {
        break missingId;
      }

      id = R.id.depositNrb;
      TextView depositNrb = ViewBindings.findChildViewById(rootView, id);
      if (depositNrb == null) {
        break missingId;
      }

      // The error layout is included, so its root view is found first and then bound by
      // ErrorBinding.bind.
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Nested binding happens before later lookups. A missing child inside the error layout
      // therefore throws from ErrorBinding.bind even if views later in this order are also
      // missing.
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      id = R.id.firstLineLabel;
      TextView firstLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLineLabel == null) {
        break missingId;
      }

      id = R.id.firstLineValue;
      TextView firstLineValue = ViewBindings.findChildViewById(rootView, id);
      if (firstLineValue == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.notAbleToBreakDepositInfoView;
      CardView notAbleToBreakDepositInfoView = ViewBindings.findChildViewById(rootView, id);
      if (notAbleToBreakDepositInfoView == null) {
        break missingId;
      }

      // Same included-layout pattern as errorView: find the include's root by id, then bind it
      // with its own binding class.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressViewBinding binding_progress = ProgressViewBinding.bind(progress);

      id = R.id.secondLineLabel;
      TextView secondLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLineLabel == null) {
        break missingId;
      }

      id = R.id.secondLineLayout;
      LinearLayout secondLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLineLayout == null) {
        break missingId;
      }

      id = R.id.secondLineValue;
      TextView secondLineValue = ViewBindings.findChildViewById(rootView, id);
      if (secondLineValue == null) {
        break missingId;
      }

      id = R.id.thirdLineLabel;
      TextView thirdLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineLabel == null) {
        break missingId;
      }

      id = R.id.thirdLineValue;
      TextView thirdLineValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineValue == null) {
        break missingId;
      }

      id = R.id.toAccountView;
      CardView toAccountView = ViewBindings.findChildViewById(rootView, id);
      if (toAccountView == null) {
        break missingId;
      }

      id = R.id.toReturnNameView;
      TextView toReturnNameView = ViewBindings.findChildViewById(rootView, id);
      if (toReturnNameView == null) {
        break missingId;
      }

      id = R.id.toReturnNrbAmount;
      TextView toReturnNrbAmount = ViewBindings.findChildViewById(rootView, id);
      if (toReturnNrbAmount == null) {
        break missingId;
      }

      id = R.id.toReturnNrbLabel;
      TextView toReturnNrbLabel = ViewBindings.findChildViewById(rootView, id);
      if (toReturnNrbLabel == null) {
        break missingId;
      }

      id = R.id.toReturnNrbView;
      TextView toReturnNrbView = ViewBindings.findChildViewById(rootView, id);
      if (toReturnNrbView == null) {
        break missingId;
      }

      // If the toolbar view is missing, id becomes R.id.toolbar and warningMessage is never
      // searched. ErrorBinding.bind and ProgressViewBinding.bind have already run by then.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // warningMessage is the last lookup. Only when it resolves is the constructor reached.
      id = R.id.warningMessage;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A different root type throws
      // ClassCastException after every lookup has passed.
      return new SavingsCloseBinding((ConstraintLayout) rootView, chooseReturnNrbsContainer,
          confirmation, confirmationView, depositBreakButton, depositBreakTypeView, depositNrb,
          binding_errorView, firstLineLabel, firstLineValue, mainContainer,
          notAbleToBreakDepositInfoView, binding_progress, secondLineLabel, secondLineLayout,
          secondLineValue, thirdLineLabel, thirdLineValue, toAccountView, toReturnNameView,
          toReturnNrbAmount, toReturnNrbLabel, toReturnNrbView, binding_toolbar, warningMessage);
    }
    // Reached only via break. id names the first lookup in field order that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
