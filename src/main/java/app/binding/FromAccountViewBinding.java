/*
 * Wraps the from_account_view layout, a CardView showing an account's title, name, amount and
 * another text field, plus an arrow image and a container. inflate creates the tree without
 * attaching it, adds it to the parent only on request, and always hands the card root to bind.
 * bind resolves the six children in field order and either builds the immutable binding or throws
 * naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class FromAccountViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final LinearLayout chooseTypeContainer;

  @NonNull
  public final TextView fromAccountAmountText;

  @NonNull
  public final TextView fromAccountName;

  @NonNull
  public final TextView fromAccountTitle;

  @NonNull
  public final TextView fromNrbText;

  private FromAccountViewBinding(@NonNull CardView rootView, @NonNull ImageView arrowRight,
      @NonNull LinearLayout chooseTypeContainer, @NonNull TextView fromAccountAmountText,
      @NonNull TextView fromAccountName, @NonNull TextView fromAccountTitle,
      @NonNull TextView fromNrbText) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.chooseTypeContainer = chooseTypeContainer;
    this.fromAccountAmountText = fromAccountAmountText;
    this.fromAccountName = fromAccountName;
    this.fromAccountTitle = fromAccountTitle;
    this.fromNrbText = fromNrbText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FromAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the card root rather than the parent. The parent still
    // supplies layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.from_account_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FromAccountViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // For example, if the first three views resolve but fromAccountName is absent, id holds
    // R.id.fromAccountName when the block exits. fromAccountTitle and fromNrbText are then not
    // searched.
    missingId: {
      // The resource id is arrow_right while the field is arrowRight. Renaming the id in the
      // layout means changing this reference, not the field.
      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.chooseTypeContainer;
      LinearLayout chooseTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseTypeContainer == null) {
        break missingId;
      }

      id = R.id.fromAccountAmountText;
      TextView fromAccountAmountText = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountAmountText == null) {
        break missingId;
      }

      id = R.id.fromAccountName;
      TextView fromAccountName = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountName == null) {
        break missingId;
      }

      id = R.id.fromAccountTitle;
      TextView fromAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountTitle == null) {
        break missingId;
      }

      id = R.id.fromNrbText;
      TextView fromNrbText = ViewBindings.findChildViewById(rootView, id);
      if (fromNrbText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView. Any other root type gives a
      // ClassCastException instead of the missing-view message.
      return new FromAccountViewBinding((CardView) rootView, arrowRight, chooseTypeContainer,
          fromAccountAmountText, fromAccountName, fromAccountTitle, fromNrbText);
    }
    // getResourceName converts the failing numeric id into its resource name so the exception
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
