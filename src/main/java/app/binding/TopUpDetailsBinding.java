/*
 * Serves as the abstract base for the top-up details data binding. It holds the view references a
 * subclass passes to its constructor, along with the current TopUpDetailsBindableState in mState.
 * getState returns that field directly. setState has no body here, so whether and when the state
 * reaches the views depends on the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.melsavia.bankpocztowy.transfers.topup.details.TopUpDetailsBindableState;

public abstract class TopUpDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextInputLayout amountLayout;
    @NonNull
    public final TextView infoText;
    @Bindable
    protected TopUpDetailsBindableState mState;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputLayout numberLayout;
    @NonNull
    public final LinearLayout container;

    /**
     * localFieldCount is forwarded to ViewDataBinding before the view fields are stored; the
     * subclass supplies both the count and the views.
     */
    protected TopUpDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            TextInputLayout amountLayout, TextView infoText, TextInputLayout nameLayout,
            TextInputLayout numberLayout, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.amountLayout = amountLayout;
        this.infoText = infoText;
        this.nameLayout = nameLayout;
        this.numberLayout = numberLayout;
        this.container = container;
    }

    public TopUpDetailsBindableState getState() {
        return this.mState;
    }

    public abstract void setState(@Nullable TopUpDetailsBindableState topUpDetailsBindableState);
}
