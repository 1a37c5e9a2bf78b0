/*
 * Five named endpoint groups; the enum itself carries no values or behavior.
 */
package com.melsavia.bankpocztowy.retrofit;

public enum Endpoints {
    Autopay,
    AutopayUnauth,
    CardMicroservice,
    Messages,
    Microservices;

}
