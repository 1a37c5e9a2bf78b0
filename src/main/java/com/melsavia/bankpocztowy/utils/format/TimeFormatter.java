/*
 * Formats a count of seconds as minutes and two-digit seconds through one shared instance.
 */
package com.melsavia.bankpocztowy.utils.format;

import kotlin.text.StringsKt;

public final class TimeFormatter {

  public static final TimeFormatter instance = new TimeFormatter();

  /**
   * Format input seconds to string containing minutes and seconds.
   */
  public final String formatDuration(int seconds) {
    // Negative input gives 0:00. For 125, minutes is 2 and the remainder 5 pads to 05, giving
    // 2:05. Minutes are not capped, so 3600 gives 60:00.
    if (seconds < 0) {
      return "0:00";
    } else {
      int minutes = seconds / 60;
      int secondsLeft = seconds % 60;
      String formattedSecondsLeft = StringsKt.padStart(String.valueOf(secondsLeft), 2, '0');
      return minutes + ":" + formattedSecondsLeft;
    }
  }

  private TimeFormatter() {
  }
}
