/*
 * Generic page of results: a typed list of items together with its paging metadata.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import java.util.List;

import lombok.Data;

@Data
public class PageDataContainer<T> {
    private List<T> data;
    private ResponsePage paging;
}
