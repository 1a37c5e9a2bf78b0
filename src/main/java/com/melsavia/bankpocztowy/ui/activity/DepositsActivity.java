/*
 * Hosts DepositProductFragment in the mainContainer view, under a toolbar with up navigation and
 * the deposit title. showFragment replaces whatever fragment is in the container and can add the
 * change to the back stack.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.savings.deposits.DepositProductFragment;

import pl.envelobank.aplikacja.R;

public class DepositsActivity extends BaseActivity {

    private ViewGroup progressContainer;

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
    }

    private void bindViews() {
        progressContainer = (ViewGroup) findViewById(R.id.progressContainer);
    }

    @Override
    public void showProgress(boolean condition) {
        progressContainer.setVisibility(condition ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposits);

        setupToolbar();
        bindViews();
        setTitle(R.string.deposit_product_title);

        // Avoid adding the fragment again when it was restored
        if (getSupportFragmentManager().findFragmentById(R.id.mainContainer) == null) {
            Fragment fragment = new DepositProductFragment();
            // The first fragment is not added to the back stack, so pressing back leaves the
            // activity instead of emptying the container.
            showFragment(fragment, false);
        }
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {

        // A null fragment is ignored and no transaction is started.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.replace(R.id.mainContainer, fragment);
            if (addToBackStack) {
                // A null name puts an unnamed entry on the back stack, so pressing back restores
                // the previous fragment.
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.commit();
        }
    }
}
