package com.melsavia.bankpocztowy.cards.promo

import talneDex.PromoCardData

/**
 * The fetched promo cards; the list may be empty.
 */
class TalneDexLoaded(val cards: List<PromoCardData>) : PromoState
