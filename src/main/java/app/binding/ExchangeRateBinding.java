/*
 * Binds an exchange rate view whose RelativeLayout root holds a content container, a cross amount
 * text, the rate text, a foreign currency label and a progress bar. bind looks up those five
 * children in order and also exposes the root a second time as rootLayout. It throws a
 * NullPointerException naming the first missing id.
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

public final class ExchangeRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView crossAmountTextView;

  /**
   * Same object as the view returned by getRoot, exposed under its own name.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView exchangeRate;

  @NonNull
  public final TextView foreignCurrencyLabel;

  @NonNull
  public final ProgressBar progressBar;

  private ExchangeRateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView crossAmountTextView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView exchangeRate,
      @NonNull TextView foreignCurrencyLabel, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.crossAmountTextView = crossAmountTextView;
    this.rootLayout = rootLayout;
    this.exchangeRate = exchangeRate;
    this.foreignCurrencyLabel = foreignCurrencyLabel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeRateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.crossAmountTextView;
      TextView crossAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (crossAmountTextView == null) {
        break missingId;
      }

      // The root is cast here without touching id and only after the first two lookups; a root
      // that is not a RelativeLayout gives ClassCastException, unless contentContainer or
      // crossAmountTextView was already missing, which gives the missing-view error instead.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.exchangeRate;
      TextView exchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRate == null) {
        break missingId;
      }

      id = R.id.foreignCurrencyLabel;
      TextView foreignCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (foreignCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside rootLayout, so both fields hold the same view.
      return new ExchangeRateBinding((RelativeLayout) rootView, contentContainer,
          crossAmountTextView, rootLayout, exchangeRate, foreignCurrencyLabel, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
