/*
 * Calendar variant of the transfer confirmation screen, reporting both the transfer outcome and
 * whether the calendar event was saved. It reads a three-valued calendar confirmation from the
 * CONFIRMATION_TYPE extra and maps it onto the parent's success or failure type. That mapping
 * keeps the inherited button, listener and back handling working. Redo opens the calendar versions
 * of the transfer forms, and the main button on success opens the CALENDAR tab.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;

import java.io.Serializable;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class TransferConfirmationFromCalendarActivity extends TransferConfirmationActivity {

    private CalendarEventType calendarEventType;
    private ConfirmationType calendarConfirmationType;

    public enum CalendarEventType implements Serializable {
        EXISTING_EVENT,
        NEW_EVENT
    }

    /**
     * Inside this class it shadows the parent's ConfirmationType, so unqualified uses here mean
     * this enum. Each value carries the parent outcome that drives inherited behavior; for
     * example, TRANSFER_SUCCESS_CALENDAR_FAILED maps to SUCCESS, so back still opens the transfer
     * tab.
     */
    public enum ConfirmationType implements Serializable {
        TRANSFER_SUCCESS_CALENDAR_SUCCESS(TransferConfirmationActivity.ConfirmationType.SUCCESS),
        TRANSFER_SUCCESS_CALENDAR_FAILED(TransferConfirmationActivity.ConfirmationType.SUCCESS),
        TRANSFER_FAILED_CALENDAR_FAILED(TransferConfirmationActivity.ConfirmationType.FAILED);

        public final TransferConfirmationActivity.ConfirmationType type;

        ConfirmationType(TransferConfirmationActivity.ConfirmationType type) {
            this.type = type;
        }
    }

    /**
     * Appends the calendar sentence after the parent's transfer message, with a space between
     * them; TextUtils.concat keeps any styling spans from the HTML-formatted part.
     */
    private CharSequence buildCalendarMessage(boolean transferSuccessful, boolean calendarSuccessful){
        return TextUtils.concat(buildMessage(transferSuccessful), " ", calendarSuccessful ?
                        getResources().getString(R.string.transfer_confirmation_calendar_positive_top) :
                        getResources().getString(R.string.transfer_confirmation_calendar_negative_top));
    }

    @Override
    protected MainScreenActivity.DisplayFragment getDisplayFragment() {
        return MainScreenActivity.DisplayFragment.CALENDAR;
    }

    /**
     * Does not call super and never reads IS_BUNDLE_RELATED, so bundleRelated stays false and
     * buildMessage never picks the bundle strings. A missing CONFIRMATION_TYPE throws
     * NullPointerException at the .type access.
     */
    @Override
    protected void readIntentExtras() {
        domesticType = (TransferDomesticType) getIntent().getSerializableExtra("TRANSFER_DOMESTIC_TYPE");
        transferData = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
        calendarEventType = (CalendarEventType) getIntent().getSerializableExtra("CALENDAR_EVENT_TYPE");
        calendarConfirmationType = (ConfirmationType) getIntent().getSerializableExtra("CONFIRMATION_TYPE");
        confirmationType = calendarConfirmationType.type;
    }

    /**
     * Only DEFINED and NEW have dedicated calendar forms. Every other kind, for example OWN, opens
     * the internal calendar form with the redo flag set on transferData.
     */
    @Override
    protected Intent createRedoIntent() {
        Intent retIntent;

        if (domesticType == TransferDomesticType.DEFINED) {
            retIntent = new Intent(this, TransferDomesticCounterpartyFromCalendarDefinedActivity.class);
        } else if (domesticType == TransferDomesticType.NEW) {
            retIntent = new Intent(this, TransferDomesticCounterpartyNewFromCalendarActivity.class);
        } else {
            retIntent = new Intent(this, TransferInternalFromCalendarActivity.class);
            transferData.setTransferRedo(true);
        }

        retIntent.putExtra("TRANSFER_DATA", transferData);
        retIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return retIntent;
    }

    @Override
    protected void populateViews() {

        // When the transfer succeeds but the calendar fails, the screen keeps the positive footer
        // and the create-again shortcut but shows the negative icon. On full failure the bottom
        // text is blanked instead of getting the parent's hint.
        switch (calendarConfirmationType) {
            case TRANSFER_SUCCESS_CALENDAR_SUCCESS:
                binding.createAgainPositive.setVisibility(View.VISIBLE);
                binding.icon.setImageResource(R.drawable.ic_accept);
                binding.textTop.setText(buildCalendarMessage(true, true));
                binding.button.setText(R.string.transfer_confirmation_calendar_button_positive);
                binding.positiveFooter.setVisibility(View.VISIBLE);
                break;

            case TRANSFER_SUCCESS_CALENDAR_FAILED:
                binding.createAgainPositive.setVisibility(View.VISIBLE);
                binding.icon.setImageResource(R.drawable.ic_confirmation_negative);
                binding.textTop.setText(buildCalendarMessage(true, false));
                binding.button.setText(R.string.transfer_confirmation_calendar_button_positive);
                binding.positiveFooter.setVisibility(View.VISIBLE);
                break;

            case TRANSFER_FAILED_CALENDAR_FAILED:
                binding.icon.setImageResource(R.drawable.ic_confirmation_negative);
                binding.textTop.setText(buildCalendarMessage(false, false));
                binding.textBottom.setText("");
                binding.button.setText(R.string.transfer_confirmation_button_negative);
                binding.negativeFooter.setVisibility(View.VISIBLE);
                break;

            default:
                Timber.d("setProperData: unknown type");
                break;
        }
    }
}
