/*
 * One labelled section of product details, holding a list of attributes and a group kind. The kind
 * is read from JSON through an EnumUtils lookup, and Lombok equality covers only these three
 * fields.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;
import com.melsavia.bankpocztowy.utils.EnumUtils;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ProductGroup extends BaseJsonResponseData implements Serializable {

    private List<Attribute> attributes;
    private GroupType groupType;
    private String label;

    public enum GroupType implements Serializable {
        GENERAL_INFORMATION,
        ARREARS,
        DETAILS,
        DETAILS_FINISH,
        UNKNOWN_GROUP_TYPE;

        /**
         * Jackson sends each groupType string here, and EnumUtils matches it against all declared
         * constants.
         */
        @JsonCreator
        public static GroupType forValue(final String value) {
            return (GroupType) EnumUtils.findEnumByName(value, values());
        }
    }
}
