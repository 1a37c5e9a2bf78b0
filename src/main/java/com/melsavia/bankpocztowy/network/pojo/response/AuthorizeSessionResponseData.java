package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.BlockadeWarnable;

import java.util.Date;

import lombok.Data;

/**
 * Unknown JSON properties are absorbed by BaseJsonResponseData rather than failing
 * deserialization.
 */
@Data
public class AuthorizeSessionResponseData extends BaseJsonResponseData implements BlockadeWarnable {

    /**
     * Czy zalogowany użytkownik przekroczył liczbę prób logowania danym tokenem
     * i przy następnym logowaniu zostanie zablokowany
     */
    private Boolean isBlockadeWarn;

    /**
     * Czy wymagana zmiana hasła
     */
    private Boolean isPasswdChangeRequired;

    /**
     * Czy warunki kornzystania zostały już zaakceptowane
     */
    private Boolean isTermsOfUseAccepted;

    /**
     * Data ostatniej nieudanej logowania do PP
     */
    private Date lastFailedLoginDate;

    /**
     * Adres IP ostatniego nieudanego logowania do PP
     */
    private String lastFailedLoginIp;

    /**
     * Data ostatniego udanego logowania do PP
     */
    private Date lastSuccessLoginDate;

    /**
     * Adres IP ostatniego udanego logowania do PP
     */
    private String lastSuccessLoginIp;

    /**
     * Identyfikator sesji
     */
    private String sessionId;

    /**
     * Imie i Nazwisko zalogowanego usera
     */
    private String userFirstName;
    private String userLastName;

    private String factor;
    private String alias;

    /**
     * Delegates so the interface accessor and the bean getter report the same null-safe value.
     */
    @Override
    public Boolean isBlockadeWarn() {
        return getIsBlockadeWarn();
    }

    /**
     * A missing or null flag reads as false, so this never returns null. It replaces the getter
     * Lombok would generate for the field.
     */
    public Boolean getIsBlockadeWarn() {
        return Boolean.TRUE == isBlockadeWarn;
    }
}
