/*
 * Gives typed access to a module information view: a ModuleDisabledButton, a header and an info
 * TextView, an ImageView, and two LinearLayouts. Only bind exists, so the caller passes an
 * inflated root. bind checks five IDs in order, uses the root itself as mainContainer and either
 * returns the filled binding or throws naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melsavia.bankpocztowy.widget.ModuleDisabledButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class ModuleInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare this view as a ModuleDisabledButton; otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ModuleDisabledButton applyButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView infoIcon;

  /**
   * The same object as rootView, unlike mainView, which is a separate LinearLayout found by ID
   * inside it.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout mainView;

  private ModuleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ModuleDisabledButton applyButton, @NonNull TextView headerText,
      @NonNull TextView infoText, @NonNull ImageView infoIcon,
      @NonNull LinearLayout mainContainer, @NonNull LinearLayout mainView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.headerText = headerText;
    this.infoText = infoText;
    this.infoIcon = infoIcon;
    this.mainContainer = mainContainer;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.applyButton;
      ModuleDisabledButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // iv_information fills infoIcon; the field name is not derived from the ID.
      id = R.id.iv_information;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so it cannot break to the missing-ID path; it throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      return new ModuleInfoBinding((LinearLayout) rootView, applyButton, headerText, infoText,
          infoIcon, mainContainer, mainView);
    }
    // Names whichever of the five IDs failed first, in the order applyButton, headerText,
    // infoText, iv_information, mainView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
