/*
 * Binds a ConstraintLayout that contains five included sub-layouts: error, loading, loan-card
 * header, schedule list and vacation header. Each is wrapped in its own binding, not exposed as a
 * raw view. bind finds every container under the root in a fixed order, and each nested bind runs
 * right after its container is found. A missing container ends the method with an exception naming
 * its resource id.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ScheduleContainerBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * All five public fields are nested bindings. Reach the views inside each included layout
   * through them.
   */
  public final ErrorBinding errorContainer;

  public final ProgressViewBinding loadingContainer;

  public final LoanCardBinding scheduleHeader;

  public final ScheduleListBinding scheduleList;

  public final VacationLoanItemBinding vacationHeader;

  private ScheduleContainerBinding(ConstraintLayout root, ErrorBinding errorContainer,
      ProgressViewBinding loadingContainer, LoanCardBinding scheduleHeader,
      ScheduleListBinding scheduleList, VacationLoanItemBinding vacationHeader) {
    this.root = root;
    this.errorContainer = errorContainer;
    this.loadingContainer = loadingContainer;
    this.scheduleHeader = scheduleHeader;
    this.scheduleList = scheduleList;
    this.vacationHeader = vacationHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ScheduleContainerBinding bind(View rootView) {
    // When the block is left early, id names the missing view.
    int id;
    missingId: {
      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // If a nested bind throws, that exception leaves this method as is. The containers after it
      // are then never looked up.
      ErrorBinding binding_errorContainer = ErrorBinding.bind(errorContainer);

      id = R.id.loadingContainer;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      ProgressViewBinding binding_loadingContainer = ProgressViewBinding.bind(loadingContainer);

      id = R.id.scheduleHeader;
      View scheduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (scheduleHeader == null) {
        break missingId;
      }
      LoanCardBinding binding_scheduleHeader = LoanCardBinding.bind(scheduleHeader);

      // The id scheduleListContainer backs the field scheduleList. Search for the id, not the
      // field name, when editing the layout.
      id = R.id.scheduleListContainer;
      View scheduleList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleList == null) {
        break missingId;
      }
      ScheduleListBinding binding_scheduleList = ScheduleListBinding.bind(scheduleList);

      id = R.id.vacationHeader;
      View vacationHeader = ViewBindings.findChildViewById(rootView, id);
      if (vacationHeader == null) {
        break missingId;
      }
      VacationLoanItemBinding binding_vacationHeader = VacationLoanItemBinding.bind(vacationHeader);

      // Only the nested bindings are stored, not the container Views found above. The root is cast
      // to ConstraintLayout at this point.
      return new ScheduleContainerBinding((ConstraintLayout) rootView, binding_errorContainer,
          binding_loadingContainer, binding_scheduleHeader, binding_scheduleList,
          binding_vacationHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
