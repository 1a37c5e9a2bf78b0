/*
 * A detailed product view as a list of labelled attribute groups. Lombok equality compares only
 * that list and ignores inherited response data.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ProductDetails extends BaseJsonResponseData implements Serializable {

    private List<ProductGroup> groups;

}
