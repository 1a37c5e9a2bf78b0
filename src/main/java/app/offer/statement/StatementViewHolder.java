/*
 * Binds one statement row: the text goes through Formatter.toSpanned with LinkMovementMethod so
 * links in it can be tapped, and the switch shows whether the statement is accepted. Flipping the
 * switch posts a StatementChangedEvent with the new state and the statement to the default
 * EventBus.
 */
package app.offer.statement;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.statement.event.StatementChangedEvent;
import org.greenrobot.eventbus.EventBus;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melsavia.bankpocztowy.network.pojo.Statement;
import com.melsavia.bankpocztowy.utils.Formatter;

import adapter.Identifiable;
import adapter.BaseViewHolder;

import pl.envelobank.aplikacja.R;

public class StatementViewHolder extends BaseViewHolder {
    private final SwitchMaterial acceptSwitch;
    private final TextView statementText;

    /**
     * Both ids must exist in the inflated layout.
     */
    public StatementViewHolder(View itemView) {
        super(itemView);
        this.statementText = itemView.findViewById(R.id.ios_text);
        this.acceptSwitch = itemView.findViewById(R.id.ios_switch);
    }

    private static void onSwitchChanged(StatementItem statementItem, CompoundButton buttonView, boolean isChecked) {
        EventBus.getDefault().post(new StatementChangedEvent(isChecked, statementItem.getStatement()));
    }

    public void bindStatement(StatementItem statementItem) {
        Statement statement = statementItem.getStatement();
        // optional statements are labelled as such
        String text = !statementItem.isMandatory()
                ? String.format("%s %s", statement.getText(), "(zgoda opcjonalna)")
                : statement.getText();
        this.statementText.setText(Formatter.toSpanned(text));
        this.statementText.setMovementMethod(LinkMovementMethod.getInstance());
        // Clearing the listener before setChecked stops the restored state from posting an event,
        // including through a listener left over from this holder's previous item.
        this.acceptSwitch.setOnCheckedChangeListener(null);
        this.acceptSwitch.setChecked(statementItem.getStatement().isAccepted());
        this.acceptSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onSwitchChanged(statementItem, compoundButton, isChecked);
        });
    }

    @Override
    public void bind(Identifiable adapterItem) {
        // The adapter must pass a StatementItem here; any other Identifiable type throws
        // ClassCastException.
        StatementItem statementItem = (StatementItem) adapterItem;
        bindStatement(statementItem);
    }
}
