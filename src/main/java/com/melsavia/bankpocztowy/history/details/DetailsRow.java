/*
 * Marker interface shared by row types such as DividerItem and SpacerItem.
 */
package com.melsavia.bankpocztowy.history.details;

public interface DetailsRow {
}
