/*
 * Makes CircleCheckboxes nested anywhere below this horizontal layout act as a single-choice
 * group. The boxes are found by a fresh recursive search on each call rather than held in a list.
 * Selection goes through selectById, which a box calls from its own checked handler: every other
 * box is unchecked and made clickable again, and the chosen box is made unclickable so a tap
 * cannot untick it. The chosen id is reported to a RadioGroup-style listener, with null passed as
 * the group.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link CircleRadioGroup} is ViewGroup which contains {@link CircleCheckbox}es
 * It can be used to show CircleCheckboxes as CircleRadioButtons
 */
public class CircleRadioGroup extends LinearLayoutCompat {

    private RadioGroup.OnCheckedChangeListener checkedListener;

    public CircleRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // Posting defers the call until after the constructor, when the inflated children have
        // been attached, so the search can find them.
        post(this::showAllCircles);
    }

    private void showAllCircles() {
        for (CircleCheckbox circleCheckbox : findCircles(this)) {
            circleCheckbox.showCircle();
        }
    }

    /**
     * Depth-first, in child order. The search does not look inside a CircleCheckbox, and that
     * order is what the indexes of setSelectedCircleByIndex refer to.
     */
    public List<CircleCheckbox> findCircles(ViewGroup viewGroup) {
        List<CircleCheckbox> circles = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);

            if (child instanceof CircleCheckbox) {
                circles.add((CircleCheckbox) child);
            } else if (child instanceof ViewGroup) {
                circles.addAll(findCircles((ViewGroup) child));
            }
        }

        return circles;
    }

    /**
     * Method used to mark checked CircleCheckbox by id during onCheckedClick
     */
    public void selectById(int id) {
        for (CircleCheckbox cb : findCircles(this)) {
            // The check sits inside the loop, so a NO_ID argument only throws when at least one
            // box exists.
            if (id == NO_ID) {
                throw new IllegalStateException("Id for CircleRadioButton not set... it is not comparable");
            }

            if (cb.getId() == id) {
                // The listener fires only when the matching box really is checked.
                if (cb.checkBox.isChecked()) {
                    cb.checkBox.setClickable(false);
                    if (checkedListener != null)
                        checkedListener.onCheckedChanged(null, id);
                }

            } else {
                // Unchecking a box runs that box's own checked handler with false, which resets
                // its title colour and calls its listener. Because it is not being checked, it
                // does not call back into this method.
                cb.checkBox.setChecked(false);
                cb.checkBox.setClickable(true);
            }
        }
    }

    /**
     * Method is used to return selected CircleCheckbox
     *
     * @return instance of {@link CircleCheckbox} if any of CircleCheckbox is checked, null otherwise
     */
    public CircleCheckbox getSelectedCircle() {
        for (CircleCheckbox circleCheckbox : findCircles(this)) {
            if (circleCheckbox.isChecked()) return circleCheckbox;
        }

        return null;
    }

    public void setOnCheckedChangedListener(RadioGroup.OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    /**
     * An index at or beyond the number of boxes is ignored. For example, with three boxes, index 3
     * does nothing.
     */
    public void setSelectedCircleByIndex(int index) {
        List<CircleCheckbox> circles = findCircles(this);
        if (circles.size() > index) {
            CircleCheckbox circle = circles.get(index);
            boolean wasChecked = circle.isChecked();
            circle.setChecked(true);
            // Checking an unchecked box reaches selectById through its own handler. A box that was
            // already checked sees no change from setChecked, so the selection and the listener
            // call are run here directly.
            if (wasChecked) selectById(circle.getId());
        }
    }
}
