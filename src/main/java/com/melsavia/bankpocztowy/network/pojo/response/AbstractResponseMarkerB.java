/*
 * Declares an empty abstract type; it adds no state or behaviour.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

public abstract class AbstractResponseMarkerB {
}
