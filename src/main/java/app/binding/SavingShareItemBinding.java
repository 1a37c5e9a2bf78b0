/*
 * Binds a share row holding a percentage edit field and a switch under a LinearLayout root.
 * inflate passes the new root to bind. bind looks up both views and throws NullPointerException
 * naming whichever id is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class SavingShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from the layout id: this view is looked up as R.id.cet_percent_share.
   */
  @NonNull
  public final NewCrossEditText percentShare;

  /**
   * Looked up as R.id.switch_load_share_title.
   */
  @NonNull
  public final BoldSwitchView shareSwitch;

  private SavingShareItemBinding(@NonNull LinearLayout rootView,
      @NonNull NewCrossEditText percentShare, @NonNull BoldSwitchView shareSwitch) {
    this.rootView = rootView;
    this.percentShare = percentShare;
    this.shareSwitch = shareSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, as addView is called on it.
    View root = inflater.inflate(R.layout.saving_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingShareItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // cet_percent_share is checked first, so when both views are absent the message names it, not
    // the switch.
    missingId: {
      id = R.id.cet_percent_share;
      NewCrossEditText percentShare = ViewBindings.findChildViewById(rootView, id);
      if (percentShare == null) {
        break missingId;
      }

      id = R.id.switch_load_share_title;
      BoldSwitchView shareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shareSwitch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SavingShareItemBinding((LinearLayout) rootView, percentShare, shareSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
