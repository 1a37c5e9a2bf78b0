/*
 * Stateless splash event with one shared INSTANCE; it carries no data.
 */
package com.melsavia.bankpocztowy.preLogin.splash;

public final class SplashOpenUrl implements SplashEvent {
    public static final SplashOpenUrl INSTANCE = new SplashOpenUrl();

    private SplashOpenUrl() {}
}
