/*
 * Turns an inflated layout into one object that holds a direct, typed reference to each of its
 * bound child views, so callers can work with them without repeating id lookups. Callers either
 * call inflate, which builds the view tree from the layout named activity_account_details and then
 * hands it to bind, or call bind directly on a tree they already have. bind looks up each child by
 * id in a fixed order and wraps three sub-trees in their own binding objects. Only when every
 * lookup succeeds does it pass all results to the private constructor. Every field is final and
 * set exactly once, and getRoot returns the top ConstraintLayout that contains all of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.ModuleDisabledButton;

import pl.envelobank.aplikacja.R;

/**
 * Implements ViewBinding, whose only method used here is getRoot. Instances come solely from the
 * static inflate and bind methods, because the constructor is private.
 */
public final class AccountDetailsBinding implements ViewBinding {
  /**
   * The top of the bound tree. bind casts the view it was given to ConstraintLayout, so a root of
   * any other type fails with ClassCastException. getRoot hands out this same object, and
   * contentLayout points to it too.
   */
  private final ConstraintLayout rootView;

  /**
   * Like each field below that holds a view directly, this is non-null once construction finishes,
   * because bind refuses to call the constructor while any lookup returned null. Label and value
   * fields are separate lookups, and nothing in this class keeps a label and its value in step, so
   * hiding one leaves the other as it was.
   */
  public final TextView accountCurrencyLabelText;

  public final TextView accountCurrencyValueText;

  public final TextView accountNameLabelText;

  public final TextView accountNameTitleValueText;

  public final TextView accountNameValueText;

  /**
   * A ConstraintLayout inside the root, distinct from rootView and contentLayout. It is found by
   * id rather than by position, so moving it elsewhere within the layout does not affect binding
   * as long as the id and type stay the same.
   */
  public final ConstraintLayout accountNumberContainer;

  public final TextView accountNumberLabelText;

  public final TextView accountNumberValueText;

  public final CardView accountWithAimLayoutCard;

  public final CardView accountWithoutAimLayoutCard;

  public final TextView aimAchieveDateValueText;

  public final LinearLayout aimAmountToAchieveLayout;

  public final TextView aimAmountToAchieveValueText;

  public final TextView aimAmountValueText;

  public final LinearLayout aimFundsRaisedLayout;

  public final TextView aimFundsRaisedValueText;

  public final TextView aimNameTitleValueText;

  public final CardView automaticTransferLayout;

  public final TextView balanceOnConnectedAccountLabel;

  public final TextView balanceOnConnectedAccountText;

  public final TextView balanceValueText;

  public final LinearLayout coOwnersContainer;

  public final ImageView copyNrb;

  public final TextView currencyValueText;

  public final TextView debitAssignedLabelText;

  public final TextView debitAssignedValueText;

  public final TextView debitAvailableLabelText;

  public final TextView debitAvailableValueText;

  /**
   * Holds the nested binding built from the child with id error, not that child view itself.
   */
  public final ErrorBinding errorView;

  public final LinearLayout fundsBlockedView;

  public final LinearLayout fundsValueLabel;

  public final TextView fundsValueText;

  public final TextView generalAutomaticTransferLabel;

  public final TextView generalInformationTitleText;

  public final TextView holdsValueText;

  public final TextView interestRateLabelText;

  public final TextView interestRateValueText;

  /**
   * The same object as rootView. bind assigns it by casting the root rather than searching for a
   * child, so both fields always refer to one view, and a change made through either is seen
   * through the other.
   */
  public final ConstraintLayout contentLayout;

  /**
   * Declared as ModuleDisabledButton, so the layout's view with id makeTransferButton must be that
   * class or a subclass. Any other type stops bind with ClassCastException at the lookup, not with
   * the missing-view message.
   */
  public final ModuleDisabledButton makeTransferButton;

  public final TextView maximumCardAmountLabel;

  public final TextView maximumCardAmountText;

  public final TextView maximumTransferAmountLabel;

  public final TextView maximumTransferAmountText;

  public final TextView openDateLabelText;

  public final TextView openDateValueText;

  public final TextView ownerLabelText;

  public final TextView ownerValueText;

  /**
   * Nested binding built from the child with id progress. The field name differs from the id, so a
   * missing-view message for it names progress, not progressView.
   */
  public final ProgressViewBinding progressView;

  public final TextView relatedAccountLabelText;

  public final TextView relatedAccountValueText;

