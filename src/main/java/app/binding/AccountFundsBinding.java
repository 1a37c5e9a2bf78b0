/*
 * Wraps an already inflated layout whose root is a LinearLayout and holds typed references to
 * seven text views found beneath it. The static bind method looks up each view by ID in a fixed
 * order. It casts the root and calls the private constructor only after every lookup succeeds.
 * There is no inflate method, so callers inflate the layout themselves and then call bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class AccountFundsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is typed LinearLayout because bind casts the given
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accFunds;

  /**
   * Found under the accName ID, not one that matches this field's name. The same holds for
   * balanceLabel, benefitValue, fundsLabel and remitValue, which use IDs ending in Text or Label;
   * renaming one side alone breaks the match.
   */
  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final TextView benefitValue;

  @NonNull
  public final TextView fundsLabel;

  @NonNull
  public final TextView remitValue;

  private AccountFundsBinding(@NonNull LinearLayout rootView, @NonNull TextView accFunds,
      @NonNull TextView accountName, @NonNull TextView balanceLabel,
      @NonNull TextView balanceValue, @NonNull TextView benefitValue,
      @NonNull TextView fundsLabel, @NonNull TextView remitValue) {
    this.rootView = rootView;
    this.accFunds = accFunds;
    this.accountName = accountName;
    this.balanceLabel = balanceLabel;
    this.balanceValue = balanceValue;
    this.benefitValue = benefitValue;
    this.fundsLabel = fundsLabel;
    this.remitValue = remitValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFundsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.accFunds;
      TextView accFunds = ViewBindings.findChildViewById(rootView, id);
      if (accFunds == null) {
        break missingId;
      }

      id = R.id.accName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.balanceLabelText;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balanceValue;
      TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.benefitValueText;
      TextView benefitValue = ViewBindings.findChildViewById(rootView, id);
      if (benefitValue == null) {
        break missingId;
      }

      id = R.id.fundsLabelText;
      TextView fundsLabel = ViewBindings.findChildViewById(rootView, id);
      if (fundsLabel == null) {
        break missingId;
      }

      id = R.id.remitValueText;
      TextView remitValue = ViewBindings.findChildViewById(rootView, id);
      if (remitValue == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass, so a root of another class throws
      // ClassCastException, not the missing-view exception.
      return new AccountFundsBinding((LinearLayout) rootView, accFunds, accountName, balanceLabel,
          balanceValue, benefitValue, fundsLabel, remitValue);
    }
    // Reached only by a break, with id holding the ID whose lookup returned null. For example, if
    // accFunds is found but accName is not, the message carries accName's full resource name and
    // the remaining five views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
