/*
 * Stateless splash event; its one object, INSTANCE, compares by identity.
 */
package com.melsavia.bankpocztowy.preLogin.splash;

public final class SplashNavigateLogin implements SplashEvent {
    public static final SplashNavigateLogin INSTANCE = new SplashNavigateLogin();

    private SplashNavigateLogin() {}
}
