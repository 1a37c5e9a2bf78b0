/*
 * Carries a text message and a Type (INFO, WARNING, ERROR or DEBUG) to subscribers over the
 * default greenrobot EventBus. Instances are built only through send or sendError, which create
 * and post the event in one step, so each event is immutable once published.
 */
package com.melsavia.bankpocztowy.event;

import org.greenrobot.eventbus.EventBus;

public final class AppMessageEvent {

  private final String text;
  private final Type type;

  private AppMessageEvent(String text, Type type) {
    this.text = text;
    this.type = type;
  }

  /**
   * Text and type are stored exactly as given, with no null check, and the new event is posted at
   * once.
   */
  public static void send(String text, Type type) {
    EventBus.getDefault().post(new AppMessageEvent(text, type));
  }

  /**
   * Shorthand for send with Type.ERROR.
   */
  public static void sendError(String text) {
    send(text, Type.ERROR);
  }

  public String getText() {
    return text;
  }

  public Type getType() {
    return type;
  }

  public enum Type {
    INFO(),
    WARNING(),
    ERROR(),
    DEBUG(),
  }
}
