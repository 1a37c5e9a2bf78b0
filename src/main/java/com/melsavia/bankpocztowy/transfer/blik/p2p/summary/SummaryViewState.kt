/*
 * Combines the loader and content visibility flags, the summary text and the confirmation view
 * type into one snapshot of the summary screen.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.summary

import com.melsavia.bankpocztowy.view.ConfirmationViewType

public data class SummaryViewState(
  val loaderVisible: Boolean,
  val contentVisitable: Boolean,
  val viewData: SummaryViewData,
  val confirmationType: ConfirmationViewType,
) {
  /**
   * The printed label is "ViewState", not the class name.
   */
  override fun toString(): String =
      "ViewState(loaderVisible=$loaderVisible, contentVisitable=$contentVisitable, " +
          "viewData=$viewData, confirmationType=$confirmationType)"
}
