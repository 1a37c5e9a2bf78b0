/*
 * Gives typed access to the views of the activity_filter_bundle layout, so callers do not have to
 * look each one up again. The inflate overloads create the layout and pass its root to bind. bind
 * finds each required child by id, wraps two included sub-layouts in their own binding classes and
 * builds the instance through the private constructor. Each field is set once and never changes. A
 * missing child stops binding with an exception, so no field is ever left null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ActivityFilterBundleBinding implements ViewBinding {

  /**
   * Only getRoot exposes this root. bind casts the given view to LinearLayout, so the layout's
   * root must be one.
   */
  private final LinearLayout root;

  public final Button acceptButton;

  /**
   * Holds the binding of the included sub-layout, built by AmountRangeBinding.bind on the view
   * found under amountContainer, not the raw view.
   */
  public final AmountRangeBinding amountContainer;

  public final ImageView calendarIcon;

  public final ImageView calendarIcon2;

  public final TextView dateFrom;

  public final RelativeLayout dateFromContainer;

  public final TextView dateFromText;

  public final TextView dateTo;

  public final RelativeLayout dateToContainer;

  public final ScrollView mainContainer;

  /**
   * Not a child lookup: bind stores the root view itself here, so container and getRoot() return
   * the same object.
   */
  public final LinearLayout container;

  /**
   * Wraps the included toolbar view in its own binding, the same way amountContainer does.
   */
  public final ToolbarBinding toolbar;

  public final Spinner typeSpinner;

  public final TextView typeText;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ActivityFilterBundleBinding(final LinearLayout root, final Button acceptButton,
      final AmountRangeBinding amountContainer, final ImageView calendarIcon,
      final ImageView calendarIcon2, final TextView dateFrom,
      final RelativeLayout dateFromContainer, final TextView dateFromText, final TextView dateTo,
      final RelativeLayout dateToContainer, final ScrollView mainContainer,
      final LinearLayout container, final ToolbarBinding toolbar, final Spinner typeSpinner,
      final TextView typeText) {
    this.root = root;
    this.acceptButton = acceptButton;
    this.amountContainer = amountContainer;
    this.calendarIcon = calendarIcon;
    this.calendarIcon2 = calendarIcon2;
    this.dateFrom = dateFrom;
    this.dateFromContainer = dateFromContainer;
    this.dateFromText = dateFromText;
    this.dateTo = dateTo;
    this.dateToContainer = dateToContainer;
    this.mainContainer = mainContainer;
    this.container = container;
    this.toolbar = toolbar;
    this.typeSpinner = typeSpinner;
    this.typeText = typeText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Looks children up in a fixed order inside the labeled block. A null lookup breaks out while id
   * still holds the id that failed, so the exception below names the first missing view. For
   * example, if acceptButton resolves but amountContainer does not, id equals R.id.amountContainer
   * at the break. The generic lookup is cast to each local's declared type, so a view of another
   * class in the layout throws ClassCastException.
   */
  public static ActivityFilterBundleBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.acceptButton;
      final Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.amountContainer;
      final View amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the included layout. It can throw for one of its
      // own children before the rest of this layout is checked.
      final AmountRangeBinding binding_amountContainer = AmountRangeBinding.bind(amountContainer);

      id = R.id.calendarIcon;
      final ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.calendarIcon2;
      final ImageView calendarIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon2 == null) {
        break missingId;
      }

      id = R.id.dateFrom;
      final TextView dateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateFrom == null) {
        break missingId;
      }

      id = R.id.dateFromContainer;
      final RelativeLayout dateFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateFromContainer == null) {
        break missingId;
      }

      id = R.id.dateFromText;
      final TextView dateFromText = ViewBindings.findChildViewById(rootView, id);
      if (dateFromText == null) {
        break missingId;
      }

      id = R.id.dateTo;
      final TextView dateTo = ViewBindings.findChildViewById(rootView, id);
      if (dateTo == null) {
        break missingId;
      }

      id = R.id.dateToContainer;
      final RelativeLayout dateToContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateToContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      final ScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // Reuses the root, so no lookup is needed and id is left unchanged.
      final LinearLayout container = (LinearLayout) rootView;

      id = R.id.toolbar;
      final View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      final ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.typeSpinner;
      final Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.typeText;
      final TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      return new ActivityFilterBundleBinding((LinearLayout) rootView, acceptButton,
          binding_amountContainer, calendarIcon, calendarIcon2, dateFrom, dateFromContainer,
          dateFromText, dateTo, dateToContainer, mainContainer, container, binding_toolbar,
          typeSpinner, typeText);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the message
    // can be read.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityFilterBundleBinding inflate(final LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static ActivityFilterBundleBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent is passed so the inflater can build layout params for it, but attach is always false.
    // Attaching is done separately below, so bind receives the layout's own root and not the
    // parent.
    final View root = inflater.inflate(R.layout.activity_filter_bundle, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
