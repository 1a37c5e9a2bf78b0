/*
 * Binds a view tree rooted at a RelativeLayout, holding TextViews, a LinearLayout container and a
 * ProgressBar that are found by id. There is no inflate method; bind takes an already inflated
 * view and looks up five ids in order. It throws on the first absent one, naming it by its
 * resource name. The root itself fills two fields, so getRoot and foreignCurrencyLayout return the
 * same object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ForeignCurrencyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView convertedAmount;

  @NonNull
  public final LinearLayout foreignCurrencyContentContainer;

  @NonNull
  public final TextView foreignCurrencyExchangeRate;

  @NonNull
  public final TextView foreignCurrencyLabel;

  @NonNull
  public final RelativeLayout foreignCurrencyLayout;

  @NonNull
  public final ProgressBar foreignCurrencyProgressBar;

  private ForeignCurrencyBinding(@NonNull RelativeLayout rootView,
                                 @NonNull TextView convertedAmount,
                                 @NonNull LinearLayout foreignCurrencyContentContainer,
                                 @NonNull TextView foreignCurrencyExchangeRate,
                                 @NonNull TextView foreignCurrencyLabel,
                                 @NonNull RelativeLayout foreignCurrencyLayout,
                                 @NonNull ProgressBar foreignCurrencyProgressBar) {
    this.rootView = rootView;
    this.convertedAmount = convertedAmount;
    this.foreignCurrencyContentContainer = foreignCurrencyContentContainer;
    this.foreignCurrencyExchangeRate = foreignCurrencyExchangeRate;
    this.foreignCurrencyLabel = foreignCurrencyLabel;
    this.foreignCurrencyLayout = foreignCurrencyLayout;
    this.foreignCurrencyProgressBar = foreignCurrencyProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout; otherwise the casts below throw ClassCastException, not the
   * NullPointerException used for missing views.
   */
  @NonNull
  public static ForeignCurrencyBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, for the error message below.
    int id;
    missingId: {
      id = R.id.convertedAmount;
      TextView convertedAmount = ViewBindings.findChildViewById(rootView, R.id.convertedAmount);
      if (convertedAmount == null) {
        break missingId;
      }

      id = R.id.foreignCurrencyContentContainer;
      LinearLayout foreignCurrencyContentContainer = ViewBindings.findChildViewById(rootView, R.id.foreignCurrencyContentContainer);
      if (foreignCurrencyContentContainer == null) {
        break missingId;
      }

      id = R.id.foreignCurrencyExchangeRate;
      TextView foreignCurrencyExchangeRate = ViewBindings.findChildViewById(rootView, R.id.foreignCurrencyExchangeRate);
      if (foreignCurrencyExchangeRate == null) {
        break missingId;
      }

      id = R.id.foreignCurrencyLabel;
      TextView foreignCurrencyLabel = ViewBindings.findChildViewById(rootView, R.id.foreignCurrencyLabel);
      if (foreignCurrencyLabel == null) {
        break missingId;
      }

      // This field is not looked up because it is the root view itself. That is why id is not set
      // before it, and why the checks resume with the progress bar after it.
      RelativeLayout foreignCurrencyLayout = (RelativeLayout) rootView;

      id = R.id.foreignCurrencyProgressBar;
      ProgressBar foreignCurrencyProgressBar = ViewBindings.findChildViewById(rootView, R.id.foreignCurrencyProgressBar);
      if (foreignCurrencyProgressBar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as foreignCurrencyLayout, so both
      // fields point at one view.
      return new ForeignCurrencyBinding((RelativeLayout) rootView, convertedAmount,
          foreignCurrencyContentContainer, foreignCurrencyExchangeRate, foreignCurrencyLabel,
          foreignCurrencyLayout, foreignCurrencyProgressBar);
    }
    // Example: a missing foreignCurrencyProgressBar leaves id at R.id.foreignCurrencyProgressBar,
    // so the message names that view even though the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
