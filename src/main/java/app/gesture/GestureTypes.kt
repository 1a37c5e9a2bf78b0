package app.gesture

import android.view.HapticFeedbackConstants

/** The haptic feedback constants that Gestures mirrors. */
object GestureTypes {
    val longPress: Int = HapticFeedbackConstants.LONG_PRESS
    val textHandleMove: Int = HapticFeedbackConstants.TEXT_HANDLE_MOVE
}
