/*
 * Company picker started for a result by OfferDetailsActivity. It fills a MultiTypeAdapter with
 * one CompanyItem per session company profile. A selection arrives as a CompanyPickedEvent and is
 * returned as "company-id" with RESULT_OK, which OfferDetailsActivity.onCompanyPicked reads.
 * Leaving with back sets no result, and the caller then does nothing.
 */
package com.melsavia.bankpocztowy.ui.activity.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import com.melsavia.bankpocztowy.SessionManager;
import com.melsavia.bankpocztowy.model.profile.CompanyProfile;

import companyevents.CompanyPickedEvent;

import companylist.CompanyItem;
import companylist.CompanyViewHolderFactory;

import app.binding.PickCompanyBinding;

import java.util.ArrayList;
import java.util.List;

import adapter.Identifiable;
import adapter.MultiTypeAdapter;

import pl.envelobank.aplikacja.R;

public class PickCompanyActivity extends BaseActivity {
    private PickCompanyBinding binding;
    private MultiTypeAdapter adapter;

    private void setupAdapter() {
        adapter = new MultiTypeAdapter(getLayoutInflater());
        adapter.addItemDelegate(new CompanyViewHolderFactory());

        binding.apcContent.setAdapter(adapter);
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.title_choose_company);
    }

    private void loadCompanies() {
        // With a null or empty profile list, the adapter is never given items and the list stays
        // empty.
        if (SessionManager.getInstance().getCompanyProfiles() != null && !SessionManager.getInstance().getCompanyProfiles().isEmpty()) {
            List<Identifiable> items = new ArrayList<>(SessionManager.getInstance().getCompanyProfiles().size());

            for (CompanyProfile profile : SessionManager.getInstance().getCompanyProfiles()) {
                items.add(new CompanyItem(profile));
            }

            adapter.setItems(items);
            adapter.refresh();
        }
    }

    /**
     * The intent goes through the caller's launcher, so the result reaches the callback registered
     * with it. context is used only to build the intent.
     */
    public static void start(Activity context, androidx.activity.result.ActivityResultLauncher activityResultLauncher) {
        Intent intent = new Intent(context, PickCompanyActivity.class);
        activityResultLauncher.launch(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PickCompanyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        setupAdapter();

        loadCompanies();
    }

    @Subscribe
    public void onEvent(CompanyPickedEvent event) {
        Intent result = new Intent();
        // This key must match the one OfferDetailsActivity.onCompanyPicked checks.
        result.putExtra("company-id", event.getCompanyId());

        setResult(RESULT_OK, result);
        finish();
    }
}
