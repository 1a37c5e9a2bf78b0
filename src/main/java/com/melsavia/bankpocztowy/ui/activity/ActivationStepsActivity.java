/*
 * Runs the activation flow inside a single container, where each step is a fragment swapped in by
 * showFragment. Steps share deviceName and aliasNikUserId through the public setters and getters.
 * onCreate inflates the layout, sets up the toolbar and shows the first registration fragment only
 * when the container is empty, so a fragment restored after recreation is kept. Pressing back on
 * device registration drops every back stack entry and returns to the first step instead of taking
 * the normal back behaviour.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ui.activation.DeviceRegistrationFragment;
import ui.activation.RegistrationFragment;
import app.base.BaseActivity;
import ui.fragments.BaseNetworkFragment;
import pl.envelobank.aplikacja.R;

public class ActivationStepsActivity extends BaseActivity {

    /**
     * Both values stay null until a step calls the matching setter, and they live only as long as
     * this activity instance.
     */
    private String deviceName, aliasNikUserId;
    private View progressContainer;

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivationStepsActivity.class);
    }

    private void initToolbar() {
        setupToolbar();
        setTitle(R.string.title_activation);
        setNavigationUp(true);
    }

    public String getAliasNikUserId() {
        return aliasNikUserId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Valid only after onCreate has bound progressContainer; an earlier call would dereference
        // null.
        progressContainer.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Leaving device registration clears the back stack and returns to the first activation step
        if (getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof DeviceRegistrationFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // popBackStack only queues a pop, so the entry count does not shrink inside the loop
            // and one pop is queued per entry.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                fragmentManager.popBackStack();
            }
            // Not added to the back stack, so back from this step falls through to
            // super.onBackPressed.
            showFragment(new RegistrationFragment(), false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activation_steps);
        initToolbar();

        progressContainer = findViewById(R.id.progressContainer);

        // After a configuration change the fragment manager restores the previous step, and
        // replacing it here would restart the flow.
        if (getSupportFragmentManager().findFragmentById(R.id.mainContainer) == null) {
            showFragment(new RegistrationFragment(), false);
        }
    }

    public void setAliasNikUserId(String aliasNikUserId) {
        this.aliasNikUserId = aliasNikUserId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void showFragment(BaseNetworkFragment fragment, boolean addToBackStack) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever step is in mainContainer; with addToBackStack false that
            // step cannot be reached again with back.
            transaction.replace(R.id.mainContainer, fragment);
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        }
    }
}
