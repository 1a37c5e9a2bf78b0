/*
 * Serializable configuration holder whose maps key saving-related config items by load group,
 * notification channel, notification trigger and stop algorithm, alongside a plain list of
 * parameter items.
 */
package com.melsavia.bankpocztowy.network.pojo.savings;

import com.melsavia.bankpocztowy.network.pojo.Load;
import com.melsavia.bankpocztowy.network.pojo.NotificationChannel;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import lombok.Data;

@Data
public class SavingConfig implements Serializable {

    /**
     * Declared as LinkedHashMap rather than Map, so iteration follows key insertion order; each
     * load group maps to several config items.
     */
    private LinkedHashMap<Load.LoadGroup, List<ConfigItem>> groups;
    private LinkedHashMap<NotificationChannel, ConfigItem> notifyChannels;
    /**
     * Both trigger maps share the same key type, letting one trigger have separate items here and
     * in the map below.
     */
    private LinkedHashMap<AimNotifyTrigger, ConfigItem> notifyTriggers;
    private LinkedHashMap<AimNotifyTrigger, ConfigItem> notifyTriggersOthers;
    private List<ConfigItem> parameters;
    private LinkedHashMap<Load.StopAlgorithm, ConfigItem> stopAlgorithms;
}