  public final TextView relatedVatAccountBalanceLabelText;

  public final TextView relatedVatAccountBalanceValueText;

  public final TextView relatedVatAccountNrbLabelText;

  public final TextView relatedVatAccountNrbValueText;

  public final TextView representativeLabelText;

  public final TextView representativeValueText;

  public final TextView savingsOnCardTransactionLabel;

  public final TextView savingsOnCardTransactionText;

  public final TextView savingsOnTransferLabel;

  public final TextView savingsOnTransferText;

  public final ScrollView scrollView;

  public final ImageView statusIcon;

  public final LinearLayout statusLayout;

  /**
   * statusLayoutCard, statusLayout and statusWithoutAimLayout are each required, so all of them
   * must exist in the layout whether or not they are shown.
   */
  public final CardView statusLayoutCard;

  public final TextView statusText;

  public final ImageView statusWithoutAimIcon;

  public final LinearLayout statusWithoutAimLayout;

  public final TextView statusWithoutAimText;

  public final TextView statutoryRepresentativeLabelText;

  public final TextView statutoryRepresentativeValueText;

  public final TextView succesorLabelText;

  public final TextView succesorValueText;

  /**
   * Nested binding built from the child with id toolbar, the last view bind looks up. A missing
   * toolbar is therefore reported only after every earlier view has been found.
   */
  public final ToolbarBinding toolbarView;

