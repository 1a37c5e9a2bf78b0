package app.blik.p2p

/**
 * The result of changing the BLIK P2P setting: done (SingletonProvider), SMS confirmation still
 * required (SmsAuthorizationRequired) or failed (Fail).
 */
interface Provider
