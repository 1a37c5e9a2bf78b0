/*
 * Binds an already-inflated view whose root is a CoordinatorLayout holding two date rows, from and
 * to. Each row has a label, a value view, a calendar icon, a barrier and a layer, and the view
 * ends with a confirm button. bind resolves every child by id in a fixed order, stops at the first
 * missing one with an exception, and otherwise builds an instance whose final fields never change.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class DateRangeBinding implements ViewBinding {

  private final CoordinatorLayout root;

  public final Button confirmButton;

  /**
   * Comes from R.id.dateFrom. The field is named dateFromView, so the field name and the layout id
   * differ.
   */
  public final TextView dateFromView;

  /**
   * Barrier and Layer are ConstraintLayout helper views. Their ids are looked up like any child,
   * so they must carry those ids in the layout.
   */
  public final Barrier dateFromBarrier;

  public final ImageView dateFromCalendarIcon;

  public final Layer dateFromLayer;

  /**
   * Comes from R.id.dateFromText, not from an id named after the field. The same pattern holds for
   * dateToLabel and R.id.dateToText.
   */
  public final TextView dateFromLabel;

  public final TextView dateToView;

  public final Barrier dateToBarrier;

  public final ImageView dateToCalendarIcon;

  public final View dateToDivider;

  public final Layer dateToLayer;

  public final TextView dateToLabel;

  /**
   * Not looked up by id: bind stores the root itself here, so container and getRoot() are the same
   * object.
   */
  public final CoordinatorLayout container;

  private DateRangeBinding(final CoordinatorLayout root, final Button confirmButton,
      final TextView dateFromView, final Barrier dateFromBarrier,
      final ImageView dateFromCalendarIcon, final Layer dateFromLayer, final TextView dateFromLabel,
      final TextView dateToView, final Barrier dateToBarrier, final ImageView dateToCalendarIcon,
      final View dateToDivider, final Layer dateToLayer, final TextView dateToLabel,
      final CoordinatorLayout container) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.dateFromView = dateFromView;
    this.dateFromBarrier = dateFromBarrier;
    this.dateFromCalendarIcon = dateFromCalendarIcon;
    this.dateFromLayer = dateFromLayer;
    this.dateFromLabel = dateFromLabel;
    this.dateToView = dateToView;
    this.dateToBarrier = dateToBarrier;
    this.dateToCalendarIcon = dateToCalendarIcon;
    this.dateToDivider = dateToDivider;
    this.dateToLayer = dateToLayer;
    this.dateToLabel = dateToLabel;
    this.container = container;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * The lookups run in the listed order inside the labeled block. On the first null, id still
   * holds the failed id and control jumps past the return to the throw. For example, if
   * dateFromLayer is missing, the confirm button, dateFrom, its barrier and its icon resolve
   * first, then the message names dateFromLayer.
   */
  public static DateRangeBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.confirmButton;
      final Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dateFrom;
      final TextView dateFromView = ViewBindings.findChildViewById(rootView, id);
      if (dateFromView == null) {
        break missingId;
      }

      id = R.id.dateFromBarrier;
      final Barrier dateFromBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dateFromBarrier == null) {
        break missingId;
      }

      id = R.id.dateFromCalendarIcon;
      final ImageView dateFromCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateFromCalendarIcon == null) {
        break missingId;
      }

      id = R.id.dateFromLayer;
      final Layer dateFromLayer = ViewBindings.findChildViewById(rootView, id);
      if (dateFromLayer == null) {
        break missingId;
      }

      id = R.id.dateFromText;
      final TextView dateFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateFromLabel == null) {
        break missingId;
      }

      id = R.id.dateTo;
      final TextView dateToView = ViewBindings.findChildViewById(rootView, id);
      if (dateToView == null) {
        break missingId;
      }

      id = R.id.dateToBarrier;
      final Barrier dateToBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dateToBarrier == null) {
        break missingId;
      }

      id = R.id.dateToCalendarIcon;
      final ImageView dateToCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateToCalendarIcon == null) {
        break missingId;
      }

      id = R.id.dateToDivider;
      final View dateToDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateToDivider == null) {
        break missingId;
      }

      id = R.id.dateToLayer;
      final Layer dateToLayer = ViewBindings.findChildViewById(rootView, id);
      if (dateToLayer == null) {
        break missingId;
      }

      id = R.id.dateToText;
      final TextView dateToLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateToLabel == null) {
        break missingId;
      }

      // The root is reused here with no lookup, so a missing id cannot come from this step. A root
      // that is not a CoordinatorLayout throws ClassCastException here.
      final CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new DateRangeBinding((CoordinatorLayout) rootView, confirmButton, dateFromView,
          dateFromBarrier, dateFromCalendarIcon, dateFromLayer, dateFromLabel, dateToView,
          dateToBarrier, dateToCalendarIcon, dateToDivider, dateToLayer, dateToLabel, container);
    }
    // Reached only through a break. The resource name makes the message show which view the layout
    // lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
