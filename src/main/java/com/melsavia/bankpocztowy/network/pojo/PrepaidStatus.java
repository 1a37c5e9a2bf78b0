package com.melsavia.bankpocztowy.network.pojo;

/**
 * Wyliczenie statusów wynikowych dla transakcji zawierających informację o doładowaniu
 */

public enum PrepaidStatus {
    ERR_AMOUNT,
    ERR_AMOUNT_FORBIDDEN,
    ERR_AMOUNT_FORMAT,
    ERR_INCORRECT_CHAPTER_RECHARGE_VALUE, // błędna kwota potencjalnego doładowania
    ERR_OPERATORID_FORMAT,
    ERR_PERMISSIONS_DENIED,
    ERR_PHONENUMBER,
    ERR_PHONENUMBER_FORMAT,
    ERR_PHONENUMBER_INACTIVE,
    ERR_POVIDER_SYSTEM,
    ERR_SYSTEM_TEMPORARY_UNAVAILABLE,
    ERR_SYSTEM_UNAVAILABLE,
    ERR_TIMEOUT,
    ERR_TRANSACTION_CANCELED,
    ERR_TRANSACTIONID_EXIST,
    ERR_TRANSACTIONID_FORMAT,
    ERR_TRANSACTIONID_NOTEXIST,
    ERR_WRONG_OPERATOR, // niedopuszczalny operator do przyjęcia zlecenia
    OK, // poprawnie przyjęte zlecenie
    UNKNOWN // status nieznany
}