  /**
   * Private and reached only from bind, which has already checked each looked-up view for null.
   * The long run of same-typed TextView parameters means the argument order in bind's call must
   * match this list exactly: swapping two compiles without error but wires each field to the
   * other's view.
   */
  private AccountDetailsBinding(ConstraintLayout rootView,
      TextView accountCurrencyLabelText,
      TextView accountCurrencyValueText,
      TextView accountNameLabelText,
      TextView accountNameTitleValueText,
      TextView accountNameValueText,
      ConstraintLayout accountNumberContainer,
      TextView accountNumberLabelText,
      TextView accountNumberValueText,
      CardView accountWithAimLayoutCard,
      CardView accountWithoutAimLayoutCard,
      TextView aimAchieveDateValueText,
      LinearLayout aimAmountToAchieveLayout,
      TextView aimAmountToAchieveValueText,
      TextView aimAmountValueText,
      LinearLayout aimFundsRaisedLayout,
      TextView aimFundsRaisedValueText,
      TextView aimNameTitleValueText,
      CardView automaticTransferLayout,
      TextView balanceOnConnectedAccountLabel,
      TextView balanceOnConnectedAccountText,
      TextView balanceValueText,
      LinearLayout coOwnersContainer,
      ImageView copyNrb,
      TextView currencyValueText,
      TextView debitAssignedLabelText,
      TextView debitAssignedValueText,
      TextView debitAvailableLabelText,
      TextView debitAvailableValueText,
      ErrorBinding errorView,
      LinearLayout fundsBlockedView,
      LinearLayout fundsValueLabel,
      TextView fundsValueText,
      TextView generalAutomaticTransferLabel,
      TextView generalInformationTitleText,
      TextView holdsValueText,
      TextView interestRateLabelText,
      TextView interestRateValueText,
      ConstraintLayout contentLayout,
      ModuleDisabledButton makeTransferButton,
      TextView maximumCardAmountLabel,
      TextView maximumCardAmountText,
      TextView maximumTransferAmountLabel,
      TextView maximumTransferAmountText,
      TextView openDateLabelText,
      TextView openDateValueText,
      TextView ownerLabelText,
      TextView ownerValueText,
      ProgressViewBinding progressView,
      TextView relatedAccountLabelText,
      TextView relatedAccountValueText,
      TextView relatedVatAccountBalanceLabelText,
      TextView relatedVatAccountBalanceValueText,
      TextView relatedVatAccountNrbLabelText,
      TextView relatedVatAccountNrbValueText,
      TextView representativeLabelText,
      TextView representativeValueText,
      TextView savingsOnCardTransactionLabel,
      TextView savingsOnCardTransactionText,
      TextView savingsOnTransferLabel,
      TextView savingsOnTransferText,
      ScrollView scrollView,
      ImageView statusIcon,
      LinearLayout statusLayout,
      CardView statusLayoutCard,
      TextView statusText,
      ImageView statusWithoutAimIcon,
      LinearLayout statusWithoutAimLayout,
      TextView statusWithoutAimText,
      TextView statutoryRepresentativeLabelText,
      TextView statutoryRepresentativeValueText,
      TextView succesorLabelText,
      TextView succesorValueText,
      ToolbarBinding toolbarView) {
    // Plain reference stores with no checks. The fields point at the live views in the tree, so
    // changes made through a field act on the view that is displayed.
    this.rootView = rootView;
    this.accountCurrencyLabelText = accountCurrencyLabelText;
    this.accountCurrencyValueText = accountCurrencyValueText;
    this.accountNameLabelText = accountNameLabelText;
    this.accountNameTitleValueText = accountNameTitleValueText;
    this.accountNameValueText = accountNameValueText;
    this.accountNumberContainer = accountNumberContainer;
    this.accountNumberLabelText = accountNumberLabelText;
    this.accountNumberValueText = accountNumberValueText;
    this.accountWithAimLayoutCard = accountWithAimLayoutCard;
    this.accountWithoutAimLayoutCard = accountWithoutAimLayoutCard;
    this.aimAchieveDateValueText = aimAchieveDateValueText;
    this.aimAmountToAchieveLayout = aimAmountToAchieveLayout;
    this.aimAmountToAchieveValueText = aimAmountToAchieveValueText;
    this.aimAmountValueText = aimAmountValueText;
    this.aimFundsRaisedLayout = aimFundsRaisedLayout;
    this.aimFundsRaisedValueText = aimFundsRaisedValueText;
    this.aimNameTitleValueText = aimNameTitleValueText;
    this.automaticTransferLayout = automaticTransferLayout;
    this.balanceOnConnectedAccountLabel = balanceOnConnectedAccountLabel;
    this.balanceOnConnectedAccountText = balanceOnConnectedAccountText;
    this.balanceValueText = balanceValueText;
    this.coOwnersContainer = coOwnersContainer;
    this.copyNrb = copyNrb;
    this.currencyValueText = currencyValueText;
    this.debitAssignedLabelText = debitAssignedLabelText;
    this.debitAssignedValueText = debitAssignedValueText;
    this.debitAvailableLabelText = debitAvailableLabelText;
    this.debitAvailableValueText = debitAvailableValueText;
    // Stores the nested ErrorBinding, not the View found under id error.
    this.errorView = errorView;
    this.fundsBlockedView = fundsBlockedView;
    this.fundsValueLabel = fundsValueLabel;
    this.fundsValueText = fundsValueText;
    this.generalAutomaticTransferLabel = generalAutomaticTransferLabel;
    this.generalInformationTitleText = generalInformationTitleText;
    this.holdsValueText = holdsValueText;
    this.interestRateLabelText = interestRateLabelText;
    this.interestRateValueText = interestRateValueText;
    this.contentLayout = contentLayout;
    this.makeTransferButton = makeTransferButton;
    this.maximumCardAmountLabel = maximumCardAmountLabel;
    this.maximumCardAmountText = maximumCardAmountText;
    this.maximumTransferAmountLabel = maximumTransferAmountLabel;
    this.maximumTransferAmountText = maximumTransferAmountText;
    this.openDateLabelText = openDateLabelText;
    this.openDateValueText = openDateValueText;
    this.ownerLabelText = ownerLabelText;
    this.ownerValueText = ownerValueText;
    this.progressView = progressView;
    this.relatedAccountLabelText = relatedAccountLabelText;
    this.relatedAccountValueText = relatedAccountValueText;
    this.relatedVatAccountBalanceLabelText = relatedVatAccountBalanceLabelText;
    this.relatedVatAccountBalanceValueText = relatedVatAccountBalanceValueText;
    this.relatedVatAccountNrbLabelText = relatedVatAccountNrbLabelText;
    this.relatedVatAccountNrbValueText = relatedVatAccountNrbValueText;
    this.representativeLabelText = representativeLabelText;
    this.representativeValueText = representativeValueText;
    this.savingsOnCardTransactionLabel = savingsOnCardTransactionLabel;
    this.savingsOnCardTransactionText = savingsOnCardTransactionText;
    this.savingsOnTransferLabel = savingsOnTransferLabel;
    this.savingsOnTransferText = savingsOnTransferText;
    this.scrollView = scrollView;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.statusLayoutCard = statusLayoutCard;
    this.statusText = statusText;
    this.statusWithoutAimIcon = statusWithoutAimIcon;
    this.statusWithoutAimLayout = statusWithoutAimLayout;
    this.statusWithoutAimText = statusWithoutAimText;
    this.statutoryRepresentativeLabelText = statutoryRepresentativeLabelText;
    this.statutoryRepresentativeValueText = statutoryRepresentativeValueText;
    this.succesorLabelText = succesorLabelText;
    this.succesorValueText = succesorValueText;
    this.toolbarView = toolbarView;
  }

