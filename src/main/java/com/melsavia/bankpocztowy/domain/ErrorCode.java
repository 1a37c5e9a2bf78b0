/*
 * Lists every failure kind the domain layer can report, with NO_ERROR first as the success value,
 * in one enum that has no fields or methods. A code therefore carries only its name and its
 * ordinal. Constants are loosely grouped by name prefix, such as PAY_, SMS_ and BLIK_. Nothing
 * here maps server replies or messages to constants.
 */
package com.melsavia.bankpocztowy.domain;

/**
 * Ordinals follow declaration order starting at 0, so values() returns the constants in exactly
 * this sequence and compareTo ranks them by position. An EnumMap or EnumSet keyed on this type
 * also iterates in this order.
 */
public enum ErrorCode {
    /**
     * The trailing numbers on the first 110 constants equal their ordinal() values, from NO_ERROR
     * at 0 to UTILS_SERVICE_UNAVAILABLE at 109. Inserting, removing or moving any of these lines
     * shifts the ordinal of every constant after it, so the numbers would stop matching. Anything
     * that stores or sends ordinals instead of names would then read back a different code.
     */
    NO_ERROR,                               //0
    BAD_REQUEST,                            //1
    BM_CLIENT_EMAIL_ALREADY_EXIST,          //2
    BM_TERMS_OF_USE_NOT_ACCEPTED,           //3
    CHANNEL_BLOCKED,                        //4
    COMMUNICATION_ERROR,                    //5
    CURSOR_DATA_CHANGE,                     //6
    DEVICE_ACTIVATION_FAILED,               //7
    DEVICE_REGISTRATION_FAILED,             //8
    DPS_ORDER_VALIDATION_ERROR,             //9
    DSH_PRELOGIN_ACCOUNT_NOT_FOUND,         //10
    LOYALTY_BLOCKED,                        //11
    ELEMENT_NOT_FOUND,                      //12
    LOYALTY_HAS_BLOCKED,                    //13
    ERROR_WITH_USER_MESSAGE_DATA,           //14
    EXPORT_TOO_MANY_ROWS,                   //15
    EXTERNAL_SERVICE_ERROR,                 //16
    FORBIDDEN_ACCESS,                       //17
    HISTORY_STATEMENT_UNCLOSED_PERIOD,      //18
    INACTIVE_DEVICE,                        //19
    INV_INVOICE_NOT_FOUND,                  //20
    INVALID_CURSOR,                         //21
    INVALID_EXTERNAL_DATA,                  //22
    INVALID_INPUT_DATA,                     //23
    INVALID_LOGIN_PASSWORD,                 //24
    INVALID_NEW_PASSWORD,                   //25
    INVALID_NEW_PIN,                        //26
    INVALID_OPERATION,                      //27
    INVOICE_MAIL_CHANGE_COUNT_EXCEEDED,     //28
    INVOICE_RECOGNITION_TIMEOUT,            //29
    INVOICE_REQUIRED_PARAM_NOT_SET,         //30
    NO_SESSION,                             //31
    NOT_UNIQUE_ALIAS,                       //32
    NOT_UNIQUE_DEVICE_NAME,                 //33
    OFFER_APPLICATION_AUTH_ERROR,           //34
    OFFER_APPLICATION_REQUIRES_LOGIN,       //35
    OFFER_APPLICATION_START_ERROR,          //36
    OPERATION_NOT_ALLOWED,                  //37
    PAY_ACCOUNT_CACHE_ERROR,                //38
    PAY_CROSS_CURRENCY_AMOUNT_GET_EXCHANGES_ERROR,  //39
    PAY_CROSS_CURRENCY_AMOUNT_NO_CURRENCIES_ERROR,  //40
    PAY_CROSS_CURRENCY_AMOUNT_NULL_AMOUNT_ERROR,    //41
    PAY_CROSS_CURRENCY_AMOUNT_NULL_CURRENCY_ERROR,  //42
    PAY_DELETE_COUNTERPARTIES_ERROR,                //43
    PAY_DOMESTIC_TRANSFER_AMOUNT_LIMIT_EXCEED_ERROR,//44
    PAY_EXPRESS_TRANSFER_NOT_AVAILABLE,             //45
    PAY_FUTURE_TRANSFER_NOT_EXISTS_ERROR,           //46
    PAY_GET_BANK_DATA_ERROR,                        //47
    PAY_GET_COUNTERPARTIES_ERROR,                   //48
    PAY_GET_FUTURE_TRANSFER_ERROR,                  //49
    PAY_GET_OPERATOR_DATA_ERROR,                    //50
    PAY_GET_OPERATORS_ERROR,                        //51
    PAY_GET_PAYMENT_ORDERS_ERROR,                   //52
    PAY_GET_PBL_DATA_ERROR,                         //53
    PAY_GET_STANDING_ORDERS_ERROR,                  //54
    PAY_GET_TRANSFER_PARAMS_ERROR,                  //55
    PAY_INVALID_COUNTERPARTY_CHARACTERS,            //56
    PAY_INVALID_COUNTERPARTY_DATA,                  //57
    PAY_INVALID_ERROR,                              //58
    PAY_INVALID_PBL_PARTNER_ERROR,                  //59
    PAY_INVALID_TRANSFER_CHARACTERS,                //60
    PAY_INVALID_TRANSFER_DATA,                      //61
    PAY_MODIFY_FUTURE_TRANSFER_ERROR,               //62
    PAY_PBL_ALREADY_EXISTS_ERROR,                   //63
    PAY_PREPARE_ACTIVATE_PAYMENT_ORDER_ERROR,       //64
    PAY_PREPARE_CANCEL_PAYMENT_ORDER_ERROR,         //65
    PAY_PREPARE_DELETE_FUTURE_TRANSFER_ERROR,       //66
    PAY_PREPARE_DELETE_STANDING_ORDER_ERROR,        //67
    PAY_PREPARE_DELETE_SUSPEND_STANDING_ORDER_ERROR,//68
    PAY_PREPARE_MODIFY_STANDING_ORDER_ERROR,        //69
    PAY_PREPARE_SUSPEND_PAYMENT_ORDER_ERROR,        //70
    PAY_PREPARE_SUSPEND_STANDING_ORDER_ERROR,       //71
    PAY_PREPRARE_FUTURE_TRANSFER_NOT_BELONGS_TO_CLIENT,//72
    PAY_PRERARE_FUTURE_TRANSFER_ERROR,              //73
    PAY_PUSH_ACTIVATE_PAYMENT_ORDER_ERROR,          //74
    PAY_PUSH_CANCEL_PAYMENT_ORDER_ERROR,            //75
    PAY_PUSH_COUNTERPARTY_AUTHORIZATION_ERROR,      //76
    PAY_PUSH_DELETE_FUTURE_TRANSFER_ERROR,          //77
    PAY_PUSH_DELETE_STANDING_ORDER_ERROR,           //78
    PAY_PUSH_DELETE_SUSPEND_STANDING_ORDER_ERROR,   //79
    PAY_PUSH_FUTURE_TRANSFER_CANCELLATION_ERROR,    //80
    PAY_PUSH_MODIFY_STANDING_ORDER_ERROR,           //81
    PAY_PUSH_SUSPEND_PAYMENT_ORDER_ERROR,           //82
    PAY_PUSH_SUSPEND_STANDING_ORDER_ERROR,          //83
    PAY_PUSH_ZUS_TRANSFER_FAILED_ALL_ERROR,         //84
    PAY_PUSH_ZUS_TRANSFER_FAILED_FEW_ERROR,         //85
    PAY_SORBNET_TRANSFER_NOT_AVAILABLE,             //86
    PAY_STANDING_ORDER_NOT_AVAILABLE_ERROR,         //87
    PAY_VERIFY_PBL_ERROR,                           //88
    PAY_VERIFY_TOPUP_PREPARE_ORDER_ERROR,           //89
    PIN_INCORRECT,                                  //90
    PRD_NOT_FOUND,                                  //91
    PREPARE_ORDER_ERROR,                            //92
    PUSH_AUTHORIZATION_ORDER_ERROR,                 //93
    PUSH_ORDER_ERROR,                               //94
    SERVICE_UNAVAILABLE,                            //95
    SMS_CODE_EXPIRED,                               //96
    SMS_CODE_INCORRECT,                             //97
    SMS_CODE_INCORRECT_EXPIRED,                     //98
    SMS_CODE_NOT_FOUND,                             //99
    SRC_INVOICE_FILE_EXT_NOT_SUPPORTED,             //100
    SRC_INVOICE_FILE_INCORRECT_FORMAT,              //101
    SRC_INVOICE_FILE_INCORRECT_PARAMS,              //102
    STATEMENT_CANNOT_CHANGE_AGREEMENT,              //103
    STATEMENT_NOT_EXISTS,                           //104
    UNAUTHORIZED,                                   //105
    UNAVAILABLE_CURRENCY_ERROR,                     //106
    UNKNOWN_DEVICE,                                 //107
    UNKNOWN_ERROR,                                  //108
    UTILS_SERVICE_UNAVAILABLE,                      //109

