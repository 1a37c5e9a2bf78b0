/*
 * Serializable name-and-address value used for either side of a TransferDetails.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class TransferParty implements Serializable {
    private String address;
    private String name;
}
