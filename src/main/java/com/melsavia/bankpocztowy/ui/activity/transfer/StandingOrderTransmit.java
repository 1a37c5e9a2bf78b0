/*
 * Serializable holder for the settings of a standing order: how often it repeats and in what unit,
 * how the cycle ends, when it ends, and what to do on a free day. Lombok generates private fields,
 * accessors, equals, hashCode, toString, a builder and an all-arguments constructor.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.StandingOrder;

import java.io.Serializable;
import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@Data
@Builder
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class StandingOrderTransmit implements Serializable {
    /**
     * A boxed Integer, so it can be left unset as null, unlike an int.
     */
    Integer frequency;
    StandingOrder.FrequencyType frequencyType;
    Date endDate;
    StandingOrder.FreeDayOption freeDayOption;
    EventCycle.CycleEndType endType;
}
