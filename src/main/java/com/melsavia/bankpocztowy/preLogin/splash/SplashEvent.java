/*
 * Empty marker interface implemented by the splash event classes alongside it.
 */
package com.melsavia.bankpocztowy.preLogin.splash;

public interface SplashEvent {}
