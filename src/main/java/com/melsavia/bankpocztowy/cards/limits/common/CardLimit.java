package com.melsavia.bankpocztowy.cards.limits.common;

import java.io.Serializable;

/**
 * Serializable, so every implementation must keep its fields serializable as well.
 */
public interface CardLimit extends Serializable {

    String getName();

    String getCode();

    boolean getModify();

    CardLimitsForm getForm();

    String getParentCode();
}
