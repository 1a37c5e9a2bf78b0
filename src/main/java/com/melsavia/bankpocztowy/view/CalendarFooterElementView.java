/*
 * One action cell, an icon with a label, in a calendar event footer. The setters return this, so a
 * caller can chain module, click listener and element type when building the footer.
 * setElementType picks the icon and text for each ElementType. setModule stores the module on the
 * clickable container and greys out the icon when access to that module is disabled.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccessChecker;

import pl.envelobank.aplikacja.R;

public class CalendarFooterElementView extends LinearLayout {
    private TextView textView;
    private ImageView iconView;
    private LinearLayout mainContainer;

    /**
     * The actions a footer cell can show; setElementType maps each one to a drawable and a string.
     */
    public enum ElementType {
        MARK_AS_PAID,
        STANDING_ORDER,
        DELETE,
        MAIL,
        PAY,
        MARK_AS_UNPAID,
        SEE_MORE,
        RETRY,
        ACTION_MORE,
        MODIFY_DETAILS,
        MODIFY_NOTIFICATION_DETAILS
    }

    public CalendarFooterElementView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.calendar_footer_element, this);
        textView = findViewById(R.id.text);
        iconView = findViewById(R.id.icon);
        mainContainer = findViewById(R.id.mainContainer);

        // Zero width with weight 1 makes cells in a horizontal LinearLayout share the row equally,
        // e.g. three cells each take a third.
        setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
        ));
    }

    public CalendarFooterElementView setModule(Module module) {
        // The module is stored as the tag of the same container that receives the click listener,
        // so the clicked view carries it.
        mainContainer.setTag(module);
        // Only a disabled module gets the saturation filter; this method does not remove a filter
        // already applied.
        if (ModuleAccessChecker.INSTANCE.isDisabled(module)) {
            iconView.setColorFilter(DisabledModuleHelper.getSaturationFilter());
        }

        return this;
    }

    public CalendarFooterElementView setOnElementClickListener(OnClickListener listener) {
        mainContainer.setOnClickListener(listener);
        return this;
    }

    public CalendarFooterElementView setElementType(ElementType eventType) {
        switch (eventType) {
            case MARK_AS_PAID:
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_mark_as_paid));
                textView.setText(R.string.calendar_add_event_footer_mark_paid);
                break;
            case STANDING_ORDER:
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_standing_order));
                textView.setText(R.string.calendar_add_event_footer_standing_order);
                break;
            // Both modify types use the same icon and label.
            case MODIFY_DETAILS:
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_modify));
                textView.setText(R.string.calendar_add_event_footer_modify);
                break;
            case MODIFY_NOTIFICATION_DETAILS:
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_modify));
                textView.setText(R.string.calendar_add_event_footer_modify);
                break;
            case DELETE:
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_calendar_event));
                textView.setText(R.string.calendar_add_event_footer_delete);
                break;
            case MAIL:
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_send_mail));
                textView.setText(R.string.calendar_add_event_footer_send_mail);
                break;
            case PAY:
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_pay));
                textView.setText(R.string.calendar_add_event_footer_pay);
                break;
            case MARK_AS_UNPAID:
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_mark_as_unpaid));
                textView.setText(R.string.calendar_add_event_footer_mark_unpaid);
                break;
            case SEE_MORE:
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_more));
                textView.setText(R.string.calendar_add_event_footer_more);
                break;
            // RETRY reuses the pay icon with the repeat label.
            case RETRY:
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_pay));
                textView.setText(R.string.calendar_add_event_footer_repeat);
                break;
            case ACTION_MORE:
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_pay));
                textView.setText(R.string.calendar_add_event_footer_action_more);
            default:
                new StringBuilder()
                        .append("setType: unknown type")
                        .append(eventType);
                break;
        }

        return this;
    }

}
