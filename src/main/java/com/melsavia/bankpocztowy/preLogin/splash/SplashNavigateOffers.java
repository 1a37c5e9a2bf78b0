/*
 * Stateless splash event with one shared INSTANCE and no equals override.
 */
package com.melsavia.bankpocztowy.preLogin.splash;

public final class SplashNavigateOffers implements SplashEvent {
    public static final SplashNavigateOffers INSTANCE = new SplashNavigateOffers();

    private SplashNavigateOffers() {}
}
