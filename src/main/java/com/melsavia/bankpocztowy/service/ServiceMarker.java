/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package com.melsavia.bankpocztowy.service;

public abstract class ServiceMarker {
}
