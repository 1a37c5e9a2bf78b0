/*
 * Stateless splash event exposed only through its single shared INSTANCE.
 */
package com.melsavia.bankpocztowy.preLogin.splash;

public final class SplashContinue implements SplashEvent {
    public static final SplashContinue INSTANCE = new SplashContinue();

    private SplashContinue() {}
}