  /**
   * Returns the same ConstraintLayout that bind received and that contentLayout also holds. A
   * constructed instance cannot have a null root, since bind had to find children under it first.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent. No layout params come from a container and nothing
   * is attached, so the caller must add the returned root to a hierarchy itself.
   */
  public static AccountDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false.
   */
  public static AccountDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so inflate returns the layout's
    // own root rather than the parent. The parent, when given, still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.activity_account_details, parent, false);
    // Attaching by hand keeps root pointing at the inflated view. With attachToParent true and
    // parent null, addView throws NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw. By then the root may already have been added to parent,
    // so a failure here can leave the inflated tree inside the parent.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree whose root must be a ConstraintLayout. Each
   * child is looked up by id in a fixed order, and the first one not found ends the search with a
   * NullPointerException naming that id. Only one missing view is reported per call, even when
   * several are absent.
   */
  public static AccountDetailsBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // The labeled block has only two exits: the return at its end when every lookup succeeds, or a
    // break on the first null result. The break falls through to the error code below, with id
    // still holding the value for the failed lookup.
    missingId: {
      // id is assigned before each lookup, never after, so that at any break it names the view
      // just searched for.
      id = R.id.accountCurrencyLabelText;
      // findChildViewById is generic over the target type, so this assignment carries an implicit
      // cast. A view with this id but of another class throws ClassCastException here instead of
      // taking the missing-view path.
      TextView accountCurrencyLabelText = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under the root. The break skips every
      // later lookup.
      if (accountCurrencyLabelText == null) {
        break missingId;
      }

      // Worked case: if the previous view is found but this one is not, id now holds the id for
      // accountCurrencyValueText. The break leaves the block, and the message ends with that
      // view's full resource name.
      id = R.id.accountCurrencyValueText;
      TextView accountCurrencyValueText = ViewBindings.findChildViewById(rootView, id);
      if (accountCurrencyValueText == null) {
        break missingId;
      }

      id = R.id.accountNameLabelText;
      TextView accountNameLabelText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameLabelText == null) {
        break missingId;
      }

