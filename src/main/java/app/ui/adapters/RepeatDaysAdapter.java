/*
 * Drives a spinner-style weekday picker. The closed row shows the chosen days as text, and the
 * single drop-down row is a layout with seven day images. Each drop-down bind links the DayItem
 * objects in days to image views by matching index in imageIds, renders them and sets this adapter
 * as their click handler. onClick maps view ids to day indices 0 (Monday) through 6 (Sunday),
 * toggleDay flips that day's state, and notifyDataSetChanged refreshes the summary text.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melsavia.bankpocztowy.view.ChooseDayPopupView;
import com.melsavia.bankpocztowy.view.SquareImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.joda.time.LocalDate;

import pl.envelobank.aplikacja.R;

public class RepeatDaysAdapter extends ArrayAdapter implements View.OnClickListener {
	private final Context context;
	/**
	 * Must have at least as many entries as days, in the same order, because bindDayImages indexes
	 * both arrays by the same i.
	 */
	private final int[] imageIds;
	private final ArrayList days;
	private final boolean singleSelect;
	private ChooseDayPopupView.DayItem lastClicked;

	public RepeatDaysAdapter(Context context, int[] imageIds, ArrayList days, boolean singleSelect) {
		super(context, android.R.layout.simple_list_item_1);
		this.context = context;
		this.imageIds = imageIds;
		this.days = days;
		this.singleSelect = singleSelect;

		// today's weekday starts as the last clicked day
		LocalDate d = new LocalDate(Calendar.getInstance());
		// Joda's getDayOfWeek returns 1 for Monday through 7 for Sunday, so subtracting 1 gives an
		// index from 0 to 6; for example, Wednesday is 3 and maps to days.get(2). days must
		// therefore hold at least seven items.
		lastClicked = (ChooseDayPopupView.DayItem) days.get(d.getDayOfWeek() - 1);
	}

	private void bindDayImages(View view) {
		int i = 0;
		while (i < this.days.size()) {
			((ChooseDayPopupView.DayItem) this.days.get(i)).setImageView((SquareImageView) view.findViewById(this.imageIds[i]));
			i++;
		}
		// Rendering runs only after every image is bound, so each item draws into the view it now
		// holds.
		Iterator iterator = this.days.iterator();
		while (iterator.hasNext()) {
			((ChooseDayPopupView.DayItem) iterator.next()).render();
		}
		// Listeners are attached again on every drop-down bind because the image views may be new
		// instances.
		attachClickListeners();
	}

	private String buildSelectedText() {
		StringBuilder t = new StringBuilder();
		boolean first = true;
		int counter = 0;
		Iterator iterator = this.days.iterator();
		while (iterator.hasNext()) {
			ChooseDayPopupView.DayItem day = (ChooseDayPopupView.DayItem) iterator.next();
			if (day.isClicked()) {
				if (!first) {
					t.append(", ");
				}
				t.append(day.getDisplayText());
				counter++;
				first = false;
			}
		}
		// Exactly seven selected days collapse to a single everyday string. Fewer selected days
		// give their display texts joined by ", ", and no selection gives an empty string.
		if (counter == 7) {
			return this.context.getString(R.string.calendar_add_everyday);
		}
		return t.toString();
	}

	private void attachClickListeners() {
		Iterator iterator = this.days.iterator();
		while (iterator.hasNext()) {
			((ChooseDayPopupView.DayItem) iterator.next()).getImageView().setOnClickListener(this);
		}
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.choose_day_popup_layout, parent, false);
		}
		bindDayImages(convertView);
		return convertView;
	}

	// a single row holding the whole day picker
	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.spinner_item_no_padding, parent, false);
		}

		TextView view = convertView.findViewById(R.id.text);
		// The text is rebuilt on each getView, so it follows the latest toggles once
		// notifyDataSetChanged asks for the view again.
		view.setText(buildSelectedText());

		return convertView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The ids map to indices in Monday-first order; clicks on any other id are ignored.
		if (id == R.id.mon) {
			toggleDay((ChooseDayPopupView.DayItem) this.days.get(0));
		} else if (id == R.id.tue) {
			toggleDay((ChooseDayPopupView.DayItem) this.days.get(1));
		} else if (id == R.id.wed) {
			toggleDay((ChooseDayPopupView.DayItem) this.days.get(2));
		} else if (id == R.id.thu) {
			toggleDay((ChooseDayPopupView.DayItem) this.days.get(3));
		} else if (id == R.id.fri) {
			toggleDay((ChooseDayPopupView.DayItem) this.days.get(4));
		} else if (id == R.id.sat) {
			toggleDay((ChooseDayPopupView.DayItem) this.days.get(5));
		} else if (id == R.id.sun) {
			toggleDay((ChooseDayPopupView.DayItem) this.days.get(6));
		}
	}

	private void toggleDay(ChooseDayPopupView.DayItem item) {
		// Clicking a day that is already selected only deselects it and leaves lastClicked
		// unchanged.
		if (item.isClicked()) {
			item.setActionClicked(false);
		} else {
			// In single-select mode the previously chosen day is unclicked first; lastClicked is
			// replaced by item only when it was already non-null.
			if (this.singleSelect) {
				if (this.lastClicked != null) {
					this.lastClicked.setActionClicked(false);
					this.lastClicked = item;
				}
			}
			item.setActionClicked(true);
		}
		// Makes the spinner redraw, so the summary text from getView reflects the change.
		notifyDataSetChanged();
	}

	/**
	 * Lets the caller replace the default of today's weekday as the day that single-select
	 * clearing targets.
	 */
	public void setLastClicked(ChooseDayPopupView.DayItem lastClicked) {
		this.lastClicked = lastClicked;
	}
}
