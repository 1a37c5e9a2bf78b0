/*
 * Declares the data binding class for the transaction limits screen. A concrete subclass, obtained
 * through ViewDataBinding.bind for that layout, passes every view to the protected constructor and
 * implements setVm. The view model sits in the protected vm field that getVm reads, so getVm
 * returns whatever the subclass stored on the last setVm call, and null before any. The views
 * include label and value texts, constraint barriers, an included error retry layout and a scroll
 * container.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsViewModel;

public abstract class TransactionLimitsViewBinding extends ViewDataBinding {
    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking from it.
     * Many arguments share the TextView type, so the subclass's call order must match this list
     * exactly; a swapped argument would still compile.
     */
    protected TransactionLimitsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btLogout, TextView dailyLimitLabel, TextView dailyLimitValue, TextView descIvrLabel, TextView descIvrValue, Barrier descIvrTopBarrier, TextView descSmsLabel, TextView descSmsValue, TextView descSwipLabel, TextView descSwipValue, TextView descTableLabel, Barrier descTableTopBarrier, TextView descTableValue, ErrorRetryBinding includeErrorRetryView, TextView mInfoFieldLabel1, TextView mInfoFieldValue1, TextView mInfoFieldLabel2, TextView mInfoFieldValue2, Barrier myInfoBottomBarrier, TextView mInfoFieldLabel3, TextView mInfoFieldValue3, TextView mInfoFieldLabel4, TextView mInfoFieldValue4, TextView mInfoFieldLabel5, Barrier myInfoTopBarrier, TextView mInfoFieldValue5, ScrollView svContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btLogout = btLogout;
        this.dailyLimitLabel = dailyLimitLabel;
        this.dailyLimitValue = dailyLimitValue;
        this.descIvrLabel = descIvrLabel;
        this.descIvrValue = descIvrValue;
        this.descIvrTopBarrier = descIvrTopBarrier;
        this.descSmsLabel = descSmsLabel;
        this.descSmsValue = descSmsValue;
        this.descSwipLabel = descSwipLabel;
        this.descSwipValue = descSwipValue;
        this.descTableLabel = descTableLabel;
        this.descTableTopBarrier = descTableTopBarrier;
        this.descTableValue = descTableValue;
        this.includeErrorRetryView = includeErrorRetryView;
        this.mInfoFieldLabel1 = mInfoFieldLabel1;
        this.mInfoFieldValue1 = mInfoFieldValue1;
        this.mInfoFieldLabel2 = mInfoFieldLabel2;
        this.mInfoFieldValue2 = mInfoFieldValue2;
        this.myInfoBottomBarrier = myInfoBottomBarrier;
        this.mInfoFieldLabel3 = mInfoFieldLabel3;
        this.mInfoFieldValue3 = mInfoFieldValue3;
        this.mInfoFieldLabel4 = mInfoFieldLabel4;
        this.mInfoFieldValue4 = mInfoFieldValue4;
        this.mInfoFieldLabel5 = mInfoFieldLabel5;
        this.myInfoTopBarrier = myInfoTopBarrier;
        this.mInfoFieldValue5 = mInfoFieldValue5;
        this.svContainer = svContainer;
    }

    public TransactionLimitsViewModel getVm() {
        return this.vm;
    }

    public abstract void setVm(TransactionLimitsViewModel _vm);

    public final Button btLogout;
    public final TextView dailyLimitLabel;
    public final TextView dailyLimitValue;
    public final TextView descIvrLabel;
    public final TextView descIvrValue;
    /**
     * Barrier fields are ConstraintLayout helpers positioned at the furthest edge of a group of
     * views; they hold no text.
     */
    public final Barrier descIvrTopBarrier;
    public final TextView descSmsLabel;
    public final TextView descSmsValue;
    public final TextView descSwipLabel;
    public final TextView descSwipValue;
    public final TextView descTableLabel;
    public final Barrier descTableTopBarrier;
    public final TextView descTableValue;

    /**
     * Binding of an included layout, passed in by the subclass rather than looked up here.
     */
    public final ErrorRetryBinding includeErrorRetryView;

    public final TextView mInfoFieldLabel1;

    public final TextView mInfoFieldValue1;

    public final TextView mInfoFieldLabel2;

    public final TextView mInfoFieldValue2;

    public final Barrier myInfoBottomBarrier;

    public final TextView mInfoFieldLabel3;

    public final TextView mInfoFieldValue3;

    public final TextView mInfoFieldLabel4;

    public final TextView mInfoFieldValue4;

    public final TextView mInfoFieldLabel5;

    public final Barrier myInfoTopBarrier;

    public final TextView mInfoFieldValue5;

    public final ScrollView svContainer;

    /**
     * Null until setVm stores a value; protected so the concrete subclass can write it.
     */
    protected TransactionLimitsViewModel vm;

    public static TransactionLimitsViewBinding bind(View view) {
        // The default component returned here is not used; null is passed on instead, so this
        // overload behaves the same as bind(view, null).
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }


    public static TransactionLimitsViewBinding bind(View view, Object component) {
        // The result is cast to this type, so the view must be bound from the transaction limits
        // layout for the cast to hold.
        return (TransactionLimitsViewBinding) ViewDataBinding.bind(component, view, pl.envelobank.aplikacja.R.layout.fragment_transaction_limits_view);
    }
}