    /**
     * From here on the constants carry no numeric comment, but their ordinals continue the count:
     * this one is 110 and SMS_COUNTER_EXCEEDED below is 111.
     */
    LOYALTY_INVALID_PACKAGE_NUMBER_FORMAT,

    SMS_COUNTER_EXCEEDED,
    /**
     * valueOf matches names exactly and case-sensitively, so a string from elsewhere must be
     * spelled as the constant is written here. An unknown name throws IllegalArgumentException
     * rather than falling back to UNKNOWN_ERROR or ERROR.
     */
    PAY_BIC_NOT_EXISTS,
    PAY_IBAN_NOT_EXISTS_OR_BIC_NOT_ASSOCIATED,
    PAY_ZUS_EXECUTION_DATE_TOO_LATE,
    /**
     * Putting several constants on one line does not change their order. On this line
     * DCR_3DS_CHALLENGE_TIMED_OUT is 115 and BLIK_TRANSACTION_NOT_FOUND, last on the line, is 118.
     */
    DCR_3DS_CHALLENGE_TIMED_OUT, BLIK_BLOCKED, BLIK_CONFIG_INVALID_NRB, BLIK_TRANSACTION_NOT_FOUND,
    BLIK_TRANSACTION_SCA_REQUIRED, BLIK_MCN_CONFIRM_ERROR_INSUFFICIENT_FUNDS,
    BLIK_MCN_CONFIRM_ERROR_LIMIT_EXCEEDED, BLIK_MCN_CONFIRM_ERROR_TIMEOUT, BLIK_MCN_CONFIRM_ERROR, BLIK_MCN_ERROR, BLIK_MCN_ERROR_NOT_LOGGED_TICKET_LIMIT_EXCEEDED,
    /**
     * The final constant, SAVING_CLOSE_BLOCKS_EXIST_ERROR, has ordinal 141, so values().length is
     * 142. Appending new constants after it is the only change that leaves all existing ordinals
     * as they are. ERROR and UNKNOWN_ERROR are separate constants at 133 and 108, so an equality
     * check on one never matches the other.
     */
    PUSH_AUTH_PIN_INCORRECT, PUSH_AUTH_CHANNEL_BLOCKED_MAX_NO_OF_ATTEMPT_EXCEEDED, CARD_PARAM_MOD_NO_CHANGES, INVALID_RESPONSE, ERROR_OR_FAILURE_IN_BACKGROUND_RECEIVED, UNSUPPORTED_SERVER_ERROR_TYPE, SEC_ERROR, ERROR, BLIK_ACCOUNT_NOT_REGISTERED, BLIK_PREPARE_ORDER_ERROR, BLIK_ACCOUNT_NOT_FOUND, BLIK_VALID_NRB_NOT_FOUND, BLIK_ALIAS_NOT_EXISTS, SMS_INCORRECT_OR_EXPIRED, SMS_CHANNEL_BLOCKED, SAVING_CLOSE_BLOCKS_EXIST_ERROR;
}
