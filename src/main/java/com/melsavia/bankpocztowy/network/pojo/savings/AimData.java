/*
 * Serializable holder grouping a saving aim, an image id and notification settings, created
 * through the Lombok builder.
 */
package com.melsavia.bankpocztowy.network.pojo.savings;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class AimData implements Serializable {

    private AimSaving aim;
    private String imageId;
    private AimNotify notify;
    private Boolean withOutAim;

}
