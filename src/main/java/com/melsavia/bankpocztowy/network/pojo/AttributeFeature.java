/*
 * Flags attached to attributes. Jackson turns each JSON string into a constant through forValue,
 * which searches all constants by name with EnumUtils.findEnumByName.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.melsavia.bankpocztowy.utils.EnumUtils;

import java.io.Serializable;

public enum AttributeFeature implements Serializable {
    ARREARS_EXISTS,
    AUTO_REPAY_MODIFY,
    COLLAPSE_MARK,
    CURRENT_INTEREST,
    DEPOSIT_INTEREST,
    RENAME,
    CLOSE_LINK,
    CONFIRMATION_LINK,
    EDITABLE,
    OFFER_LINK,
    FACEBOOK_LINK,
    UNSUPPORTED_ATTRIBUTE_FEATURE,
    INTERESTS,
    STANDING_ORDERS,
    HISTORY,
    HOLDS,
    MAKE_TRANSFER,
    SEND_NRB,

    SAVER_ADD_AIM,
    SAVER_MOD_AIM,
    SAVER_ADD_TO_LOADS,
    SAVER_GO_TO_LOADS,
    SAVER_TRANSFER,
    SAVER_TRANSFER_AIM;

    @JsonCreator
    public static AttributeFeature forValue(String value) {
        return EnumUtils.findEnumByName(value, AttributeFeature.values());
    }
}
