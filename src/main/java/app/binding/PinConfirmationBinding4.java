/*
 * Holds the views of a PIN confirmation screen inside a ScrollView root: a title, a PIN input of
 * class NewCrossEditText, a confirm button, two CardView containers and a FrameLayout placeholder.
 * bind finds six ids under the root and builds the object from them; none of them is wrapped in a
 * nested binding. The first missing id makes bind throw a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class PinConfirmationBinding4 implements ViewBinding {
  /**
   * The ScrollView passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView confirmTitle;

  @NonNull
  public final CardView confirmationContainer;

  @NonNull
  public final CardView detailsContainer;

  /**
   * A FrameLayout slot inside detailsContainer's area; bind requires it to exist, but nothing in
   * this class puts content into it.
   */
  @NonNull
  public final FrameLayout detailsPlaceholder;

  @NonNull
  public final NewCrossEditText pinEditText;

  private PinConfirmationBinding4(@NonNull ScrollView rootView, @NonNull Button confirmButton,
      @NonNull TextView confirmTitle, @NonNull CardView confirmationContainer,
      @NonNull CardView detailsContainer, @NonNull FrameLayout detailsPlaceholder,
      @NonNull NewCrossEditText pinEditText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.confirmTitle = confirmTitle;
    this.confirmationContainer = confirmationContainer;
    this.detailsContainer = detailsContainer;
    this.detailsPlaceholder = detailsPlaceholder;
    this.pinEditText = pinEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, so the error names the earliest absent view. For example, with
   * both confirmTitle and pinEditText missing, the message names confirmTitle.
   */
  @NonNull
  public static PinConfirmationBinding4 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmTitle;
      TextView confirmTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTitle == null) {
        break missingId;
      }

      id = R.id.confirmationContainer;
      CardView confirmationContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationContainer == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      CardView detailsContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.detailsPlaceholder;
      FrameLayout detailsPlaceholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsPlaceholder == null) {
        break missingId;
      }

      id = R.id.pinEditText;
      // NewCrossEditText is a project class; the view at pinEditText must be it or a subclass, or
      // the cast throws ClassCastException.
      NewCrossEditText pinEditText = (NewCrossEditText) ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      // The ScrollView cast waits until all six views are found, so a wrong root type surfaces
      // only here.
      return new PinConfirmationBinding4((ScrollView) rootView, confirmButton, confirmTitle,
          confirmationContainer, detailsContainer, detailsPlaceholder, pinEditText);
    }
    // Converts the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
