/*
 * Serializable configuration node holding numeric limits, a default, a value and a label key,
 * while items nests child ConfigItem entries to form a tree.
 */
package com.melsavia.bankpocztowy.network.pojo.savings;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class ConfigItem implements Serializable {

    private Integer afterDecimal;
    private Integer beforeDecimal;
    /**
     * The default and the bounds use BigDecimal, so decimal values stay exact.
     */
    private BigDecimal def;
    private Boolean isDef;
    private List<ConfigItem> items;
    private String labelKey;
    private BigDecimal max;
    private BigDecimal min;
    private String value;

}
