/*
 * Enumerates the trigger codes that an AimNotify can hold in its triggers list.
 */
package com.melsavia.bankpocztowy.network.pojo.savings;

public enum  AimNotifyTrigger {

    KW_44,
    OK_12,
    OK_13,
    OK_34,
    OK_44;

}
