/*
 * Stateless splash event whose only object is the shared INSTANCE.
 */
package com.melsavia.bankpocztowy.preLogin.splash;

public final class SplashStart implements SplashEvent {
    public static final SplashStart INSTANCE = new SplashStart();

    private SplashStart() {}
}
