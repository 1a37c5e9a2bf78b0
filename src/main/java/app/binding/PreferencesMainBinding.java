/*
 * Declares the binding type for the main preferences layout. It keeps a root LinearLayout plus a
 * handler and view model, which are exposed through the getters. Both inflate methods go through
 * ViewDataBinding.inflateInternal, which inflates fragment_preferences_main and returns the
 * binding created for it, cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsavia.bankpocztowy.settings.main.PreferencesMainViewModel;
import com.melsavia.bankpocztowy.settings.main.SettingsMainListener;

import pl.envelobank.aplikacja.R;

public abstract class PreferencesMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts null; getHandler returns whatever is stored here.
     */
    protected SettingsMainListener handler;

    protected PreferencesMainViewModel viewModel;

    protected PreferencesMainBinding(final Object bindingComponent, final View root, final int id,
            final LinearLayout rootLayout) {
        // id is handed to ViewDataBinding as the number of observable local fields.
        super(bindingComponent, root, id);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static PreferencesMainBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    @NonNull
    public static PreferencesMainBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup viewGroup, final boolean attachToParent, @Nullable final Object bindingComponent) {
        // The cast succeeds only if the binding created for this layout extends this class.
        return (PreferencesMainBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_preferences_main, viewGroup, attachToParent, bindingComponent);
    }

    public abstract void setHandler(@Nullable final SettingsMainListener handler);

    public abstract void setViewModel(@Nullable final PreferencesMainViewModel viewModel);

    @Nullable
    public SettingsMainListener getHandler() {
        return this.handler;
    }

    @Nullable
    public PreferencesMainViewModel getViewModel() {
        return this.viewModel;
    }
}
