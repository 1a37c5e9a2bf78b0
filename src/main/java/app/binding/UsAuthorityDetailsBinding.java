/*
 * Binds an already-inflated ConstraintLayout made of a city picker area and a tax-authority
 * spinner. The city area has a title, a search icon, a clear icon, a label and an error text. bind
 * resolves each child by id, stores the root itself as containerLayout, and throws naming the
 * first id it cannot find. Every field is final and set only by the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.CalendarEventSpinner;

import pl.envelobank.aplikacja.R;

public final class UsAuthorityDetailsBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final ConstraintLayout cityContainer;

  public final ImageView cityContainerSearchIcon;

  public final TextView cityContainerTitle;

  public final TextView cityError;

  public final AppCompatTextView cityLabel;

  public final ImageView clearCityIcon;

  /**
   * Filled from the root view itself, not a child lookup, so it is the same object getRoot()
   * returns.
   */
  public final ConstraintLayout containerLayout;

  public final View divider;

  /**
   * A CalendarEventSpinner found under R.id.usAuthorityDetailsTaxAuthority. The layout must
   * declare that exact class, or the cast in bind throws.
   */
  public final CalendarEventSpinner taxAuthoritySpinner;

  private UsAuthorityDetailsBinding(final ConstraintLayout root,
      final ConstraintLayout cityContainer, final ImageView cityContainerSearchIcon,
      final TextView cityContainerTitle, final TextView cityError,
      final AppCompatTextView cityLabel, final ImageView clearCityIcon,
      final ConstraintLayout containerLayout, final View divider,
      final CalendarEventSpinner taxAuthoritySpinner) {
    this.root = root;
    this.cityContainer = cityContainer;
    this.cityContainerSearchIcon = cityContainerSearchIcon;
    this.cityContainerTitle = cityContainerTitle;
    this.cityError = cityError;
    this.cityLabel = cityLabel;
    this.clearCityIcon = clearCityIcon;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.taxAuthoritySpinner = taxAuthoritySpinner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each required child is looked up under its usAuthorityDetails-prefixed id, in declaration
   * order. The first null breaks out with id still set, so the message after the block names that
   * view. For example, a layout without a clear icon fails at
   * R.id.usAuthorityDetailsClearCityIcon, and the divider and spinner are never checked.
   */
  public static UsAuthorityDetailsBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.usAuthorityDetailsCityContainer;
      final ConstraintLayout cityContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityContainer == null) {
        break missingId;
      }

      id = R.id.usAuthorityDetailsCityContainerSearchIcon;
      final ImageView cityContainerSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (cityContainerSearchIcon == null) {
        break missingId;
      }

      id = R.id.usAuthorityDetailsCityContainerTitle;
      final TextView cityContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (cityContainerTitle == null) {
        break missingId;
      }

      id = R.id.usAuthorityDetailsCityError;
      final TextView cityError = ViewBindings.findChildViewById(rootView, id);
      if (cityError == null) {
        break missingId;
      }

      id = R.id.usAuthorityDetailsCityLabel;
      final AppCompatTextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.usAuthorityDetailsClearCityIcon;
      final ImageView clearCityIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearCityIcon == null) {
        break missingId;
      }

      // Casting the root here needs no lookup and leaves id unchanged. A root that is not a
      // ConstraintLayout throws ClassCastException before the divider is checked.
      final ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.usAuthorityDetailsDivider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.usAuthorityDetailsTaxAuthority;
      final CalendarEventSpinner taxAuthoritySpinner = ViewBindings.findChildViewById(rootView, id);
      if (taxAuthoritySpinner == null) {
        break missingId;
      }

      // Both root and containerLayout receive the same cast rootView.
      return new UsAuthorityDetailsBinding((ConstraintLayout) rootView, cityContainer,
          cityContainerSearchIcon, cityContainerTitle, cityError, cityLabel, clearCityIcon,
          containerLayout, divider, taxAuthoritySpinner);
    }
    // Only a break reaches this line. The resource name replaces the integer id so the missing
    // view can be found in the layout.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
