/*
 * Lets the user accept an offer's statements and returns the choices to OfferDetailsActivity. The
 * list starts with a synthetic mandatory terms entry, followed by the mandatory and then the
 * optional statements. Checkbox changes arrive as StatementChangedEvent and update the matching
 * item by id. Accept proceeds only when every mandatory item is accepted. It then returns one
 * StatementAgreement per statement, leaving out the terms entry, under "result-agreements" with
 * RESULT_OK.
 */
package com.melsavia.bankpocztowy.ui.activity.offers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import com.melsavia.bankpocztowy.network.pojo.OfferStatement;
import com.melsavia.bankpocztowy.network.pojo.Statement;
import com.melsavia.bankpocztowy.network.pojo.StatementAgreement;
import com.melsavia.bankpocztowy.utils.Formatter;

import app.binding.StatementsActivityBinding;

import java.util.ArrayList;
import java.util.List;

import adapter.Identifiable;
import adapter.MultiTypeAdapter;

import pl.envelobank.aplikacja.R;

import app.statement.event.StatementChangedEvent;

import app.offer.statement.StatementItem;
import app.offer.statement.StatementViewHolderFactory;

public class StatementsActivity extends BaseActivity {
    private StatementsActivityBinding binding;
    private MultiTypeAdapter adapter;

    public static void start(AppCompatActivity context, OfferStatement statement, androidx.activity.result.ActivityResultLauncher activityResultLauncher) {
        Intent intent = new Intent(context, StatementsActivity.class);
        intent.putExtra("statement", statement);
        activityResultLauncher.launch(intent);
    }

    /**
     * Items that are not mandatory always contribute true, so only mandatory ones can fail. For
     * example, with terms checked and one mandatory statement unchecked, the result is false. An
     * empty list yields true.
     */
    private boolean allMandatoryAccepted() {
        boolean isAccepted = true;

        for (Identifiable item : adapter.getItems()) {
            if (item instanceof StatementItem) {
                StatementItem statementItem = (StatementItem) item;
                isAccepted &= !statementItem.isMandatory() || statementItem.getStatement().isAccepted();
            }
        }

        return isAccepted;
    }

    private void setupList() {
        adapter = new MultiTypeAdapter(getLayoutInflater());
        adapter.addItemDelegate(new StatementViewHolderFactory());
        binding.content.setAdapter(adapter);
        binding.acceptButton.setOnClickListener(this::onAcceptClicked);
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.title_statements);
    }

    private void onAcceptClicked(View v) {
        submitAgreements();
    }

    private void populateStatements() {
        // This is the extra put by start, which OfferDetailsActivity fills from the statements
        // response.
        OfferStatement offerStatement = (OfferStatement) getIntent().getSerializableExtra("statement");

        binding.details.setText(Formatter.toSpanned(offerStatement.getInfo()));

        // Terms of use are listed as a mandatory entry that is not sent back as an agreement
        List<Identifiable> statements = new ArrayList<>();
        // The terms entry has id "terms", starts unaccepted and is marked mandatory, so Accept is
        // refused until it is checked. Its label joins the terms text and the terms URL with a
        // space.
        statements.add(new StatementItem(new Statement(false, "terms", "terms",
                String.format("%s %s", getString(R.string.statements_terms), offerStatement.getTermsOfUseUrl())
        ), true));

        for (Statement statement : offerStatement.getMandatory()) {
            statements.add(new StatementItem(statement, true));
        }

        for (Statement statement : offerStatement.getOptional()) {
            statements.add(new StatementItem(statement, false));
        }

        adapter.setItems(statements);
        adapter.refresh();
    }

    /**
     * Agreements follow list order, and both accepted and unaccepted statements are included.
     */
    private void submitAgreements() {
        if (allMandatoryAccepted()) {
            Intent result = new Intent();
            ArrayList<StatementAgreement> agreements = new ArrayList<>(adapter.getItemCount());

            for (Identifiable item : adapter.getItems()) {
                if (item instanceof StatementItem) {
                    StatementItem statementItem = (StatementItem) item;
                    // Filtering is by id, so every item whose id is "terms" is left out of the
                    // result.
                    if (!statementItem.getStatement().getId().equals("terms")) {
                        agreements.add(new StatementAgreement(statementItem.getStatement().isAccepted(), statementItem.getStatement().getId()));
                    }
                }
            }

            result.putParcelableArrayListExtra("result-agreements", agreements);

            setResult(RESULT_OK, result);
            finish();
        } else {
            // On refusal the screen stays open so the user can check the missing items.
            Toast.makeText(this, R.string.statements_required_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No result is set here, so the caller gets RESULT_CANCELED and only resets its flag.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StatementsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        setupList();
        populateStatements();
    }

    /**
     * The item whose id matches the event takes the event's Statement object with its accepted
     * flag set to isChecked. The list is then rebuilt with the same items in the same order. For
     * example, checking the terms box marks the "terms" item accepted.
     */
    @Subscribe
    public void onEvent(StatementChangedEvent event) {
        List<Identifiable> items = new ArrayList<>(adapter.getItemCount());

        for (Identifiable item : adapter.getItems()) {
            if (item instanceof StatementItem) {
                StatementItem statementItem = (StatementItem) item;
                if (statementItem.getStatement().getId().equals(event.getStatement().getId())) {
                    Statement statement = event.getStatement();
                    statement.setAccepted(event.isChecked());
                    statementItem.setStatement(statement);
                }
            }

            items.add(item);
        }

        adapter.setItems(items);
        adapter.refresh();
    }
}
