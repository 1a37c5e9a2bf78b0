/*
 * Serializable notification settings for a saving aim: a list of notification channels, a list of
 * trigger codes and an opt-out flag, with accessors, constructors and a builder generated by
 * Lombok.
 */
package com.melsavia.bankpocztowy.network.pojo.savings;

import com.melsavia.bankpocztowy.network.pojo.NotificationChannel;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class AimNotify implements Serializable {

    private List<NotificationChannel> channels;
    private List<AimNotifyTrigger> triggers;

    /**
     * Boxed Boolean, so it can be null when unset, which is distinct from false.
     */
    private Boolean withOutNotify;

}
