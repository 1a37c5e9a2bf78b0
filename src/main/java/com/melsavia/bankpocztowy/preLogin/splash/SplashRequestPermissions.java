/*
 * Stateless splash event; INSTANCE is its only object, as the constructor is private.
 */
package com.melsavia.bankpocztowy.preLogin.splash;

public final class SplashRequestPermissions implements SplashEvent {
    public static final SplashRequestPermissions INSTANCE = new SplashRequestPermissions();

    private SplashRequestPermissions() {}
}
