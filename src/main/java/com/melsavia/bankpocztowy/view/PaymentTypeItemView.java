/*
 * Row showing a payment type header. Click listeners and keyed tags set on this row are redirected
 * to the inner contentContainer, so the touchable area and the data it carries live on the same
 * child.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.envelobank.aplikacja.R;

public class PaymentTypeItemView extends FrameLayout {

  private TextView headerText;
  private LinearLayout contentContainer;

  public PaymentTypeItemView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    View.inflate(getContext(), R.layout.choose_payment_type_item, this);
    headerText = findViewById(R.id.header);
    contentContainer = findViewById(R.id.contentContainer);
  }

  public void setHeader(String paymentType) {
    headerText.setText(paymentType);

  }

  @Override
  public void setOnClickListener(OnClickListener onClickListener) {
    // Because of this override, the outer frame never gets a listener. Handlers receive
    // contentContainer as the clicked view and should read tags from it, which the setTag override
    // below makes possible.
    contentContainer.setOnClickListener(onClickListener);
  }

  @Override
  public void setTag(int key, Object tag) {
    // Only the keyed overload is redirected. setTag(Object) still stores the tag on this frame.
    contentContainer.setTag(key, tag);

  }
}
