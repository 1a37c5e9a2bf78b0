/*
 * Flow variants for this package: normal, PIN approval, fingerprint approval.
 */
package com.melsavia.bankpocztowy.statements.marketing;

public enum FlowType { NORMAL, APPROVAL_PIN, APPROVAL_FINGERPRINT }
