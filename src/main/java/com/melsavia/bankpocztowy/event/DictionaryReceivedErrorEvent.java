/*
 * Reports a failure to receive a dictionary, carrying the dictionary name, a Status and optional
 * WsException and ErrorCode details for consumers to read through getters. Every public
 * constructor delegates to the private four-argument one and passes null for whatever it does not
 * take, so callers must expect null from the getters.
 */
package com.melsavia.bankpocztowy.event;

import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;

public class DictionaryReceivedErrorEvent {

  /**
   * Null when the event is built with the status-only constructor.
   */
  private final DictionaryName dictionaryName;
  private final Status status;
  private final WsException spiceException;
  /**
   * Null unless the three-argument public constructor supplied it.
   */
  private final ErrorCode errorCode;

  public DictionaryReceivedErrorEvent(DictionaryName dictionaryName, Status status, ErrorCode errorCode) {
    this(dictionaryName, status, null, errorCode);
  }

  public DictionaryName getDictionaryName() {
    return dictionaryName;
  }

  public ErrorCode getErrorCode() {
    return errorCode;
  }

  public WsException getSpiceException() {
    return spiceException;
  }

  public Status getStatus() {
    return status;
  }

  public DictionaryReceivedErrorEvent(DictionaryName dictionaryName, Status status) {
    this(dictionaryName, status, null, null);
  }

  /**
   * With only a status, getDictionaryName and getErrorCode both return null.
   */
  public DictionaryReceivedErrorEvent(Status status) {
    this(null, status, null, null);
  }

  /**
   * The single place where all fields are assigned; it is private, so callers go through a public
   * overload.
   */
  private DictionaryReceivedErrorEvent(DictionaryName dictionaryName, Status status, WsException spiceException,
                                       ErrorCode errorCode) {
    this.dictionaryName = dictionaryName;
    this.status = status;
    this.spiceException = spiceException;
    this.errorCode = errorCode;
  }

  public enum Status {
    FAILURE,
    ERROR
  }
}
