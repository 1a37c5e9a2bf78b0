package offersdomain

import offers.CardOfferUseCase

/**
 * The offers feature as the offers module registers it, over the card offer use case; no caller reads a member of it.
 */
class OffersFeature(val cardOffer: CardOfferUseCase)
