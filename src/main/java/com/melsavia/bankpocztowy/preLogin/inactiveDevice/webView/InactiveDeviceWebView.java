/*
 * Abstract class with no members; it can be subclassed but never instantiated.
 */
package com.melsavia.bankpocztowy.preLogin.inactiveDevice.webView;

public abstract class InactiveDeviceWebView {}
