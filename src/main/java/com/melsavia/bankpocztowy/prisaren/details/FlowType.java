/*
 * Three flow variants: normal, and approval by PIN or by fingerprint.
 */
package com.melsavia.bankpocztowy.prisaren.details;

public enum FlowType { NORMAL, APPROVAL_PIN, APPROVAL_FINGERPRINT }
