/*
 * Wraps an already inflated accounts widget, whose root is a CardView, in an object with one typed
 * field per required child view. There is no inflate method, so callers inflate the layout
 * themselves and pass the root to bind. bind looks up seven ids in a fixed order and throws
 * NullPointerException naming the first one missing. Otherwise every looked-up field is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import pl.envelobank.aplikacja.R;

public final class AccountsWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout accountContainer;

  @NonNull
  public final RelativeLayout accountsContentContainer;

  @NonNull
  public final LinearLayout accountsProgressContainer;

  /**
   * Holds the same object as the root returned by getRoot, not a separate child card.
   */
  @NonNull
  public final CardView pagerCard;

  @NonNull
  public final ViewPager2 accountsWidgetPager;

  @NonNull
  public final Button againAccountsButton;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final LinearLayout noAccountsContainer;

  private AccountsWidgetBinding(@NonNull CardView rootView,
      @NonNull LinearLayout accountContainer,
      @NonNull RelativeLayout accountsContentContainer,
      @NonNull LinearLayout accountsProgressContainer, @NonNull CardView pagerCard,
      @NonNull ViewPager2 accountsWidgetPager, @NonNull Button againAccountsButton,
      @NonNull TabLayout indicator, @NonNull LinearLayout noAccountsContainer) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountsContentContainer = accountsContentContainer;
    this.accountsProgressContainer = accountsProgressContainer;
    this.pagerCard = pagerCard;
    this.accountsWidgetPager = accountsWidgetPager;
    this.againAccountsButton = againAccountsButton;
    this.indicator = indicator;
    this.noAccountsContainer = noAccountsContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so on a break id names the view that was not found.
    // For example, if the three containers exist but accountsWidgetPager does not, the exception
    // names R.id.accountsWidgetPager and the later views are never searched.
    missingId: {
      id = R.id.accountContainer;
      // findChildViewById returns its result as the assigned type, so a view with a matching id
      // but a different class fails at this assignment with ClassCastException.
      LinearLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.accountsContentContainer;
      RelativeLayout accountsContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountsContentContainer == null) {
        break missingId;
      }

      id = R.id.accountsProgressContainer;
      LinearLayout accountsProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountsProgressContainer == null) {
        break missingId;
      }

      // No lookup is done for the pager card because the root itself is cast. A root of another
      // type throws ClassCastException here, before the pager is looked up.
      CardView pagerCard = (CardView) rootView;

      id = R.id.accountsWidgetPager;
      ViewPager2 accountsWidgetPager = ViewBindings.findChildViewById(rootView, id);
      if (accountsWidgetPager == null) {
        break missingId;
      }

      id = R.id.againAccountsButton;
      Button againAccountsButton = ViewBindings.findChildViewById(rootView, id);
      if (againAccountsButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.noAccountsContainer;
      LinearLayout noAccountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noAccountsContainer == null) {
        break missingId;
      }

      return new AccountsWidgetBinding((CardView) rootView, accountContainer,
          accountsContentContainer, accountsProgressContainer, pagerCard, accountsWidgetPager,
          againAccountsButton, indicator, noAccountsContainer);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
