/*
 * Wraps a CalendarEvent and a Message in one object; either reference stays null until it is set.
 */
package com.melsavia.bankpocztowy.network.pojo.notification;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class Notification {
    private CalendarEvent calendarEvent;
    private Message message;
}
