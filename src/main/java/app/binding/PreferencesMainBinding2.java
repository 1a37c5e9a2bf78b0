package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melsavia.bankpocztowy.settings.main.PreferencesMainViewModel;
import com.melsavia.bankpocztowy.settings.main.SettingsMainListener;

import callback.ClickCallbackListener;
import androidx.databinding.adapters.ViewBindingAdapter;
import pl.envelobank.aplikacja.R;

/**
 * dirtyFlags bits: 0x1 fingerprint LiveData changed, 0x2 BLIK-services LiveData changed, 0x4
 * handler set, 0x8 view model set, 0x10 full rebind. Each pass of executeBindings applies only the
 * blocks whose mask meets the pending bits.
 */
public class PreferencesMainBinding2 extends PreferencesMainBinding implements ClickCallbackListener.Listener {
    private final View.OnClickListener blikRowListener;
    private final LinearLayout blikRow;
    private final LinearLayout blikServicesRow;
    private final View blikServicesDivider;
    private final LinearLayout contactRow;
    private final View.OnClickListener blikServicesRowListener;
    private final TextView fingerprintText;
    private final LinearLayout notificationsRow;
    private final LinearLayout logoutRow;
    private final ScrollView scrollView;
    /**
     * Starts with every bit set and is reset to 0x10 by invalidateAll in the constructor. All
     * reads and writes happen under synchronized(this).
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener aboutRowListener;
    private final LinearLayout balanceContainer;
    private final LinearLayout helpRow;
    private final View.OnClickListener voluntaryTermsRowListener;
    private final LinearLayout languageRow;
    private final LinearLayout fingerprintRow;
    private final LinearLayout aboutRow;
    private final View.OnClickListener contactRowListener;
    private final LinearLayout flVoluntarytermsandconditions;
    private final View.OnClickListener languageRowListener;
    private final View.OnClickListener fingerprintRowListener;
    private final View.OnClickListener notificationsRowListener;
    private final LinearLayout passwordRow;
    private final View.OnClickListener balanceRowListener;
    private final View.OnClickListener logoutRowListener;
    private final View.OnClickListener helpRowListener;
    private final View.OnClickListener passwordRowListener;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The only view with an id that is otherwise untagged. Slot 15 is handed to the superclass
        // constructor, and slots 0–14 hold the tagged views cast below.
        sViewsWithIds.put(R.id.screenLinearLayout, 15);
    }

    public PreferencesMainBinding2(DataBindingComponent bindingComponent, View root) {
        // 16 slots: one more than the highest index used, 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PreferencesMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots, local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (LinearLayout)bindings[15]
        );
        this.scrollView = (ScrollView) bindings[0];
        // Clears the tag used to locate this view while mapping bindings, so it does not stay on
        // the view. The same applies to every setTag(null) below.
        this.scrollView.setTag(null);
        this.balanceContainer = (LinearLayout) bindings[1];
        this.balanceContainer.setTag(null);
        this.notificationsRow = (LinearLayout) bindings[10];
        this.notificationsRow.setTag(null);
        this.languageRow = (LinearLayout) bindings[11];
        this.languageRow.setTag(null);
        this.fingerprintRow = (LinearLayout) bindings[12];
        this.fingerprintRow.setTag(null);
        this.fingerprintText = (TextView) bindings[13];
        this.fingerprintText.setTag(null);
        this.flVoluntarytermsandconditions = (LinearLayout) bindings[14];
        this.flVoluntarytermsandconditions.setTag(null);
        this.passwordRow = (LinearLayout) bindings[2];
        this.passwordRow.setTag(null);
        this.logoutRow = (LinearLayout) bindings[3];
        this.logoutRow.setTag(null);
        this.aboutRow = (LinearLayout) bindings[4];
        this.aboutRow.setTag(null);
        this.helpRow = (LinearLayout) bindings[5];
        this.helpRow.setTag(null);
        this.blikRow = (LinearLayout) bindings[6];
        this.blikRow.setTag(null);
        this.blikServicesRow = (LinearLayout) bindings[7];
        this.blikServicesRow.setTag(null);
        this.blikServicesDivider = (View) bindings[8];
        this.blikServicesDivider.setTag(null);
        this.contactRow = (LinearLayout) bindings[9];
        this.contactRow.setTag(null);
        setRootTag(root);
        // listeners
        this.blikRowListener = new ClickCallbackListener(this, 6);
        this.aboutRowListener = new ClickCallbackListener(this, 4);
        this.voluntaryTermsRowListener = new ClickCallbackListener(this, 12);
        this.passwordRowListener = new ClickCallbackListener(this, 2);
        this.languageRowListener = new ClickCallbackListener(this, 10);
        this.contactRowListener = new ClickCallbackListener(this, 8);
        this.notificationsRowListener = new ClickCallbackListener(this, 9);
        this.helpRowListener = new ClickCallbackListener(this, 5);
        this.logoutRowListener = new ClickCallbackListener(this, 3);
        this.balanceRowListener = new ClickCallbackListener(this, 1);
        this.fingerprintRowListener = new ClickCallbackListener(this, 11);
        this.blikServicesRowListener = new ClickCallbackListener(this, 7);
        // Schedules the first executeBindings with 0x10, which attaches all click listeners and
        // reads the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed. 0x10 alone satisfies every mask in executeBindings
                // (0x18, 0x19, 0x1a, 0x1b), so no pending bit is lost.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots passed to updateLiveDataRegistration. Any other id returns
        // false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onFingerprintVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onBlikServicesVisibleChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFingerprintVisibleChanged(LiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the row dirty. The true result asks for a rebind of the
            // fingerprint row alone (bit 0x1).
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onBlikServicesVisibleChanged(LiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(SettingsMainListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PreferencesMainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock. A change arriving while the body runs sets fresh bits for
        // the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PreferencesMainViewModel ViewModel = this.viewModel;
        LiveData<Boolean> fingerprintVisibleLiveData = null;
        LiveData<?> blikServicesVisibleLiveData = null;
        boolean isFingerPrintAvailable = false;
        boolean isBalanceVisible = false;
        boolean isFingerprintVisible = false;
        Boolean itBlikServicesVisible = null;
        boolean isBlikVisible = false;
        boolean isFingerprintInvisible = false;
        boolean isBlikServicesVisible = false;
        Boolean itFingerprintVisible = null;


        // 0x1b = 0x1 | 0x2 | 0x8 | 0x10. The handler bit 0x4 alone skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {



            // The plain getters are re-read only on a view-model change or full rebind. A LiveData
            // change by itself leaves balance, BLIK and fingerprint availability as they were.
            if ((dirtyFlags & 0x18L) != 0) {

                    // With a null view model every flag stays false. Balance and BLIK rows are
                    // hidden, and the fingerprint row is disabled and drawn inactive.
                    if(ViewModel != null) {
                        // read PreferencesMainViewModel.isFingerPrintAvailable
                        isFingerPrintAvailable = ViewModel.isFingerPrintAvailable();
                        // read PreferencesMainViewModel.isBalanceVisible
                        isBalanceVisible = ViewModel.isBalanceVisible();
                        // read PreferencesMainViewModel.isBlikVisible
                        isBlikVisible = ViewModel.isBlikVisible();
                    }

                    // read !PreferencesMainViewModel.isFingerPrintAvailable()
                    isFingerprintInvisible = !isFingerPrintAvailable;

            }

            if ((dirtyFlags & 0x19L) != 0) {


                    if (ViewModel != null) {
                        // read PreferencesMainViewModel.isFingerprintVisible
                        fingerprintVisibleLiveData = ViewModel.isFingerprintVisible();
                    }
                    // Slot 0 must match case 0 in onFieldChange, so that changes to this LiveData
                    // set bit 0x1.
                    updateLiveDataRegistration(0, fingerprintVisibleLiveData);


                    if (fingerprintVisibleLiveData != null) {
                        itFingerprintVisible = fingerprintVisibleLiveData.getValue();
                    }

                // A null LiveData or a null value unboxes to false, which hides the fingerprint
                // row.
                isFingerprintVisible = ViewDataBinding.safeUnbox(itFingerprintVisible);


            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (ViewModel != null) {
                        // read PreferencesMainViewModel.isBlikServicesVisible
                        blikServicesVisibleLiveData = ViewModel.isBlikServicesVisible();
                    }
                    // Slot 1 pairs with case 1 in onFieldChange and bit 0x2.
                    updateLiveDataRegistration(1, blikServicesVisibleLiveData);


                    if (blikServicesVisibleLiveData != null) {
                        itBlikServicesVisible = (Boolean) blikServicesVisibleLiveData.getValue();
                    }

                isBlikServicesVisible = ViewDataBinding.safeUnbox(itBlikServicesVisible);


            }
        }
        // batch finished

        if ((dirtyFlags & 0x18L) != 0) {

            ViewExtensions.setVisible(this.balanceContainer, isBalanceVisible);
            this.fingerprintRow.setEnabled(isFingerPrintAvailable);
            ViewBindingAdapter.setOnClick(this.fingerprintRow, this.fingerprintRowListener, isFingerPrintAvailable);
            TextInputExtensionsKt.setInactiveColorIf(this.fingerprintText, isFingerprintInvisible);
            ViewExtensions.setVisible(this.blikRow, isBlikVisible);
        }
        // The listeners are final fields that never change, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.balanceContainer.setOnClickListener(this.balanceRowListener);
            this.notificationsRow.setOnClickListener(this.notificationsRowListener);
            this.languageRow.setOnClickListener(this.languageRowListener);
            this.flVoluntarytermsandconditions.setOnClickListener(this.voluntaryTermsRowListener);
            this.passwordRow.setOnClickListener(this.passwordRowListener);
            this.logoutRow.setOnClickListener(this.logoutRowListener);
            this.aboutRow.setOnClickListener(this.aboutRowListener);
            this.helpRow.setOnClickListener(this.helpRowListener);
            this.blikRow.setOnClickListener(this.blikRowListener);
            this.blikServicesRow.setOnClickListener(this.blikServicesRowListener);
            this.contactRow.setOnClickListener(this.contactRowListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewExtensions.setVisible(this.fingerprintRow, isFingerprintVisible); // Visibility from fingerprintVisible/fingerprintVisibleLiveData value
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The divider shares the row's visibility, so no divider is left showing when the row
            // is hidden.
            ViewExtensions.setVisible(this.blikServicesRow, isBlikServicesVisible);
            ViewExtensions.setVisible(this.blikServicesDivider, isBlikServicesVisible);
        }
    }
    // Listener Stub Implementations
    // callbacks
    @Override
    public final void onCallbackClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // handler
        SettingsMainListener Handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // sourceId is the id given to each ClickCallbackListener in the constructor. With a null
        // handler, or an id not listed here, the click is ignored.
        switch(sourceId) {
            case 12: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    Handler.onVoluntaryTermsClicked();
                }
                break;
            }
            case 11: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    Handler.onFingerprintClick();
                }
                break;
            }
            case 10: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    Handler.onLanguageClicked();
                }
                break;
            }
            case 9: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    Handler.onNotificationsClicked();
                }
                break;
            }
            case 8: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    Handler.onContactClicked();
                }
                break;
            }
            case 7: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    Handler.onBlikServicesClick();
                }
                break;
            }
            case 6: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    Handler.onBlikSettingsClick();
                }
                break;
            }
            case 5: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    Handler.onHelpClicked();
                }
                break;
            }
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    Handler.onAboutClicked();
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    Handler.onLogoutClicked();
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    Handler.onChangePinClick();
                }
                break;
            }
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    Handler.onBalancePreferencesClick();
                }
                break;
            }
        }
    }

    // The variable ids are those the setters notify (handler, viewModel).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setHandler((SettingsMainListener) variable);
        } else if (54 == variableId) {
            setViewModel((PreferencesMainViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
