/*
 * Shared contact fields for profile responses. Lombok generates accessors and toString, and equals
 * and hashCode compare these five fields only, ignoring any BaseJsonResponseData state.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public abstract class AbstractProfile extends BaseJsonResponseData implements Serializable {
    private PostalAddress correspondenceAddress;
    private String email;
    private String name;
    private String phoneNumber;
    private PostalAddress postalAddress;
}
