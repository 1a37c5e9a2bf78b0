/*
 * Holds a parsed event-list response: a calendar state plus event data per month, keyed by string.
 * Each month has all, executed and planned event lists, a completeness flag and a breakdown per
 * day keyed by long. Each list pairs its events with a summary of amounts and operation counts per
 * currency. Lombok generates accessors and toString, with equality that ignores superclass fields.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.CalendarState;
import com.melsavia.bankpocztowy.network.pojo.EventItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class EventListResultData extends BaseJsonResponseData {

    private CalendarState calendarState;
    private Map<String, MonthItem> months;

    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static class MonthItem extends BaseJsonResponseData {

        private EventList allEvents;
        private boolean complete;
        private Map<Long, DayItem> days;
        private EventList executedEvents;
        private EventList plannedEvents;
    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static class EventList extends BaseJsonResponseData {
        /**
         * Nothing here checks that the summary counts match the size of this list.
         */
        private List<EventItem> events;
        private Summary summary;
    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static class DayItem extends BaseJsonResponseData {

        private EventList allEvents;
        private EventList executedEvents;
        private EventList plannedEvents;
    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static class Summary extends BaseJsonResponseData{

        private Map<String, SummaryItem> currencies;
        private int totalOperationCount;

        /**
         * Because this setter is declared, Lombok generates no setCurrencies(Map), so callers must
         * pass a LinkedHashMap, which keeps the currencies in insertion order.
         */
        public void setCurrencies(LinkedHashMap<String, SummaryItem> currencies) {
            this.currencies = currencies;
        }
    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static class SummaryItem extends BaseJsonResponseData {

        private Amount amount;
        private int operationCount;
    }
}
