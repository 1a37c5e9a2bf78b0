/*
 * Request body for the card list, carrying a module name, an optional nik and a saving-account
 * flag that starts as true.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.fasterxml.jackson.annotation.JsonInclude;

public class GetCardListRequestData {
    private String module;
    /**
     * Jackson leaves nik out of the serialized JSON while it is null, which is its starting value.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String nik = null;

    private boolean savingAccount = true;


    public GetCardListRequestData(String module) {
        this.module = module;
    }


    public String getModule() {
        return module;
    }

    public String getNik() {
        return nik;
    }

    public boolean isSavingAccount() {
        return savingAccount;
    }


    public void setModule(String module) {
        this.module = module;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public void setSavingAccount(boolean savingAccount) {
        this.savingAccount = savingAccount;
    }
}
