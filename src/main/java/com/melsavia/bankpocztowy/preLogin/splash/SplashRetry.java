/*
 * Stateless splash event exposed only through its shared INSTANCE.
 */
package com.melsavia.bankpocztowy.preLogin.splash;

public final class SplashRetry implements SplashEvent {
    public static final SplashRetry INSTANCE = new SplashRetry();

    private SplashRetry() {}
}
