/*
 * Binds one autopay invoice row layout, exposing its amount, date, name and download texts, a CSV
 * image and a divider as typed fields. inflate builds the row, optionally adds it to a parent, and
 * delegates to bind. bind resolves the six children in a fixed order and either returns a fully
 * populated binding or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class AutopayInvoiceRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView csvImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView nameText;

  private AutopayInvoiceRowBinding(@NonNull ConstraintLayout root, @NonNull TextView amountText,
      @NonNull ImageView csvImage, @NonNull TextView dateText, @NonNull View divider,
      @NonNull TextView downloadText, @NonNull TextView nameText) {
    this.root = root;
    this.amountText = amountText;
    this.csvImage = csvImage;
    this.dateText = dateText;
    this.divider = divider;
    this.downloadText = downloadText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AutopayInvoiceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so the row receives parent-based layout params, but attach is false
    // so the row itself comes back. It is attached below only on request.
    View root = inflater.inflate(R.layout.autopay_invoice_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutopayInvoiceRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.amountInvoiceAutopayTextView;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.csvAutopayImage;
      ImageView csvImage = ViewBindings.findChildViewById(rootView, id);
      if (csvImage == null) {
        break missingId;
      }

      id = R.id.dateInvoiceAutopayTextView;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The divider is typed as a plain View, so the lookup accepts any view class under that id.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.downloadInvoiceAutopayTextView;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.nameInvoiceAutopayTextView;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // A ClassCastException here means rootView exists but is not a ConstraintLayout. That is a
      // different failure from the missing-view exception below.
      return new AutopayInvoiceRowBinding((ConstraintLayout) rootView, amountText, csvImage,
          dateText, divider, downloadText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
