/*
 * A general product summary read from JSON, in which only productId is marked non-null and the
 * other fields may be absent. Type and status strings pass through factory methods backed by
 * EnumUtils, while role uses Jackson's default enum mapping. Only getters and setters are
 * generated, so equals compares object identity.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;
import com.melsavia.bankpocztowy.utils.EnumUtils;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Ogólna informacja o produkcie
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Product extends BaseJsonResponseData implements Serializable {

    /**
     * waluta produktu
     */
    @Nullable
    private String currencyCode;

    /**
     * nazwa produktu
     */
    @Nullable
    private String name;

    /**
     * identyfikator produktu
     */
    @NonNull
    private String productId;

    /**
     * typ produktu
     */
    @Nullable
    private ProductType productType;

    /**
     * rola uzytkownika w produkcie
     */
    @Nullable
    private Role role;

    /**
     * status produktu
     */
    @Nullable
    private Status status;

    /**
     * Builds a product known only by its identifier, and every other field stays null until set.
     */
    public Product(@NonNull String productId) {
        this.productId = productId;
    }

    /**
     * Use this when a display name is already known, and currency, type, role and status remain
     * null.
     */
    public Product(@NonNull String productId, @Nullable String name) {
        this.productId = productId;
        this.name = name;
    }

    public enum ProductType implements Serializable {
        MICRO,
        RETAIL,
        UNKNOWN_PRODUCT_TYPE;

        /**
         * Jackson sends every productType string here, which hands the name lookup over all
         * constants to EnumUtils and casts the result back to ProductType.
         */
        @JsonCreator
        public static ProductType forValue(final String value) {
            return (ProductType) EnumUtils.findEnumByName(value, values());
        }
    }

    public enum Role implements Serializable {
        OTHER,
        OWNER,
        SETTLEMENT,
        JUNIOR,
        PARTIALLY_INCAPACITATED,
        STATUTORY_REPRESENTATIVE
    }

    public enum Status implements Serializable {
        ACTIVE,
        BLOCKED,
        CANCELED,
        CLOSED,
        REGISTERED,
        UNKNOWN_PRODUCT_STATUS,
        ACTIVATE_QUEUE;

        /**
         * Status strings go through the same EnumUtils lookup over values(), so any constant
         * declared here, ACTIVATE_QUEUE included, can be matched.
         */
        @JsonCreator
        public static Status forValue(final String value) {
            return (Status) EnumUtils.findEnumByName(value, values());
        }
    }
}
