package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.EvneZaAddress;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class EvneZaDataResponseData extends BankDataResponseData {

    /**
     * The all-args constructor takes only bankBic and evneZaAddress. Inherited
     * BankDataResponseData fields must be set through their setters.
     */
    private String bankBic;
    private EvneZaAddress evneZaAddress;
}
