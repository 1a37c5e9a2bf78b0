/*
 * Restyles every URL link in a TextView so it is drawn in opaque black without an underline, while
 * still opening its URL.
 */
package com.melsavia.bankpocztowy.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

public abstract class LinkStyler {

    public static void removeUnderlineFromLinks(TextView view) {

        // Copying into a SpannableString lets spans be removed and added even when the view's text
        // is not spannable. Each replacement span keeps the original start and end.
        Spannable text = new SpannableString(view.getText());
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            span = new UnderlinedUrlSpan(span.getURL());
            text.setSpan(span, start, end, 0);
        }
        view.setText(text);
    }

    private static class UnderlinedUrlSpan extends URLSpan {

        public UnderlinedUrlSpan(String url) {
            super(url);
        }

        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(0xff000000);
        }
    }
}
