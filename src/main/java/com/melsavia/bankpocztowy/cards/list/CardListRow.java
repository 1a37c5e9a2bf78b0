package com.melsavia.bankpocztowy.cards.list;

/**
 * Marker type for rows passed to CardListListener.onElementSelected.
 */
public interface CardListRow {}
