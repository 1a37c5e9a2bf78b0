/*
 * Binds the activity_auto_transfer_options layout and gives typed access to a confirm button,
 * three RadioSectionItem views, a RadioSectionsView and a nested toolbar binding under a
 * LinearLayout root. Both inflate methods inflate the layout and pass the root to bind. bind
 * searches each child by ID in a fixed order and throws naming the first one absent. The toolbar
 * is found as a plain view and then handed to ToolbarBinding.bind, so this binding stores the
 * result of that call rather than the view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.RadioSectionItem;
import com.melsavia.bankpocztowy.view.RadioSectionsView;

import pl.envelobank.aplikacja.R;

public final class AutoTransferOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RadioSectionItem optionConstantValue;

  @NonNull
  public final RadioSectionItem optionPercentValue;

  @NonNull
  public final RadioSectionItem optionRoundedValue;

  /**
   * Looked up under rsv_rounded_group, whose spelling differs from this field's name, so a search
   * for the field name in the layout will not find it.
   */
  @NonNull
  public final RadioSectionsView rswRoundedGroup;

  /**
   * Holds what ToolbarBinding.bind returned for the view with ID toolbar, not that view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private AutoTransferOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull RadioSectionItem optionConstantValue,
      @NonNull RadioSectionItem optionPercentValue,
      @NonNull RadioSectionItem optionRoundedValue,
      @NonNull RadioSectionsView rswRoundedGroup, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.optionConstantValue = optionConstantValue;
    this.optionPercentValue = optionPercentValue;
    this.optionRoundedValue = optionRoundedValue;
    this.rswRoundedGroup = rswRoundedGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoTransferOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for the root from, so the
    // root's layout attributes in the XML are not applied until it is added to a container.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static AutoTransferOptionsBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // inflated root, and bind would then search the wrong view. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_auto_transfer_options, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since the root is added through
      // parent.addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoTransferOptionsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.option_constant_value;
      RadioSectionItem optionConstantValue = ViewBindings.findChildViewById(rootView, id);
      if (optionConstantValue == null) {
        break missingId;
      }

      id = R.id.option_percent_value;
      RadioSectionItem optionPercentValue = ViewBindings.findChildViewById(rootView, id);
      if (optionPercentValue == null) {
        break missingId;
      }

      id = R.id.option_rounded_value;
      RadioSectionItem optionRoundedValue = ViewBindings.findChildViewById(rootView, id);
      if (optionRoundedValue == null) {
        break missingId;
      }

      id = R.id.rsv_rounded_group;
      RadioSectionsView rswRoundedGroup = ViewBindings.findChildViewById(rootView, id);
      if (rswRoundedGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is first required to exist like any other child and is then passed on, so
      // the stored field is a second binding over that sub-layout.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException.
      return new AutoTransferOptionsBinding((LinearLayout) rootView, btnConfirm,
          optionConstantValue, optionPercentValue, optionRoundedValue, rswRoundedGroup,
          binding_toolbar);
    }
    // id still holds the failed lookup's ID. For example, if btn_confirm and option_constant_value
    // are found but option_percent_value is not, the message names option_percent_value and the
    // later four lookups, the toolbar included, never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
