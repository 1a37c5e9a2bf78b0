/*
 * Edits a reminder made of a count field, a unit spinner and an hour label that opens a 24-hour
 * time picker. Values come in through setNotification or applyDefaultNotification and leave
 * through buildNotification, which turns the label back into minutes and the spinner position into
 * a NotificationTimeUnit. reminderTime is shared by the picker, the label and setHourText, and
 * picked times are rounded to the nearest quarter hour. Spinner positions must follow
 * NotificationTimeUnit's declaration order, since the input filter choice, setNotification and
 * buildNotification all map positions onto it.
 */
package com.melsavia.bankpocztowy.widget;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.melsavia.bankpocztowy.StyleableAttrIds;
import com.melsavia.bankpocztowy.network.pojo.Notification;
import com.melsavia.bankpocztowy.network.pojo.NotificationChannel;
import com.melsavia.bankpocztowy.network.pojo.NotificationConfiguration;
import com.melsavia.bankpocztowy.network.pojo.NotificationTimeUnit;
import com.melsavia.bankpocztowy.network.pojo.response.GetConfigurationResponseData;
import com.melsavia.bankpocztowy.utils.DateUtils2;
import com.melsavia.bankpocztowy.utils.NumberRangeFilter;

import java.util.concurrent.TimeUnit;

import org.joda.time.LocalTime;

import pl.envelobank.aplikacja.R;

