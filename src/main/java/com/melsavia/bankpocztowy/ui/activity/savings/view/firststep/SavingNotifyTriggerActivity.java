/*
 * Lets the user pick notification triggers and returns the choice to the caller. onCreate builds
 * the list adapter, applies any earlier selection passed in the intent, then asks the shared
 * Dictionary to load SAVER_NOTIFY_TRIGGER. When the DictionaryLoadedEvent arrives, the loaded
 * items are combined with the AVAILABLE_TRIGGERS extra and shown. Confirm sends the adapter's
 * selection back under TRIGGERS_RESULT with RESULT_OK. The adapter must be created before
 * restoreSelectedTriggers or onDictionaryReceived touch it.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.firststep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;

import app.binding.ActivityNotifyTriggersBinding;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;

import events.DictionaryLoadedEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

import savings2.SavingsHelper;

import adapters.NotifyTriggersAdapter;

public class SavingNotifyTriggerActivity extends BaseActivity {
    /**
     * Resolved from Koin lazily, on the first getValue call.
     */
    private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);
    /**
     * Starts empty and is replaced only when the intent carries AVAILABLE_TRIGGERS; it is later
     * handed, unchanged, to SavingsHelper.matchDictionaryItems.
     */
    private ArrayList availableTriggers = new ArrayList<>();
    private NotifyTriggersAdapter adapter;
    private ActivityNotifyTriggersBinding binding;

    private void setupRecyclerView() {
        adapter = new NotifyTriggersAdapter();

        binding.triggersRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.triggersRecycler.setAdapter(adapter);
    }

    /**
     * Despite its name, this toggles the main content: true shows it, and false removes it from
     * layout with GONE.
     */
    public void setProgressVisible(boolean visible) {
        binding.mainView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs the adapter to exist. A TRIGGERS_RESULT list with no items leaves the adapter's
     * selection as it is.
     */
    private void restoreSelectedTriggers() {
        if (getIntent().hasExtra("AVAILABLE_TRIGGERS")) {
            availableTriggers = (ArrayList) getIntent().getSerializableExtra("AVAILABLE_TRIGGERS");
        }

        if (getIntent().hasExtra("TRIGGERS_RESULT")) {
            ArrayList triggers = (ArrayList) getIntent().getSerializableExtra("TRIGGERS_RESULT");
            if (triggers.size() > 0) {
                adapter.setSelectedNotifyTriggers(triggers);
            }
        }
    }

    private void onConfirmClicked(View view) {
        returnSelectedTriggers();
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getText(R.string.savings_notify_triggers_title));
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressContainer.getRoot().setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotifyTriggersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Starting state is content hidden and the loading overlay shown; onDictionaryReceived
        // reverses both once the triggers arrive.
        setProgressVisible(false);
        setLoading(true);
        setupToolbar();
        setupRecyclerView();

        // Must come after setupRecyclerView, because it calls into the adapter.
        restoreSelectedTriggers();

        // The load result comes back as a DictionaryLoadedEvent, which is handled in
        // onDictionaryReceived.
        dictionary.getValue().loadDictionary(DictionaryName.SAVER_NOTIFY_TRIGGER);

        binding.confirmButton.setOnClickListener(view -> onConfirmClicked(view));
    }

    /**
     * Delivered on the main thread. Events for any other dictionary fall into the default branch,
     * which leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDictionaryReceived(DictionaryLoadedEvent event) {
        switch (event.getDictionaryName()) {
            case SAVER_NOTIFY_TRIGGER:
                setLoading(false);
                setProgressVisible(true);
                // The items shown are whatever SavingsHelper.matchDictionaryItems builds from the
                // loaded dictionary items and availableTriggers.
                List triggerItems = SavingsHelper.matchDictionaryItems(
                        dictionary.getValue().getItems(DictionaryName.SAVER_NOTIFY_TRIGGER), availableTriggers);
                adapter.setNotifyTriggers(triggerItems);
                break;
            default:
                new StringBuilder().append("onDictionaryReceived: unknown event name: ")
                        .append(event.getDictionaryName());
                break;
        }
    }

    /**
     * Uses the same TRIGGERS_RESULT key that restoreSelectedTriggers reads, so passing this result
     * back in on a later launch preselects the same triggers.
     */
    public void returnSelectedTriggers() {
        Intent intent = new Intent();
        intent.putExtra("TRIGGERS_RESULT", adapter.getSelectedNotifyTriggers());
        setResult(RESULT_OK, intent);
        finish();
    }
}
