/*
 * Records a postal delivery by its number and the date it was sent, and Lombok accessors and
 * equality use only these two fields.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class PostalDelivery extends BaseJsonResponseData implements Serializable {
    private String number;
    private Date sentDate;
}