      id = R.id.accountNameTitleValueText;
      TextView accountNameTitleValueText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTitleValueText == null) {
        break missingId;
      }

      id = R.id.accountNameValueText;
      TextView accountNameValueText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameValueText == null) {
        break missingId;
      }

      id = R.id.accountNumberContainer;
      // The target type comes from the declared variable, here ConstraintLayout. Changing a
      // field's declared type requires the layout's view with that id to match it.
      ConstraintLayout accountNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberContainer == null) {
        break missingId;
      }

      id = R.id.accountNumberLabelText;
      TextView accountNumberLabelText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLabelText == null) {
        break missingId;
      }

      id = R.id.accountNumberValueText;
      TextView accountNumberValueText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberValueText == null) {
        break missingId;
      }

      id = R.id.accountWithAimLayoutCard;
      // accountWithAimLayoutCard and accountWithoutAimLayoutCard are both required, so the layout
      // must contain both cards at once. Which one is visible is not decided in this class.
      CardView accountWithAimLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (accountWithAimLayoutCard == null) {
        break missingId;
      }

      id = R.id.accountWithoutAimLayoutCard;
      CardView accountWithoutAimLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (accountWithoutAimLayoutCard == null) {
        break missingId;
      }

      id = R.id.aimAchieveDateValueText;
      TextView aimAchieveDateValueText = ViewBindings.findChildViewById(rootView, id);
      if (aimAchieveDateValueText == null) {
        break missingId;
      }

      id = R.id.aimAmountToAchieveLayout;
      LinearLayout aimAmountToAchieveLayout = ViewBindings.findChildViewById(rootView, id);
      if (aimAmountToAchieveLayout == null) {
        break missingId;
      }

      id = R.id.aimAmountToAchieveValueText;
      TextView aimAmountToAchieveValueText = ViewBindings.findChildViewById(rootView, id);
      if (aimAmountToAchieveValueText == null) {
        break missingId;
      }

      id = R.id.aimAmountValueText;
      TextView aimAmountValueText = ViewBindings.findChildViewById(rootView, id);
      if (aimAmountValueText == null) {
        break missingId;
      }

      id = R.id.aimFundsRaisedLayout;
      LinearLayout aimFundsRaisedLayout = ViewBindings.findChildViewById(rootView, id);
      if (aimFundsRaisedLayout == null) {
        break missingId;
      }

      id = R.id.aimFundsRaisedValueText;
      TextView aimFundsRaisedValueText = ViewBindings.findChildViewById(rootView, id);
      if (aimFundsRaisedValueText == null) {
        break missingId;
      }

      id = R.id.aimNameTitleValueText;
      TextView aimNameTitleValueText = ViewBindings.findChildViewById(rootView, id);
      if (aimNameTitleValueText == null) {
        break missingId;
      }

      id = R.id.automaticTransferLayout;
      CardView automaticTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (automaticTransferLayout == null) {
        break missingId;
      }

      id = R.id.balanceOnConnectedAccountLabel;
      TextView balanceOnConnectedAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceOnConnectedAccountLabel == null) {
        break missingId;
      }

      id = R.id.balanceOnConnectedAccountText;
      TextView balanceOnConnectedAccountText = ViewBindings.findChildViewById(rootView, id);
      if (balanceOnConnectedAccountText == null) {
        break missingId;
      }

      id = R.id.balanceValueText;
      TextView balanceValueText = ViewBindings.findChildViewById(rootView, id);
      if (balanceValueText == null) {
        break missingId;
      }

      id = R.id.coOwnersContainer;
      // Bound only as a LinearLayout. This class adds no children to it, so any rows placed inside
      // come from callers.
      LinearLayout coOwnersContainer = ViewBindings.findChildViewById(rootView, id);
      if (coOwnersContainer == null) {
        break missingId;
      }

      id = R.id.copyNrb;
      // Only the view is bound. No listener is set here, so any tap behaviour for it is attached
      // elsewhere.
      ImageView copyNrb = ViewBindings.findChildViewById(rootView, id);
      if (copyNrb == null) {
        break missingId;
      }

      id = R.id.currencyValueText;
      TextView currencyValueText = ViewBindings.findChildViewById(rootView, id);
      if (currencyValueText == null) {
        break missingId;
      }

      id = R.id.debitAssignedLabelText;
      TextView debitAssignedLabelText = ViewBindings.findChildViewById(rootView, id);
      if (debitAssignedLabelText == null) {
        break missingId;
      }

      id = R.id.debitAssignedValueText;
      TextView debitAssignedValueText = ViewBindings.findChildViewById(rootView, id);
      if (debitAssignedValueText == null) {
        break missingId;
      }

      id = R.id.debitAvailableLabelText;
      TextView debitAvailableLabelText = ViewBindings.findChildViewById(rootView, id);
      if (debitAvailableLabelText == null) {
        break missingId;
      }

      id = R.id.debitAvailableValueText;
      TextView debitAvailableValueText = ViewBindings.findChildViewById(rootView, id);
      if (debitAvailableValueText == null) {
        break missingId;
      }

      // The id here is error while the field is errorView, so a missing error view is reported
      // under the id's name.
      id = R.id.error;
      // Found as a plain View because it is handed to another binding class rather than stored
      // directly.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Called only after the null check, so ErrorBinding.bind receives a non-null view. Anything
      // it throws propagates out of this method unchanged, outside the missing-view path.
      ErrorBinding errorBinding = ErrorBinding.bind(errorView);

      id = R.id.fundsBlockedView;
      LinearLayout fundsBlockedView = ViewBindings.findChildViewById(rootView, id);
      if (fundsBlockedView == null) {
        break missingId;
      }

      id = R.id.fundsValueLabel;
      LinearLayout fundsValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (fundsValueLabel == null) {
        break missingId;
      }

      id = R.id.fundsValueText;
      TextView fundsValueText = ViewBindings.findChildViewById(rootView, id);
      if (fundsValueText == null) {
        break missingId;
      }

      id = R.id.generalAutomaticTransferLabel;
      TextView generalAutomaticTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (generalAutomaticTransferLabel == null) {
        break missingId;
      }

      id = R.id.generalInformationTitleText;
      TextView generalInformationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (generalInformationTitleText == null) {
        break missingId;
      }

      id = R.id.holdsValueText;
      TextView holdsValueText = ViewBindings.findChildViewById(rootView, id);
      if (holdsValueText == null) {
        break missingId;
      }

      id = R.id.interestRateLabelText;
      TextView interestRateLabelText = ViewBindings.findChildViewById(rootView, id);
      if (interestRateLabelText == null) {
        break missingId;
      }

      id = R.id.interestRateValueText;
      TextView interestRateValueText = ViewBindings.findChildViewById(rootView, id);
      if (interestRateValueText == null) {
        break missingId;
      }

      // Not a lookup: the root itself is reused as contentLayout, so id keeps its previous value.
      // A root that is not a ConstraintLayout throws ClassCastException here, after all the
      // lookups above have already succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.makeTransferButton;
      ModuleDisabledButton makeTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (makeTransferButton == null) {
        break missingId;
      }

      id = R.id.maximumCardAmountLabel;
      TextView maximumCardAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (maximumCardAmountLabel == null) {
        break missingId;
      }

      id = R.id.maximumCardAmountText;
      TextView maximumCardAmountText = ViewBindings.findChildViewById(rootView, id);
      if (maximumCardAmountText == null) {
        break missingId;
      }

      id = R.id.maximumTransferAmountLabel;
      TextView maximumTransferAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (maximumTransferAmountLabel == null) {
        break missingId;
      }

      id = R.id.maximumTransferAmountText;
      TextView maximumTransferAmountText = ViewBindings.findChildViewById(rootView, id);
      if (maximumTransferAmountText == null) {
        break missingId;
      }

      id = R.id.openDateLabelText;
      TextView openDateLabelText = ViewBindings.findChildViewById(rootView, id);
      if (openDateLabelText == null) {
        break missingId;
      }

      id = R.id.openDateValueText;
      TextView openDateValueText = ViewBindings.findChildViewById(rootView, id);
      if (openDateValueText == null) {
        break missingId;
      }

      id = R.id.ownerLabelText;
      TextView ownerLabelText = ViewBindings.findChildViewById(rootView, id);
      if (ownerLabelText == null) {
        break missingId;
      }

      id = R.id.ownerValueText;
      TextView ownerValueText = ViewBindings.findChildViewById(rootView, id);
      if (ownerValueText == null) {
        break missingId;
      }

      // As with error, the id progress differs from the field name progressView, so a missing one
      // is reported as progress.
      id = R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Built only after the null check. The resulting binding, not the View, goes to the
      // constructor.
      ProgressViewBinding progressViewBinding = ProgressViewBinding.bind(progressView);

      id = R.id.relatedAccountLabelText;
      TextView relatedAccountLabelText = ViewBindings.findChildViewById(rootView, id);
      if (relatedAccountLabelText == null) {
        break missingId;
      }

      id = R.id.relatedAccountValueText;
      TextView relatedAccountValueText = ViewBindings.findChildViewById(rootView, id);
      if (relatedAccountValueText == null) {
        break missingId;
      }

      id = R.id.relatedVatAccountBalanceLabelText;
      TextView relatedVatAccountBalanceLabelText = ViewBindings.findChildViewById(rootView, id);
      if (relatedVatAccountBalanceLabelText == null) {
        break missingId;
      }

      id = R.id.relatedVatAccountBalanceValueText;
      TextView relatedVatAccountBalanceValueText = ViewBindings.findChildViewById(rootView, id);
      if (relatedVatAccountBalanceValueText == null) {
        break missingId;
      }

      id = R.id.relatedVatAccountNrbLabelText;
      TextView relatedVatAccountNrbLabelText = ViewBindings.findChildViewById(rootView, id);
      if (relatedVatAccountNrbLabelText == null) {
        break missingId;
      }

      id = R.id.relatedVatAccountNrbValueText;
      TextView relatedVatAccountNrbValueText = ViewBindings.findChildViewById(rootView, id);
      if (relatedVatAccountNrbValueText == null) {
        break missingId;
      }

      id = R.id.representativeLabelText;
      TextView representativeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (representativeLabelText == null) {
        break missingId;
      }

      id = R.id.representativeValueText;
      TextView representativeValueText = ViewBindings.findChildViewById(rootView, id);
      if (representativeValueText == null) {
        break missingId;
      }

      id = R.id.savingsOnCardTransactionLabel;
      TextView savingsOnCardTransactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnCardTransactionLabel == null) {
        break missingId;
      }

      id = R.id.savingsOnCardTransactionText;
      TextView savingsOnCardTransactionText = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnCardTransactionText == null) {
        break missingId;
      }

      id = R.id.savingsOnTransferLabel;
      TextView savingsOnTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnTransferLabel == null) {
        break missingId;
      }

      id = R.id.savingsOnTransferText;
      TextView savingsOnTransferText = ViewBindings.findChildViewById(rootView, id);
      if (savingsOnTransferText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusLayoutCard;
      CardView statusLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (statusLayoutCard == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.statusWithoutAimIcon;
      ImageView statusWithoutAimIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusWithoutAimIcon == null) {
        break missingId;
      }

      id = R.id.statusWithoutAimLayout;
      LinearLayout statusWithoutAimLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusWithoutAimLayout == null) {
        break missingId;
      }

      id = R.id.statusWithoutAimText;
      TextView statusWithoutAimText = ViewBindings.findChildViewById(rootView, id);
      if (statusWithoutAimText == null) {
        break missingId;
      }

      id = R.id.statutoryRepresentativeLabelText;
      TextView statutoryRepresentativeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (statutoryRepresentativeLabelText == null) {
        break missingId;
      }

      id = R.id.statutoryRepresentativeValueText;
      TextView statutoryRepresentativeValueText = ViewBindings.findChildViewById(rootView, id);
      if (statutoryRepresentativeValueText == null) {
        break missingId;
      }

      id = R.id.succesorLabelText;
      TextView succesorLabelText = ViewBindings.findChildViewById(rootView, id);
      if (succesorLabelText == null) {
        break missingId;
      }

      id = R.id.succesorValueText;
      TextView succesorValueText = ViewBindings.findChildViewById(rootView, id);
      if (succesorValueText == null) {
        break missingId;
      }

      // The final lookup. Reaching it means every earlier view was found.
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Built last, so if ToolbarBinding.bind throws, no AccountDetailsBinding is created and the
      // earlier lookups are discarded.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);

      // Runs only when all lookups have succeeded. The root is cast to ConstraintLayout a second
      // time for rootView, matching contentLayout. The nested bindings are passed in place of the
      // raw error, progress and toolbar views.
      return new AccountDetailsBinding((ConstraintLayout) rootView, accountCurrencyLabelText,
          accountCurrencyValueText, accountNameLabelText, accountNameTitleValueText,
          accountNameValueText, accountNumberContainer, accountNumberLabelText,
          accountNumberValueText, accountWithAimLayoutCard, accountWithoutAimLayoutCard,
          aimAchieveDateValueText, aimAmountToAchieveLayout, aimAmountToAchieveValueText,
          aimAmountValueText, aimFundsRaisedLayout, aimFundsRaisedValueText, aimNameTitleValueText,
          automaticTransferLayout, balanceOnConnectedAccountLabel, balanceOnConnectedAccountText,
          balanceValueText, coOwnersContainer, copyNrb, currencyValueText, debitAssignedLabelText,
          debitAssignedValueText, debitAvailableLabelText, debitAvailableValueText, errorBinding,
          fundsBlockedView, fundsValueLabel, fundsValueText, generalAutomaticTransferLabel,
          generalInformationTitleText, holdsValueText, interestRateLabelText,
          interestRateValueText, contentLayout, makeTransferButton, maximumCardAmountLabel,
          maximumCardAmountText, maximumTransferAmountLabel, maximumTransferAmountText,
          openDateLabelText, openDateValueText, ownerLabelText, ownerValueText, progressViewBinding,
          relatedAccountLabelText, relatedAccountValueText, relatedVatAccountBalanceLabelText,
          relatedVatAccountBalanceValueText, relatedVatAccountNrbLabelText,
          relatedVatAccountNrbValueText, representativeLabelText, representativeValueText,
          savingsOnCardTransactionLabel, savingsOnCardTransactionText, savingsOnTransferLabel,
          savingsOnTransferText, scrollView, statusIcon, statusLayout, statusLayoutCard,
          statusText, statusWithoutAimIcon, statusWithoutAimLayout, statusWithoutAimText,
          statutoryRepresentativeLabelText, statutoryRepresentativeValueText, succesorLabelText,
          succesorValueText, toolbarBinding);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:id/entry, which makes the message readable. The local String
    // shares its name with the block label, which Java allows because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers of inflate and bind need no throws
    // clause. A layout that lacks any required view fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
