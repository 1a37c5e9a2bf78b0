/*
 * Holds one invoice metric item together with the widget that shows or edits it and its formatted
 * text. Lombok's @Data generates the getters, setters, equals, hashCode and toString. The
 * container and stringFieldValue fields are never set by a constructor, so they are filled through
 * setters.
 */
package com.melsavia.bankpocztowy.utils;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.pojo.InvoiceMetricsItem;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import lombok.Data;

@Data
public
class InvoiceVerificationHelper {

  private InvoiceMetricsItem invoiceMetricsItem;
  private TextView textView;
  private LinearLayout container;
  private NewCrossEditText newCrossEditText;
  private String formattedData;
  private Object stringFieldValue;
  private boolean optionalInfo;

  /**
   * Read-only form: pairs the item with a TextView and leaves newCrossEditText null and
   * optionalInfo false.
   */
  public InvoiceVerificationHelper(InvoiceMetricsItem invoiceMetricsItem, TextView textView, String formattedData) {
    this.invoiceMetricsItem = invoiceMetricsItem;
    this.textView = textView;
    this.formattedData = formattedData;
  }

  /**
   * Editable form: pairs the item with a NewCrossEditText and the optional flag, leaving textView
   * null.
   */
  public InvoiceVerificationHelper(InvoiceMetricsItem invoiceMetricsItem, NewCrossEditText newCrossEditText, String formattedData,
      boolean optionalInfo)
  {
    this.invoiceMetricsItem = invoiceMetricsItem;
    this.newCrossEditText = newCrossEditText;
    this.formattedData = formattedData;
    this.optionalInfo = optionalInfo;
  }
}
