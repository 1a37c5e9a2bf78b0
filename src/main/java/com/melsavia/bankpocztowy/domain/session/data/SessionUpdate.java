/*
 * Three session update values: authorized, unauthorized and created.
 */
package com.melsavia.bankpocztowy.domain.session.data;

public enum SessionUpdate {
  AUTHORIZED,
  UNAUTHORIZED,
  CREATED;
}
