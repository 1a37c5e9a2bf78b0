/*
 * Holds one message with its id, title, content and date. Equality and hashCode cover only these
 * fields, not BaseJsonResponseData's.
 */
package com.melsavia.bankpocztowy.network.pojo.notification;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class Message extends BaseJsonResponseData {
    private String content;
    /**
     * Lombok drops the is prefix here, giving isOverdue() and setOverdue().
     */
    private boolean isOverdue;
    private Date messageDate;
    private String messageId;
    private String title;
}
