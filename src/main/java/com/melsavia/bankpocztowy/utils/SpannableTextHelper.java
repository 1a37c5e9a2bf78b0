/*
 * Colours a whole string with the colour resource that ResourceType maps to, one each for titles,
 * messages and buttons. The Context is kept only to resolve that colour, and the span runs from
 * index 0 to the text's length.
 */
package com.melsavia.bankpocztowy.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import pl.envelobank.aplikacja.R;

public class SpannableTextHelper {

	private Context context;
	
	public SpannableTextHelper(Context context) {
		this.context = context;
	}
	
	public SpannableString buildStyledText(String rawText, ResourceType resourceType) {

		SpannableString text = new SpannableString(rawText);
		int colorId = -1;

		switch (resourceType) {
		case TITLE:
			colorId = R.color.txt_primary_color;
			break;
		case MESSAGE:
			colorId = R.color.darker_gray;
			break;
		case BUTTON:
			colorId = R.color.dialog_button_green;
			break;
		default:
			new StringBuilder().append("Unknown resourceType: ").append(resourceType);
		}
		text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)), 0,
				rawText.length(), 33);
		return text;
	}

	public enum ResourceType {
		TITLE, MESSAGE, BUTTON
	};

}
