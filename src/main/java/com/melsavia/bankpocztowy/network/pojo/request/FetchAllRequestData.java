/*
 * Carries one boolean flag; Lombok's constructor leaves it true until setFetchAll changes it.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;

@Data
public class FetchAllRequestData {

    private boolean fetchAll = true;
}
