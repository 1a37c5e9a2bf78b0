/*
 * Gives typed access to a card settings layout whose root is a ScrollView. It holds a card
 * information view, a SwitchMaterial, a ConstraintLayout Group, a PinConfirmView, three TextViews
 * and two included sub-layouts wrapped in ErrorBinding and ProgressViewBinding. There is no
 * inflate method, so bind works on a tree the caller already holds. bind checks nine ids in order
 * and fills the fields only when every one is found; otherwise it throws NullPointerException
 * naming the first id missing.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melsavia.bankpocztowy.view.CardInformationView;
import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

public final class CardSettingsBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardInformationView cardInfo;

  @NonNull
  public final SwitchMaterial contactlessSwitch;

  /**
   * A ConstraintLayout Group draws nothing itself; it is stored so callers can change the
   * visibility of the views it references in one call.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView description;

  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final PinConfirmView pinView;

  /**
   * Despite the name, this is a ProgressViewBinding for an included layout, not a ProgressBar
   * widget.
   */
  @NonNull
  public final ProgressViewBinding progressBar;

  @NonNull
  public final TextView switchTitle;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind creates instances, after all its lookups succeed.
   */
  private CardSettingsBinding(@NonNull ScrollView rootView,
      @NonNull CardInformationView cardInfo, @NonNull SwitchMaterial contactlessSwitch,
      @NonNull Group contentGroup, @NonNull TextView description, @NonNull ErrorBinding errorView,
      @NonNull PinConfirmView pinView, @NonNull ProgressViewBinding progressBar,
      @NonNull TextView switchTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.contactlessSwitch = contactlessSwitch;
    this.contentGroup = contentGroup;
    this.description = description;
    this.errorView = errorView;
    this.pinView = pinView;
    this.progressBar = progressBar;
    this.switchTitle = switchTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The order of lookups decides which id is reported: with both R.id.description and
   * R.id.pin_view missing, the walk stops at description.
   */
  @NonNull
  public static CardSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_info;
      CardInformationView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.contactless_switch;
      SwitchMaterial contactlessSwitch = ViewBindings.findChildViewById(rootView, id);
      if (contactlessSwitch == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested bind runs before pin_view is looked up, so a failure inside ErrorBinding.bind
      // wins over a later missing id.
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      id = R.id.pin_view;
      PinConfirmView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The included progress layout is wrapped here, and the field of the same name holds this
      // binding rather than the raw view.
      ProgressViewBinding binding_progressBar = ProgressViewBinding.bind(progressBar);

      id = R.id.switch_title;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded; the cast requires the root to be a ScrollView.
      return new CardSettingsBinding((ScrollView) rootView, cardInfo, contactlessSwitch,
          contentGroup, description, binding_errorView, pinView, binding_progressBar, switchTitle,
          title);
    }
    // Reached only through a break; id holds the first missing view's id, resolved here to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
