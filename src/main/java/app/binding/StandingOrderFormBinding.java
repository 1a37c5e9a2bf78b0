/*
 * Binds a standing-order form: a switch, a container, a cycle spinner, an end-cycle spinner, an
 * end-date field with its calendar container, and a radio group holding next- and
 * previous-working-day options. The class only offers bind, which expects an inflated view whose
 * top element is a LinearLayout. bind finds the nine children by id in a fixed order. It returns a
 * binding only when all of them are present and otherwise throws a NullPointerException naming the
 * first missing id. The root is exposed twice, through getRoot and through the public rootView
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.CalendarEventSpinner;
import com.melsavia.bankpocztowy.widget.EditSpinnerView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class StandingOrderFormBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditSpinnerView cycleEditSpinner;

  @NonNull
  public final CalendarEventSpinner endCycleSpinner;

  @NonNull
  public final NewCrossEditText endDate;

  @NonNull
  public final LinearLayout endDateCalendar;

  @NonNull
  public final RadioButton nextWorkingDayRadio;

  @NonNull
  public final RadioButton previousWorkingDayRadio;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Not looked up by id. bind fills it with the root itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout standingOrderContainer;

  @NonNull
  public final BoldSwitchView standingOrderSwitch;

  /**
   * standingOrderContainer comes before rootView here, unlike the field order above. The call in
   * bind passes them in this parameter order, and the two must stay matched when editing either.
   */
  private StandingOrderFormBinding(@NonNull LinearLayout root,
      @NonNull EditSpinnerView cycleEditSpinner, @NonNull CalendarEventSpinner endCycleSpinner,
      @NonNull NewCrossEditText endDate, @NonNull LinearLayout endDateCalendar,
      @NonNull RadioButton nextWorkingDayRadio, @NonNull RadioButton previousWorkingDayRadio,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout standingOrderContainer,
      @NonNull LinearLayout rootView, @NonNull BoldSwitchView standingOrderSwitch) {
    this.root = root;
    this.cycleEditSpinner = cycleEditSpinner;
    this.endCycleSpinner = endCycleSpinner;
    this.endDate = endDate;
    this.endDateCalendar = endDateCalendar;
    this.nextWorkingDayRadio = nextWorkingDayRadio;
    this.previousWorkingDayRadio = previousWorkingDayRadio;
    this.radioGroup = radioGroup;
    this.standingOrderContainer = standingOrderContainer;
    this.rootView = rootView;
    this.standingOrderSwitch = standingOrderSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StandingOrderFormBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // A lookup order change only affects which id the error reports when several views are
    // missing.
    missingId: {
      id = R.id.cycleEditSpinner;
      EditSpinnerView cycleEditSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cycleEditSpinner == null) {
        break missingId;
      }

      id = R.id.endCycleSpinner;
      CalendarEventSpinner endCycleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (endCycleSpinner == null) {
        break missingId;
      }

      id = R.id.endDate;
      NewCrossEditText endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateCalendar;
      LinearLayout endDateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (endDateCalendar == null) {
        break missingId;
      }

      id = R.id.nextWorkingDayRadio;
      RadioButton nextWorkingDayRadio = ViewBindings.findChildViewById(rootView, id);
      if (nextWorkingDayRadio == null) {
        break missingId;
      }

      id = R.id.previousWorkingDayRadio;
      RadioButton previousWorkingDayRadio = ViewBindings.findChildViewById(rootView, id);
      if (previousWorkingDayRadio == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.standingOrderContainer;
      LinearLayout standingOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (standingOrderContainer == null) {
        break missingId;
      }

      // The root is cast here, before the switch lookup. A non-LinearLayout root therefore throws
      // ClassCastException even when standingOrderSwitch is absent.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // This is the last lookup. It runs after the root cast but still breaks out with its own id
      // when the switch is missing.
      id = R.id.standingOrderSwitch;
      BoldSwitchView standingOrderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (standingOrderSwitch == null) {
        break missingId;
      }

      // The root is passed twice: once as the layout root and once as rootView_. Both fields
      // therefore point at the same view.
      return new StandingOrderFormBinding((LinearLayout) rootView, cycleEditSpinner, endCycleSpinner,
          endDate, endDateCalendar, nextWorkingDayRadio, previousWorkingDayRadio, radioGroup,
          standingOrderContainer, rootView_, standingOrderSwitch);
    }
    // id holds the failing lookup's id. getResourceName resolves it to a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
