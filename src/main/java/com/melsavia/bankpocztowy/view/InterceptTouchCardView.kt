package com.melsavia.bankpocztowy.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView

/**
 * Intercepted touches go to this card's own onTouchEvent and click listener.
 */
class InterceptTouchCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {
    // Intercepts every touch so that child views never receive it.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
