/*
 * Resolves Android data binding classes for this app's layouts. A static table maps each handled
 * layout resource id to an index from 1 to 21. getDataBinder looks the id up, checks the root
 * view's tag against the expected "layout/<name>_0" string and builds the matching binding class;
 * ids it does not know yield null. getLayoutId works the other way, from a tag to a layout id, and
 * convertBrIdToString turns a BR id back into its field name by reflection. collectDependencies
 * gives the framework the library's base adapters mapper to consult as well.
 */
package com.melsavia.bankpocztowy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import pl.envelobank.aplikacja.R;

import app.binding.ChangePinFirstStepBinding;
import app.binding.TransferSummaryBinding;
import app.binding.PinInputBinding;
import app.binding.ChangePinSecondStepBinding2;
import app.binding.TransactionLimitsBinding2;
import app.binding.BlikSettingsBinding2;
import app.binding.TransactionLimitsBindingImpl;
import app.binding.BlikTicketBinding;
import app.binding.LastLoginInfoBinding;
import app.binding.RetryErrorBinding;
import app.binding.PreferencesMainBinding2;
import app.binding.BlikTransactionDetailsBinding;
import app.binding.RemoveDeviceBinding;
import app.binding.TopUpDetailsBinding2;
import app.binding.TopupDetailsBinding;
import app.binding.AccountsListBinding2;
import app.binding.TopUpRegulationBinding;
import app.binding.FooterDataBinding;
import app.binding.ActivationInformationBinding;
import app.binding.ResultScreenBinding;
import app.binding.BlikP2pDetailsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the internal index used to pick a binding class
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(21);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
        // the layout is not handled here. Each index must match its case in getDataBinder: for
        // example fragment_footer is 9, and case 9 builds FooterDataBinding.
        LAYOUT_IDS.put(pl.envelobank.aplikacja.R.layout.data_binding_error_view, 1);
        LAYOUT_IDS.put(R.layout.fragment_accounts_list, 2);
        LAYOUT_IDS.put(R.layout.fragment_activation_information_background, 3);
        LAYOUT_IDS.put(R.layout.fragment_blik_settings, 4);
        LAYOUT_IDS.put(R.layout.fragment_blik_ticket, 5);
        LAYOUT_IDS.put(R.layout.fragment_blik_transaction, 6);
        LAYOUT_IDS.put(R.layout.fragment_change_pin_first_step, 7);
        LAYOUT_IDS.put(R.layout.fragment_change_pin_second_step, 8);
        LAYOUT_IDS.put(R.layout.fragment_footer, 9);
        LAYOUT_IDS.put(R.layout.fragment_last_login_info, 10);
        LAYOUT_IDS.put(R.layout.fragment_navigation_result_screen, 11);
        LAYOUT_IDS.put(R.layout.fragment_p2p_transfer_details, 12);
        LAYOUT_IDS.put(R.layout.fragment_p2p_transfer_summary, 13);
        LAYOUT_IDS.put(R.layout.fragment_preferences_main, 14);
        LAYOUT_IDS.put(R.layout.fragment_remove_device, 15);
        LAYOUT_IDS.put(R.layout.fragment_telekonto_password, 16);
        LAYOUT_IDS.put(R.layout.fragment_transaction_limits_edit, 17);
        LAYOUT_IDS.put(R.layout.fragment_transaction_limits_view, 18);
        LAYOUT_IDS.put(R.layout.fragment_transfer_topup_details, 19);
        LAYOUT_IDS.put(R.layout.to_topup_recipient_view, 20);
        LAYOUT_IDS.put(R.layout.topup_regulation_view, 21);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a new one-element list holding the data binding library's base adapters mapper,
        // sized exactly for that single entry.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unlisted layout id maps to 0, skips the whole branch and ends in the null at the
        // bottom.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a listed layout, a root without a tag is an error rather than a miss, so it
            // throws instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The cases are in no numeric order but cover every index from 1 to 21, so a listed
            // layout never reaches the final null. Each case compares the tag with one string
            // ending in _0 and throws IllegalArgumentException if it differs. For example,
            // fragment_footer gives 9, and the tag "layout/fragment_footer_0" yields
            // FooterDataBinding while any other tag throws.
            switch(localizedLayoutId) {
                case  1: {
                    // The binding class names do not follow the layout names here
                    // (data_binding_error_view is bound by RetryErrorBinding), so keep each
                    // pairing when editing.
                    if ("layout/data_binding_error_view_0".equals(tag)) {
                        return new RetryErrorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for data_binding_error_view is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/fragment_blik_transaction_0".equals(tag)) {
                        return new BlikTransactionDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_blik_transaction is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/fragment_last_login_info_0".equals(tag)) {
                        return new LastLoginInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_last_login_info is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/to_topup_recipient_view_0".equals(tag)) {
                        return new TopUpDetailsBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for to_topup_recipient_view is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/fragment_remove_device_0".equals(tag)) {
                        return new RemoveDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_remove_device is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/fragment_blik_settings_0".equals(tag)) {
                        return new BlikSettingsBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_blik_settings is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/fragment_transaction_limits_edit_0".equals(tag)) {
                        return new TransactionLimitsBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transaction_limits_edit is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/fragment_navigation_result_screen_0".equals(tag)) {
                        return new ResultScreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_navigation_result_screen is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/fragment_transaction_limits_view_0".equals(tag)) {
                        return new TransactionLimitsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transaction_limits_view is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/fragment_change_pin_first_step_0".equals(tag)) {
                        return new ChangePinFirstStepBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_pin_first_step is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/topup_regulation_view_0".equals(tag)) {
                        return new TopUpRegulationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for topup_regulation_view is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/fragment_activation_information_background_0".equals(tag)) {
                        return new ActivationInformationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_activation_information_background is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/fragment_footer_0".equals(tag)) {
                        return new FooterDataBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_footer is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/fragment_p2p_transfer_summary_0".equals(tag)) {
                        return new TransferSummaryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_p2p_transfer_summary is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/fragment_accounts_list_0".equals(tag)) {
                        return new AccountsListBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_accounts_list is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/fragment_transfer_topup_details_0".equals(tag)) {
                        return new TopupDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transfer_topup_details is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/fragment_preferences_main_0".equals(tag)) {
                        return new PreferencesMainBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_preferences_main is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/fragment_change_pin_second_step_0".equals(tag)) {
                        return new ChangePinSecondStepBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_pin_second_step is invalid. Received: " + tag);
                }
                // Layout fragment_telekonto_password pairs with PinInputBinding, another pairing
                // that cannot be inferred from the names.
                case  16: {
                    if ("layout/fragment_telekonto_password_0".equals(tag)) {
                        return new PinInputBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_telekonto_password is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/fragment_blik_ticket_0".equals(tag)) {
                        return new BlikTicketBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_blik_ticket is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/fragment_p2p_transfer_details_0".equals(tag)) {
                        return new BlikP2pDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_p2p_transfer_details is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // No layout here has merged roots; only the tag presence is validated
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path reaches this line, so this overload never builds a binding; it returns null
        // even after the tag check passes.
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The name under which BR declares the id
        for (java.lang.reflect.Field field : pl.envelobank.aplikacja.BR.class.getFields()) {
            // getInt(null) reads the static value. getFields returns fields in no set order, so if
            // two fields share a value, either name may be returned.
            try {
                if (field.getInt(null) == localId) return field.getName();
            } catch (IllegalAccessException e) {
                // An inaccessible field ends the whole search with null instead of moving on to
                // the next field.
                return null;
            }
        }
        // No public BR field holds localId.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A root's tag "layout/<name>_0" names its layout; 0 for one that is not listed here.
        if (tag == null || !tag.startsWith("layout/")) return 0;
        try {
            // With the tag "layout/fragment_footer_0", the substring from 7 (the length of
            // "layout/") up to the last underscore gives "fragment_footer", which is then read by
            // reflection as the R.layout field of that name.
            int id = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
            // A real layout that is not in LAYOUT_IDS still returns 0, which keeps this method in
            // line with getDataBinder on which layouts are handled.
            return LAYOUT_IDS.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            // A name with no matching R.layout field gives 0.
            return 0;
        }
    }
}
