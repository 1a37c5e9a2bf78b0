/*
 * Fragment with no logic that inflates a fixed layout through Fragment's layout-taking
 * constructor.
 */
package com.melsavia.bankpocztowy.settings.telekonto;

import androidx.fragment.app.Fragment;

import pl.envelobank.aplikacja.R;

public final class TelekontoNoPhoneFragment extends Fragment {

    public TelekontoNoPhoneFragment() {
        super(R.layout.fragment_telekonto_no_phone);
    }
}
