/*
 * Binds the transfer recipient form. The static bind method looks up each required view by id
 * under the root and binds the included counterparty-options container to its own binding. Only
 * when every lookup succeeds does it build a holder exposing all of them as public final fields.
 * The root is stored privately and returned by getRoot as a ScrollView, and the first missing view
 * stops binding with an exception naming its resource id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class TransferRecipientBinding2 implements ViewBinding {
    /**
     * The view passed to bind, exposed only through getRoot with its ScrollView type.
     */
    private final ScrollView rootView;
    public final LinearLayout addTitleContainer;
    public final ImageView addTitleIcon;
    public final TextView addTitleText;
    public final TextView bankAddress;
    public final LinearLayout bankDataCardLayout;
    public final ProgressBar bankDataProgressBar;
    public final TextView bankName;
    public final NewCrossEditText bicSwiftCode;
    /**
     * Nested binding created from the view with id counterpartyOptionsContainer; the field and the
     * id have different names, so search by the id when editing the layout.
     */
    public final CounterpartiesOptionsBinding counterpartyOptions;
    public final Button nextButton;
    public final NewCrossEditText toName;
    public final NewCrossEditText toNrb;
    public final NewCrossEditText toShortName;
    public final NewCrossEditText toTitle;
    public final LinearLayout toTitleContainer;
    public final NewCrossEditText transferAddressView;

    /**
     * Arguments are matched purely by position. Six parameters are NewCrossEditText, three
     * TextView and three LinearLayout, so swapping two of the same type in the call inside bind
     * would compile yet wire the wrong view to a field.
     */
    private TransferRecipientBinding2(ScrollView scrollView, LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout2, ProgressBar progressBar, TextView textView3, NewCrossEditText bicSwiftCode, CounterpartiesOptionsBinding counterpartyOptions, Button button, NewCrossEditText newCrossEditText, NewCrossEditText newCrossEditText2, NewCrossEditText toShortName, NewCrossEditText toTitle, LinearLayout linearLayout4, NewCrossEditText newCrossEditText5) {
        this.rootView = scrollView;
        this.addTitleContainer = linearLayout;
        this.addTitleIcon = imageView;
        this.addTitleText = textView;
        this.bankAddress = textView2;
        this.bankDataCardLayout = linearLayout2;
        this.bankDataProgressBar = progressBar;
        this.bankName = textView3;
        this.bicSwiftCode = bicSwiftCode;
        this.counterpartyOptions = counterpartyOptions;
        this.nextButton = button;
        this.toName = newCrossEditText;
        this.toNrb = newCrossEditText2;
        this.toShortName = toShortName;
        this.toTitle = toTitle;
        this.toTitleContainer = linearLayout4;
        this.transferAddressView = newCrossEditText5;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Before each lookup, the id about to be searched is written to i. The nested ifs stop at the
     * first null and fall through to the throw with i naming that view. For example, if every view
     * before toNrb exists but toNrb does not, i equals R.id.toNrb when the exception is built.
     */
    public static TransferRecipientBinding2 bind(View rootView) {
        int i = R.id.addTitleContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.addTitleContainer);
        if (linearLayout != null) {
            i = R.id.addTitleIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.addTitleIcon);
            if (imageView != null) {
                i = R.id.addTitleText;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.addTitleText);
                if (textView != null) {
                    i = R.id.bankAddress;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.bankAddress);
                    if (textView2 != null) {
                        i = R.id.bankDataCardLayout;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bankDataCardLayout);
                        if (linearLayout2 != null) {
                            i = R.id.bankDataProgressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.bankDataProgressBar);
                            if (progressBar != null) {
                                i = R.id.bankName;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.bankName);
                                if (textView3 != null) {
                                    i = R.id.bicSwiftCode;
                                    NewCrossEditText newCrossEditText = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.bicSwiftCode);
                                    if (newCrossEditText != null) {
                                        i = R.id.counterpartyOptionsContainer;
                                        View viewFindChildViewById = ViewBindings.findChildViewById(rootView, R.id.counterpartyOptionsContainer);
                                        if (viewFindChildViewById != null) {
                                            // The included layout is bound as soon as its
                                            // container is found, so a failure inside
                                            // CounterpartiesOptionsBinding.bind surfaces before
                                            // the later views of this form are checked.
                                            CounterpartiesOptionsBinding counterpartyOptions = CounterpartiesOptionsBinding.bind(viewFindChildViewById);
                                            i = R.id.nextButton;
                                            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.nextButton);
                                            if (button != null) {
                                                i = R.id.toName;
                                                NewCrossEditText newCrossEditText2 = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.toName);
                                                if (newCrossEditText2 != null) {
                                                    i = R.id.toNrb;
                                                    NewCrossEditText newCrossEditText3 = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.toNrb);
                                                    if (newCrossEditText3 != null) {
                                                        i = R.id.toShortName;
                                                        NewCrossEditText newCrossEditText4 = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.toShortName);
                                                        if (newCrossEditText4 != null) {
                                                            i = R.id.toTitle;
                                                            NewCrossEditText newCrossEditText5 = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.toTitle);
                                                            if (newCrossEditText5 != null) {
                                                                i = R.id.toTitleContainer;
                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.toTitleContainer);
                                                                if (linearLayout3 != null) {
                                                                    i = R.id.transferAddressView;
                                                                    NewCrossEditText newCrossEditText6 = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.transferAddressView);
                                                                    if (newCrossEditText6 != null) {
                                                                        // The cast fails with ClassCastException if the root
                                                                        // is not a ScrollView. Locals pass by position:
                                                                        // newCrossEditText2 becomes toName,
                                                                        // newCrossEditText3 toNrb and newCrossEditText6
                                                                        // transferAddressView, even though the constructor's
                                                                        // own parameter names are numbered differently.
                                                                        return new TransferRecipientBinding2((ScrollView) rootView, linearLayout, imageView, textView, textView2, linearLayout2, progressBar, textView3, newCrossEditText, counterpartyOptions, button, newCrossEditText2, newCrossEditText3, newCrossEditText4, newCrossEditText5, linearLayout3, newCrossEditText6);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the resource name for i identifies which view the
        // inflated layout lacks.
        String strConcat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }
}
