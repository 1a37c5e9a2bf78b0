/*
 * View helpers that turn off saved state through a whole view tree, edit a motion constraint, cap
 * the length of search text, and attach click listeners that ignore taps for 500 ms after each
 * click.
 */
@file:JvmName("ViewExtensionsKt")

package com.melsavia.bankpocztowy.extensions

import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.children
import pl.envelobank.aplikacja.R

fun ViewGroup.disableSaveStateRecursively() {
    children.forEach { child ->
        child.isSaveEnabled = false
        if (child is ViewGroup) {
            child.disableSaveStateRecursively()
        }
    }
}

fun MotionLayout.setMotionConstraintValue(motionSceneId: Int, viewId: Int, height: Int) {
    val constraint = getConstraintSet(motionSceneId)
    constraint?.getConstraint(viewId)?.propertySet?.mVisibilityMode = height
}

fun SearchView.setSearchMaxLength(maxLength:Int) {
    // If the search text view is not found, no filter is set; otherwise any existing filters are
    // replaced.
    findViewById<TextView>(R.id.search_src_text)?.let { textView ->
        textView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }
}

fun View.setOnClickListenerWithBlockingInteraction(onClick: ((View) -> (Unit))) {
    setOnClickListener {
        isClickable = false
        onClick.invoke(it)
        // Clickable is restored 500 ms after the click handler returns, and exceptions thrown
        // while restoring are swallowed.
        postDelayed({
            try {
                isClickable = true
            } catch (_: Exception) {
            }
        }, 500)
    }
}
