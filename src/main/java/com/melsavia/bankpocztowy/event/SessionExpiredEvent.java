/*
 * Signals over the default EventBus that the session ended, tagged with an ExpirationType. post is
 * the only way to create an instance, mapping its boolean flag to that type.
 */
package com.melsavia.bankpocztowy.event;

import org.greenrobot.eventbus.EventBus;

public class SessionExpiredEvent {

  /**
   * Public and final, so subscribers read it directly without a getter.
   */
  public final ExpirationType expirationType;

  private SessionExpiredEvent(ExpirationType expirationType) {
    this.expirationType = expirationType;
  }

  public static void post(boolean unauthorized) {
    // True gives UNAUTHORIZED and false gives EXPIRED; for example, post(false) delivers an event
    // whose expirationType is EXPIRED.
    ExpirationType type = unauthorized ? ExpirationType.UNAUTHORIZED : ExpirationType.EXPIRED;
    EventBus.getDefault().post(new SessionExpiredEvent(type));
  }

  public enum ExpirationType {
    UNAUTHORIZED,
    EXPIRED
  }
}
