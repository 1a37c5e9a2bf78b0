package com.melsavia.bankpocztowy.cards.list

/**
 * A list title identified by a string resource id. Equality and hash depend only on res.
 */
data class TitleElement(val res: Int) : CardListRow
