/*
 * Pairs a product identifier with a name and its name type, and unlike the sibling models it is
 * not Serializable.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ProductName extends BaseJsonResponseData {

    private String name;
    private String productId;
    private ProductNameType type;

}
