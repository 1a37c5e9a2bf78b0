/*
 * Stateless splash event; the private constructor leaves INSTANCE as its only object.
 */
package com.melsavia.bankpocztowy.preLogin.splash;

public final class SplashNavigateHome implements SplashEvent {
    public static final SplashNavigateHome INSTANCE = new SplashNavigateHome();

    private SplashNavigateHome() {}
}
