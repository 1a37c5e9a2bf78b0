/*
 * Wraps one savings-notification trigger item: a card, a selection icon and a label under a
 * LinearLayout root. inflate takes a parent and attachment flag and hands the created root to
 * bind. bind resolves the three children in order and either constructs the binding or throws with
 * the first missing ID's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

/**
 * ViewBinding implementation for {@code R.layout.savings_notify_trigger_item}.
 */
public final class SavingsNotifyTriggerItemBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike most layouts here. bind casts to it, so a different root
   * element type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView triggerCard;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView triggerText;

  private SavingsNotifyTriggerItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView triggerCard, @NonNull ImageView selectIcon, @NonNull TextView triggerText) {
    this.rootView = rootView;
    this.triggerCard = triggerCard;
    this.selectIcon = selectIcon;
    this.triggerText = triggerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding from a layout inflater and optionally attaches it to the parent.
   */
  @NonNull
  public static SavingsNotifyTriggerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.savings_notify_trigger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing inflated root view to this binding.
   */
  @NonNull
  public static SavingsNotifyTriggerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_notify_trigger;
      // The field is triggerCard, but the layout ID is cv_notify_trigger; the same mismatch
      // applies to the other two views. Lookups go by these IDs.
      CardView triggerCard = ViewBindings.findChildViewById(rootView, R.id.cv_notify_trigger);
      if (triggerCard == null) {
        break missingId;
      }

      id = R.id.ivSelectTrigger;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, R.id.ivSelectTrigger);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_notify_trigger;
      TextView triggerText = ViewBindings.findChildViewById(rootView, R.id.tv_notify_trigger);
      if (triggerText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The cast assumes the root really is a
      // LinearLayout.
      return new SavingsNotifyTriggerItemBinding((LinearLayout) rootView, triggerCard, selectIcon,
          triggerText);
    }
    // Turns the recorded ID of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