public class RemindEventView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Package-private count field, limited to 2 characters under either filter; empty text is
     * reset to 2 when focus leaves.
     */
    EditText numberEditText;
    private TextView typeView;
    private TextView hourTextView;
    private ImageView crossIcon;
    private CalendarEventSpinner daysBeforeSpinner;
    private LocalTime reminderTime = new LocalTime(20, 0); // (8pm default)
    private RelativeLayout hourContainer;

    public RemindEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // Runs between initViews, which finds the views it writes to, and applyAttributes, which
        // only sets the type label.
        setDefaultValues();
        applyAttributes(attrs);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_remind_event, this, true);
        typeView = findViewById(R.id.type);
        hourTextView = findViewById(R.id.hourText);
        crossIcon = findViewById(R.id.cross);
        numberEditText = findViewById(R.id.numberEditText);
        daysBeforeSpinner = findViewById(R.id.daysBeforeSpinner);
        hourContainer = findViewById(R.id.hourContainer);

        daysBeforeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Days are kept to 0–31 on top of the 2-character limit; other units only get the
                // length limit. setFilters replaces the previous set, so switching units drops the
                // range check.
                if (position == NotificationTimeUnit.DAY.ordinal()) {
                    numberEditText.setFilters(new InputFilter[] {
                            new InputFilter.LengthFilter(2),
                            new NumberRangeFilter("0", "31")
                    });
                } else {
                    numberEditText.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(2)
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        hourContainer.setOnClickListener(this);
        numberEditText.setOnFocusChangeListener(this);
    }

    private void setDefaultValues() {
        // %s for the hour and %02d for the minutes give 20:00 here and 8:05 for 08:05, with no
        // leading zero on the hour.
        hourTextView.setText(String.format("%s:%02d", reminderTime.getHourOfDay(), reminderTime.getMinuteOfHour()));
        numberEditText.setText("2");
    }

    private void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Picked times are always rounded before being stored, so after a pick the label only
        // shows 00, 15, 30 or 45 minutes.
        reminderTime = toRoundedTime(hourOfDay, minute);
        hourTextView.setText(String.format("%s:%02d", reminderTime.getHourOfDay(), reminderTime.getMinuteOfHour()));
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.RemindEventView);
        // index 0: event type label
        String type = a.getString(0);
        if (type != null) {
            typeView.setText(type);
        }
        a.recycle();
    }

    // Rounds the minutes to the nearest quarter of an hour
    private LocalTime toRoundedTime(int hours, int minutes) {
        LocalTime time = new LocalTime(hours, minutes);
        // 9:52 gives 52/15 ≈ 3.47, rounded to 3, so 45 minutes and a difference of −7; 9:53 gives
        // ≈ 3.53, rounded to 4, so 60 minutes and +7.
        int expectedMinutes = (int) (Math.round(minutes / 15.0) * 15);
        int roundedMinutes = expectedMinutes - minutes;
        // Adding the difference lets LocalTime carry into the hour and wrap past midnight, so 9:53
        // becomes 10:00 and 23:53 becomes 00:00.
        return time.plusMinutes(roundedMinutes);
    }

    public void setNotification(Notification notification) {
        // Sets unit, count and hour in that order; the unit is chosen by the enum ordinal.
        setDaysBeforeSpinnerSelection(notification.getNotificationTimeUnit().ordinal());
        setNumberText(String.valueOf(notification.getNotificationTime()));
        setHourText(notification.getNotificationHour());
    }

    /**
     * Requires a spinner selection: with none the position is -1 and the values() lookup fails.
     */
    public Notification buildNotification(NotificationChannel notificationChannel) {
        // The hour label is converted back by DateUtils2. An empty count, as while the field is
        // still focused, is taken as the default 2, the same value restored on blur.
        String numberText = numberEditText.getText().toString();
        return Notification.builder()
                .notificationHour(DateUtils2.parseDurationMinutes(hourTextView.getText().toString()))
                .notificationTime(Long.valueOf(numberText.isEmpty() ? "2" : numberText))
                .notificationTimeUnit(NotificationTimeUnit.values()[daysBeforeSpinner.getSelectedItemPosition()])
                .notificationChannel(notificationChannel)
                .build();
    }

    public ImageView getCross() {
        return crossIcon;
    }

    public String getDaysBeforeSpinnerText() {
        return daysBeforeSpinner.getValue();
    }

    public String getHourText() {
        return hourTextView.getText().toString();
    }

    public String getNumberText() {
        return numberEditText.getText().toString();
    }

    public void applyDefaultNotification(GetConfigurationResponseData config, String eventTypeConstant) {
        // Every configuration whose event type matches overwrites the label and count, so with
        // several matches the last one wins; no match leaves both unchanged and the unit spinner
        // is never touched.
        for (NotificationConfiguration notificationConfiguration : config.getDefaultNotifications()) {
            if(eventTypeConstant.equals(notificationConfiguration.getEventType())) {
                hourTextView.setText(DateUtils2.formatMinutes(notificationConfiguration.getNotificationHour()));
                numberEditText.setText(String.format("%d", notificationConfiguration.getNotificationTime()));
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Chosen times go through onTimeSet, which rounds them before storing.
        TimePickerDialog.OnTimeSetListener onTimeSetListener = (timePicker, selectedHour, selectedMinute) -> RemindEventView.this.onTimeSet(timePicker, selectedHour, selectedMinute);

        // Opens at the current reminderTime; the final true selects 24-hour mode.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                onTimeSetListener,
                reminderTime.getHourOfDay(),
                reminderTime.getMinuteOfHour(),
                true);
        timePickerDialog.show();
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (!hasFocus) {
            // Only numberEditText registers this listener; an empty count on blur goes back to 2,
            // matching the default and buildNotification's fallback.
            if (numberEditText.getText().toString().isEmpty()) {
                numberEditText.setText("2");
            }
        }
    }

    public void setDaysBeforeSpinnerSelection(int position) {
        daysBeforeSpinner.setSelection(position);
    }

    public void setHourText(long notificationHour) {
        // notificationHour is minutes since midnight: 510 gives hour 8 and minute 30, shown as
        // 8:30. It must lie in 0–1439, since LocalTime rejects hours outside 0–23.
        LocalTime time = new LocalTime((int) TimeUnit.MINUTES.toHours(notificationHour), (int) (notificationHour % 60));
        // Also updates reminderTime so the next picker opens at this time.
        reminderTime = time;
        hourTextView.setText(String.format("%s:%02d", reminderTime.getHourOfDay(), reminderTime.getMinuteOfHour()));
    }

    /**
     * Sets the adapter of daysBeforeSpinner; its items must follow NotificationTimeUnit's order.
     */
    public void setNumberAdapter(ArrayAdapter adapter) {
        daysBeforeSpinner.setAdapter(adapter);
    }

    public void setNumberText(String numberText) {
        numberEditText.setText(numberText);
    }

    public void setOnCrossClickListener(OnClickListener listener) {
        crossIcon.setOnClickListener(listener);
    }
}
