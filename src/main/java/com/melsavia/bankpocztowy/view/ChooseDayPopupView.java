/*
 * Lets the user pick days of the week from a CalendarEventSpinner backed by a RepeatDaysAdapter.
 * The view keeps seven DayItem entries, Monday to Sunday, in a list it shares with the adapter,
 * plus a parallel array of view ids in the same order. Each DayItem holds its selected flag and
 * draws its own round avatar, red when selected and gray otherwise. The constructor must read the
 * multiSelect attribute before building the adapter. setSelectedDays replaces the adapter after
 * changing the flags, and getSelectedDays reads the flags back in week order.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.ui.adapters.RepeatDaysAdapter;

import com.melsavia.bankpocztowy.StyleableAttrIds;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.widget.CalendarEventSpinner;

import java.util.ArrayList;
import java.util.List;

import pl.envelobank.aplikacja.R;

public class ChooseDayPopupView extends FrameLayout {
    private CalendarEventSpinner spinner;
    /**
     * View ids for Monday to Sunday, in the same order as items; both are passed to the adapter
     * together.
     */
    private int[] dayIds;
    private ArrayList<DayItem> items;
    private boolean multiSelect;

    /**
     * Inner class, so each instance is tied to its enclosing view. text is the avatar label and
     * displayText the longer form; the image view is attached later through setImageView.
     */
    public class DayItem {
        private String text;
        private EventCycle.WeekDay weekDay;
        private boolean clicked;
        private SquareImageView imageView;
        private Context context;
        private String displayText;

        public DayItem(String text, String displayText, EventCycle.WeekDay weekDay, boolean clicked, Context context) {
            this.text = text;
            this.weekDay = weekDay;
            this.clicked = clicked;
            this.context = context;
            this.displayText = displayText;
        }

        public String getDisplayText() {
            return displayText;
        }

        public SquareImageView getImageView() {
            return imageView;
        }

        public String getText() {
            return text;
        }

        public EventCycle.WeekDay getWeekDay() {
            return weekDay;
        }

        public boolean isClicked() {
            return clicked;
        }

        /**
         * Changes the flag and redraws at once, unlike setClicked, which only changes state. The
         * image view must be set first, or render throws NullPointerException.
         */
        public void setActionClicked(boolean clicked) {
            this.clicked = clicked;
            render();
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public void setImageView(SquareImageView imageView) {
            this.imageView = imageView;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWeekDay(EventCycle.WeekDay weekDay) {
            this.weekDay = weekDay;
        }

        private void applyRedImage(DayItem item) {
            item.getImageView().setImageDrawable(
                    avatar.AvatarDrawable.builder()
                            .beginConfig()
                            .fontSize(54)
                            .bold()
                            .endConfig()
                            .buildRound(item.getText(), ContextCompat.getColor(context, R.color.red))
            );
        }

        private void applyGrayImage(DayItem item) {
            item.getImageView().setImageDrawable(
                    avatar.AvatarDrawable.builder()
                            .beginConfig()
                            .fontSize(54)
                            .bold()
                            .endConfig()
                            .buildRound(item.getText(), ContextCompat.getColor(context, R.color.text_gray))
            );
        }

        /**
         * Draws a bold round avatar with font size 54 from text: red background when clicked, gray
         * when not.
         */
        public void render() {
            if (clicked) {
                applyRedImage(this);
            } else {
                applyGrayImage(this);
            }
        }
    }



    public ChooseDayPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initViews, because the adapter built there receives multiSelect.
        readAttributes(attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.choose_day_popup_view, this);

        initDays();
        spinner = findViewById(R.id.chooseDaySpinner);
        final RepeatDaysAdapter adapter = new RepeatDaysAdapter(
                getContext(), dayIds, items, multiSelect
        );
        spinner.setAdapter(adapter);
    }

    private void initDays() {
        // The null checks build the seven days and the id array only once, in the same
        // Monday-to-Sunday order.
        if (items == null) {
            items = new ArrayList<>();
            items.add(new DayItem(
                    getContext().getString(R.string.calendar_add_event_mon),
                    getContext().getString(R.string.calendar_add_event_mon_display),
                    EventCycle.WeekDay.MON,
                    false, getContext()));
            items.add(new DayItem(
                    getContext().getString(R.string.calendar_add_event_tue),
                    getContext().getString(R.string.calendar_add_event_tue_display),
                    EventCycle.WeekDay.TUE,
                    false, getContext()));
            items.add(new DayItem(
                    getContext().getString(R.string.calendar_add_event_wed),
                    getContext().getString(R.string.calendar_add_event_wed_display),
                    EventCycle.WeekDay.WED,
                    false, getContext()));
            items.add(new DayItem(
                    getContext().getString(R.string.calendar_add_event_thus),
                    getContext().getString(R.string.calendar_add_event_thus_display),
                    EventCycle.WeekDay.THU,
                    false, getContext()));
            items.add(new DayItem(
                    getContext().getString(R.string.calendar_add_event_fri),
                    getContext().getString(R.string.calendar_add_event_fri_display),
                    EventCycle.WeekDay.FRI,
                    false, getContext()));
            items.add(new DayItem(
                    getContext().getString(R.string.calendar_add_event_sat),
                    getContext().getString(R.string.calendar_add_event_sat_display),
                    EventCycle.WeekDay.SAT,
                    false, getContext()));
            items.add(new DayItem(
                    getContext().getString(R.string.calendar_add_event_sun),
                    getContext().getString(R.string.calendar_add_event_sun_display),
                    EventCycle.WeekDay.SUN,
                    false, getContext()));
        }

        if (dayIds == null) {
            dayIds = new int[]{
                    R.id.mon,
                    R.id.tue,
                    R.id.wed,
                    R.id.thu,
                    R.id.fri,
                    R.id.sat,
                    R.id.sun
            };
        }
    }

    protected void readAttributes(AttributeSet attrs) {
        // Index 0 of the styleable array is read as the multi-select flag, defaulting to false.
        // recycle returns the TypedArray to the framework's pool.
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.chooseDayPopupViewAttrs);
        multiSelect = attributes.getBoolean(0, false);
        attributes.recycle();
    }

    /**
     * Returns the list the adapter also holds, not a copy, so changes through it affect the
     * adapter's items.
     */
    public ArrayList<DayItem> getList() {
        return items;
    }

    /**
     * Walks items in week order, so the result is sorted Monday to Sunday whatever order the days
     * were selected in.
     */
    public ArrayList<EventCycle.WeekDay> getSelectedDays() {
        ArrayList<EventCycle.WeekDay> days = new ArrayList<>();

        for (DayItem item : items) {
            if (item.isClicked()) {
                days.add(item.getWeekDay());
            }
        }

        return days;
    }

    public void setError(String error) {
        // Any non-null message, even an empty one, turns the divider to the error colour; null
        // restores the normal divider colour.
        if (error!=null) {
            spinner.getDivider().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.invoice_error));
        } else {
            spinner.getDivider().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
        }
        spinner.setError(null);
        spinner.setError(error);
    }

    /**
     * Clears every day first, so days missing from selected end up unselected. Duplicates in
     * selected have no extra effect.
     */
    public void setSelectedDays(List<EventCycle.WeekDay> selected) {
        for (DayItem day : items ) {
            day.setClicked(false);
        }

        // Because the outer loop walks the week, lastClicked is the latest selected day in week
        // order, not the last one in the list: for [FRI, MON] it is Friday.
        DayItem lastClicked = null;
        for (DayItem item : items) {
            for (EventCycle.WeekDay day : selected) {
                if (day == item.getWeekDay()) {
                    item.setClicked(true);
                    lastClicked = item;
                }
            }
        }
        // A new adapter replaces the current one so the spinner reflects the new flags; setClicked
        // alone does not redraw.
        final RepeatDaysAdapter adapter = new RepeatDaysAdapter(
                getContext(), dayIds, items, multiSelect
        );
        if (lastClicked != null) {
            adapter.setLastClicked(lastClicked);
        }
        spinner.setAdapter(adapter);
    }
}
