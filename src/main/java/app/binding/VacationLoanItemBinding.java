/*
 * Gives typed access to a vacation loan card: two TextViews and a warning ImageView under a
 * CardView root. Only bind is provided, so the caller passes an inflated tree. bind looks up the
 * three IDs in order and returns them with the root, or throws naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class VacationLoanItemBinding implements ViewBinding {
  /**
   * bind casts the root to CardView after all lookups succeed, so a different root type throws
   * ClassCastException there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView vacationDescriptionText;

  @NonNull
  public final TextView vacationLoanTitleText;

  @NonNull
  public final ImageView warningIcon;

  private VacationLoanItemBinding(@NonNull CardView rootView,
      @NonNull TextView vacationDescriptionText, @NonNull TextView vacationLoanTitleText,
      @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.vacationDescriptionText = vacationDescriptionText;
    this.vacationLoanTitleText = vacationLoanTitleText;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VacationLoanItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is vacationDescription, vacationLoanTitle, warningIcon; if the title is missing, the
      // block exits with id set to R.id.vacationLoanTitle and the icon is never searched.
      id = R.id.vacationDescription;
      TextView vacationDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (vacationDescriptionText == null) {
        break missingId;
      }

      id = R.id.vacationLoanTitle;
      TextView vacationLoanTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vacationLoanTitleText == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      return new VacationLoanItemBinding((CardView) rootView, vacationDescriptionText,
          vacationLoanTitleText, warningIcon);
    }
    // Reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
