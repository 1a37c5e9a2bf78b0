/*
 * Flags telling which actions are permitted on an event; Lombok @Data generates accessors such as
 * isPayAllowed and setPayAllowed, plus equals, hashCode and toString.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.Data;

@Data
public class EventActions extends BaseJsonResponseData implements Serializable {
    /**
     * Every flag is a primitive boolean, so any action that is never set reads as false.
     */
    private boolean cancelMarkAsPaidAllowed;
    private boolean createStandingOrderAllowed;
    private boolean deleteAllowed;
    private boolean markAsPaidAllowed;
    private boolean modifyDetailsAllowed;
    private boolean modifyNotificationsAllowed;
    private boolean productDetailsAllowed;
    private boolean payAllowed;
    private boolean retryAllowed;
    private boolean sendICSAllowed;
    private boolean hideAllowed;
    private boolean editAllowed;
}
