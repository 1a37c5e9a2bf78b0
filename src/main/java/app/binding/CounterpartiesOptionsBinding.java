/*
 * Wraps an already inflated options layout; there is no inflate method here, so the caller must
 * supply the root view. bind checks five child ids in a fixed order and builds the binding only
 * when all are found; otherwise it throws NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class CounterpartiesOptionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwitchCompat bimSwitch;

  public final SwitchCompat ivrSwitch;

  public final LinearLayout ivrContainer;

  public final LinearLayout trustOption;

  public final SwitchCompat trustSwitch;

  /**
   * Parameters run in a different order from the field declarations, with ivrContainer last, and
   * bind passes its arguments in this same order; trustOption and ivrContainer are both
   * LinearLayout, so reordering one side alone would still compile but swap the two fields.
   */
  private CounterpartiesOptionsBinding(LinearLayout rootView,
      SwitchCompat bimSwitch,
      SwitchCompat ivrSwitch,
      LinearLayout trustOption,
      SwitchCompat trustSwitch,
      LinearLayout ivrContainer) {
    this.rootView = rootView;
    this.bimSwitch = bimSwitch;
    this.ivrSwitch = ivrSwitch;
    this.trustOption = trustOption;
    this.trustSwitch = trustSwitch;
    this.ivrContainer = ivrContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CounterpartiesOptionsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.counterpartiesOptions_BIMSwitch;
      SwitchCompat bimSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bimSwitch == null) {
        break missingId;
      }

      id = R.id.counterpartiesOptions_IVRSwitch;
      SwitchCompat ivrSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivrSwitch == null) {
        break missingId;
      }

      id = R.id.counterpartiesOptions_trustOption;
      LinearLayout trustOption = ViewBindings.findChildViewById(rootView, id);
      if (trustOption == null) {
        break missingId;
      }

      id = R.id.counterpartiesOptions_trustSwitch;
      SwitchCompat trustSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trustSwitch == null) {
        break missingId;
      }

      id = R.id.ivrContainer;
      LinearLayout ivrContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivrContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new CounterpartiesOptionsBinding((LinearLayout) rootView, bimSwitch, ivrSwitch,
          trustOption, trustSwitch, ivrContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
