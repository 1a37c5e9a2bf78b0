package com.melsavia.bankpocztowy.cards.list

/**
 * Marker type for rows passed to CardListListener.onElementSelected. Sealed, so the adapter's
 * view-type `when` covers every row type.
 */
sealed interface CardListRow
