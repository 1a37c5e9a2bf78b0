/*
 * A mailing address with the street, home and apartment numbers, postal code, city and country as
 * plain strings. Lombok equality ignores inherited response fields.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class PostalAddress extends BaseJsonResponseData implements Serializable {
    private String aptNbr;
    private String city;
    private String country;
    private String homeNbr;
    private String postalCode;
    private String street;
}
