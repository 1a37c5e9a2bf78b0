/*
 * Binds a ScrollView-rooted card information screen that combines direct views, two nested
 * bindings (error and progress) and one optional switch. bind looks up the seven required children
 * in order and breaks out on the first null, keeping its id. The error and progress children are
 * wrapped by their own bind calls as soon as each is found. The switch is looked up last without a
 * null check, so its field can be null while the required ones cannot.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.CardInformationView;
import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

public final class CardInformationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardInformationView cardInfo;

  @NonNull
  public final Group contentGroup;

  /**
   * A nested binding built from the child with id error_view, not a view; its inner views are
   * reached through it.
   */
  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final PinConfirmView pinView;

  @NonNull
  public final ProgressViewBinding progressBar;

  @NonNull
  public final TextView title;

  /** Only the contactless layout holds it. */
  public final Switch contactlessSwitch;

  private CardInformationBinding(@NonNull ScrollView rootView,
      @NonNull CardInformationView cardInfo, @NonNull Group contentGroup,
      @NonNull ErrorBinding errorView, @NonNull TextView infoText, @NonNull PinConfirmView pinView,
      @NonNull ProgressViewBinding progressBar, @NonNull TextView title, Switch contactlessSwitch) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.contentGroup = contentGroup;
    this.errorView = errorView;
    this.infoText = infoText;
    this.pinView = pinView;
    this.progressBar = progressBar;
    this.title = title;
    this.contactlessSwitch = contactlessSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_info;
      CardInformationView cardInfo = ViewBindings.findChildViewById(rootView, R.id.card_info);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, R.id.contentGroup);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.error_view;
      View error_view = ViewBindings.findChildViewById(rootView, R.id.error_view);
      if (error_view == null) {
        break missingId;
      }
      // ErrorBinding.bind runs before the remaining lookups, so any exception it throws surfaces
      // before a later missing id would be reported.
      ErrorBinding binding_errorView = ErrorBinding.bind(error_view);

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, R.id.info_text);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.pin_view;
      PinConfirmView pinView = ViewBindings.findChildViewById(rootView, R.id.pin_view);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }
      // Like the error view, the progress child is held only through its wrapping binding.
      ProgressViewBinding binding_progressBar = ProgressViewBinding.bind(progressBar);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // No id assignment and no break here, so an absent switch yields null instead of an
      // exception, and code that uses contactlessSwitch must check for null.
      Switch contactlessSwitch = ViewBindings.findChildViewById(rootView, R.id.contactless_switch);

      // The ScrollView cast is checked only here, after all required lookups have succeeded.
      return new CardInformationBinding((ScrollView) rootView, cardInfo, contentGroup,
          binding_errorView, infoText, pinView, binding_progressBar, title, contactlessSwitch);
    }
    // id holds the last value set before the break. For example, it is R.id.pin_view when that
    // view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
