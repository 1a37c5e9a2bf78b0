/*
 * Gives typed access to a ScrollView-rooted layout with a header TextView, an information TextView
 * and a PinConfirmView. bind finds them in that order on a tree the caller already holds. It
 * throws NullPointerException with the resource name of the first id missing.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

public final class PinInfoBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView informationTextView;

  /**
   * A custom view type; the lookup returns it already typed, so no cast is needed when using it.
   */
  @NonNull
  public final PinConfirmView pinConfirmView;

  private PinInfoBinding(@NonNull ScrollView rootView, @NonNull TextView headerTextView,
      @NonNull TextView informationTextView, @NonNull PinConfirmView pinConfirmView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.informationTextView = informationTextView;
    this.pinConfirmView = pinConfirmView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before searching. If informationTextView and pinConfirmView are both absent,
   * only informationTextView is reported.
   */
  @NonNull
  public static PinInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.informationTextView;
      TextView informationTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationTextView == null) {
        break missingId;
      }

      id = R.id.pinConfirmView;
      PinConfirmView pinConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root to be a
      // ScrollView.
      return new PinInfoBinding((ScrollView) rootView, headerTextView, informationTextView,
          pinConfirmView);
    }
    // Reached only through a break; id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
