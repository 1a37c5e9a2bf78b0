/*
 * Request body carrying only a new ProductName, set through the single constructor or the Lombok
 * setter.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.ProductName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class ModifyNameRequestData {

    @Getter
    @Setter
    private ProductName productName;

    public ModifyNameRequestData(ProductName name) {
        this.productName = name;
    }
}
