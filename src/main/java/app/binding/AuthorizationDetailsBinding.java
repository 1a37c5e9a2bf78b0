/*
 * Holds typed references to the views of an authorization-details screen whose root is a
 * CoordinatorLayout. The static bind method looks up twenty child views by id in a fixed order
 * inside a labelled block, and calls the private constructor only when every one is found; the
 * constructor stores them in final fields. If a lookup returns null, control breaks out of the
 * block with id still holding that view's id. That id is turned into a resource name for the
 * exception message. Callers get the root back through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class AuthorizationDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView authAmountLabel;

  @NonNull
  public final TextView authAmountValue;

  @NonNull
  public final TextView authDateLabel;

  @NonNull
  public final TextView authDateValue;

  @NonNull
  public final TextView authTitleLabel;

  @NonNull
  public final TextView authTitleValue;

  @NonNull
  public final TextView authTypeLabel;

  @NonNull
  public final TextView authTypeValue;

  /**
   * A LinearLayout rather than a TextView, found with the same generic lookup, whose result type
   * comes from the variable it is assigned to.
   */
  @NonNull
  public final LinearLayout beneficiaryContainer;

  @NonNull
  public final TextView beneficiaryNameValue;

  @NonNull
  public final TextView beneficiaryNrbValue;

  @NonNull
  public final TextView cardNumberLabel;

  @NonNull
  public final TextView cardNumberValue;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView placeLabel;

  @NonNull
  public final TextView placeValue;

  @NonNull
  public final LinearLayout remitterContainer;

  @NonNull
  public final TextView remitterNameValue;

  @NonNull
  public final TextView remitterNrbValue;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private AuthorizationDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView authAmountLabel, @NonNull TextView authAmountValue,
      @NonNull TextView authDateLabel, @NonNull TextView authDateValue,
      @NonNull TextView authTitleLabel, @NonNull TextView authTitleValue,
      @NonNull TextView authTypeLabel, @NonNull TextView authTypeValue,
      @NonNull LinearLayout beneficiaryContainer, @NonNull TextView beneficiaryNameValue,
      @NonNull TextView beneficiaryNrbValue, @NonNull TextView cardNumberLabel,
      @NonNull TextView cardNumberValue, @NonNull LinearLayout detailsContainer,
      @NonNull TextView detailsText, @NonNull TextView placeLabel, @NonNull TextView placeValue,
      @NonNull LinearLayout remitterContainer, @NonNull TextView remitterNameValue,
      @NonNull TextView remitterNrbValue) {
    this.rootView = rootView;
    this.authAmountLabel = authAmountLabel;
    this.authAmountValue = authAmountValue;
    this.authDateLabel = authDateLabel;
    this.authDateValue = authDateValue;
    this.authTitleLabel = authTitleLabel;
    this.authTitleValue = authTitleValue;
    this.authTypeLabel = authTypeLabel;
    this.authTypeValue = authTypeValue;
    this.beneficiaryContainer = beneficiaryContainer;
    this.beneficiaryNameValue = beneficiaryNameValue;
    this.beneficiaryNrbValue = beneficiaryNrbValue;
    this.cardNumberLabel = cardNumberLabel;
    this.cardNumberValue = cardNumberValue;
    this.detailsContainer = detailsContainer;
    this.detailsText = detailsText;
    this.placeLabel = placeLabel;
    this.placeValue = placeValue;
    this.remitterContainer = remitterContainer;
    this.remitterNameValue = remitterNameValue;
    this.remitterNrbValue = remitterNrbValue;
  }

  /**
   * Typed as CoordinatorLayout so callers can use the root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout with all twenty ids among the views below
   * it. findChildViewById searches the root's children and their descendants, not the root itself.
   */
  @NonNull
  public static AuthorizationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it names exactly the view that failed. For
      // example, if authAmountValue is absent, id is R.id.authAmountValue and authAmountLabel has
      // already been found.
      id = R.id.authAmountLabel;
      // The generic result is cast on assignment, so a view with this id but another class throws
      // ClassCastException here instead of breaking out.
      TextView authAmountLabel = ViewBindings.findChildViewById(rootView, R.id.authAmountLabel);
      if (authAmountLabel == null) {
        break missingId;
      }

      id = R.id.authAmountValue;
      TextView authAmountValue = ViewBindings.findChildViewById(rootView, R.id.authAmountValue);
      if (authAmountValue == null) {
        break missingId;
      }

      id = R.id.authDateLabel;
      TextView authDateLabel = ViewBindings.findChildViewById(rootView, R.id.authDateLabel);
      if (authDateLabel == null) {
        break missingId;
      }

      id = R.id.authDateValue;
      TextView authDateValue = ViewBindings.findChildViewById(rootView, R.id.authDateValue);
      if (authDateValue == null) {
        break missingId;
      }

      id = R.id.authTitleLabel;
      TextView authTitleLabel = ViewBindings.findChildViewById(rootView, R.id.authTitleLabel);
      if (authTitleLabel == null) {
        break missingId;
      }

      id = R.id.authTitleValue;
      TextView authTitleValue = ViewBindings.findChildViewById(rootView, R.id.authTitleValue);
      if (authTitleValue == null) {
        break missingId;
      }

      id = R.id.authTypeLabel;
      TextView authTypeLabel = ViewBindings.findChildViewById(rootView, R.id.authTypeLabel);
      if (authTypeLabel == null) {
        break missingId;
      }

      id = R.id.authTypeValue;
      TextView authTypeValue = ViewBindings.findChildViewById(rootView, R.id.authTypeValue);
      if (authTypeValue == null) {
        break missingId;
      }

      id = R.id.beneficiaryContainer;
      // The same generic lookup, here inferred as LinearLayout from the local variable's type.
      LinearLayout beneficiaryContainer = ViewBindings.findChildViewById(rootView, R.id.beneficiaryContainer);
      if (beneficiaryContainer == null) {
        break missingId;
      }

      id = R.id.beneficiaryNameValue;
      TextView beneficiaryNameValue = ViewBindings.findChildViewById(rootView, R.id.beneficiaryNameValue);
      if (beneficiaryNameValue == null) {
        break missingId;
      }

      id = R.id.beneficiaryNrbValue;
      TextView beneficiaryNrbValue = ViewBindings.findChildViewById(rootView, R.id.beneficiaryNrbValue);
      if (beneficiaryNrbValue == null) {
        break missingId;
      }

      id = R.id.cardNumberLabel;
      TextView cardNumberLabel = ViewBindings.findChildViewById(rootView, R.id.cardNumberLabel);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.cardNumberValue;
      TextView cardNumberValue = ViewBindings.findChildViewById(rootView, R.id.cardNumberValue);
      if (cardNumberValue == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, R.id.detailsContainer);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, R.id.detailsText);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.placeLabel;
      TextView placeLabel = ViewBindings.findChildViewById(rootView, R.id.placeLabel);
      if (placeLabel == null) {
        break missingId;
      }

      id = R.id.placeValue;
      TextView placeValue = ViewBindings.findChildViewById(rootView, R.id.placeValue);
      if (placeValue == null) {
        break missingId;
      }

      id = R.id.remitterContainer;
      LinearLayout remitterContainer = ViewBindings.findChildViewById(rootView, R.id.remitterContainer);
      if (remitterContainer == null) {
        break missingId;
      }

      id = R.id.remitterNameValue;
      TextView remitterNameValue = ViewBindings.findChildViewById(rootView, R.id.remitterNameValue);
      if (remitterNameValue == null) {
        break missingId;
      }

      id = R.id.remitterNrbValue;
      TextView remitterNrbValue = ViewBindings.findChildViewById(rootView, R.id.remitterNrbValue);
      if (remitterNrbValue == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast to CoordinatorLayout is where a
      // root of another type fails.
      return new AuthorizationDetailsBinding((CoordinatorLayout) rootView, authAmountLabel,
          authAmountValue, authDateLabel, authDateValue, authTitleLabel, authTitleValue,
          authTypeLabel, authTypeValue, beneficiaryContainer, beneficiaryNameValue,
          beneficiaryNrbValue, cardNumberLabel, cardNumberValue, detailsContainer, detailsText,
          placeLabel, placeValue, remitterContainer, remitterNameValue, remitterNrbValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/name
    // string and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first absent view, even when later ones are missing too; being
    // unchecked, the exception needs no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
