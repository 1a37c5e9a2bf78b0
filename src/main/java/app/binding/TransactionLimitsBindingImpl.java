/*
 * Binds a transaction-limits layout to a view model and pushes amounts, max-limit texts, text
 * styles, visibilities and error state into its views. The view model supplies a LiveData
 * read-only model, a LiveData message dictionary and an observable edit model holding four
 * per-limit input models. Each source change only sets bits in the shared mDirtyFlags word, under
 * a lock on this object. executeBindings later snapshots and clears that word and recomputes only
 * the outputs whose mask overlaps the set bits. An included error-retry binding is kept in step:
 * invalidation, the lifecycle owner and pending checks are all forwarded to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.melsavia.bankpocztowy.settings.limits.TransactionLimitModel;
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitInputViewModel;
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsEditModel;
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsMessages;
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsReadOnlyModel;
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsViewModel;
import callback.ClickCallbackListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import pl.envelobank.aplikacja.R;

/**
 * Implements the click-callback listener so the one button callback created in the constructor is
 * routed to onCallbackClick.
 */
public class TransactionLimitsBindingImpl extends TransactionLimitsViewBinding implements ClickCallbackListener.Listener {

    /**
     * Describes layouts included into this one; its 28 slots match the view count passed to
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(28);
        // Slot 0, the root FrameLayout, hosts one include, the error view, which mapBindings
        // stores at bindings index 21.
        includedLayouts.setIncludes(0, new String[]{"data_binding_error_view"}, new int[]{21}, new int[]{R.layout.data_binding_error_view});
        // Views that have ids but no expressions; indexes 22 to 27 are the headers and constraint
        // barriers, which are only looked up and handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oneTimeHeader, 22);
        sViewsWithIds.put(R.id.oneTimeMobileHeaderBottomBarrier, 23);
        sViewsWithIds.put(R.id.oneTimeInternetHeaderBottomBarrier, 24);
        sViewsWithIds.put(R.id.dailyHeader, 25);
        sViewsWithIds.put(R.id.dailyMobileHeaderBottomBarrier, 26);
        sViewsWithIds.put(R.id.dailyInternetHeaderBottomBarrier, 27);
    }
    private final FrameLayout rootLayout;
    /**
     * Created once in the constructor with source id 1; each click it receives ends up in
     * onCallbackClick.
     */
    private final android.view.View.OnClickListener retryClickListener;

    public TransactionLimitsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the 28 views of the inflated tree into an array by index, then hands that array
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includedLayouts, sViewsWithIds));
    }
    private TransactionLimitsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of locally observed fields, matching cases 0 to 7 of onFieldChange.
        // The casts fix which bindings index feeds each superclass view field, so the layout and
        // this list must change together.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (app.binding.ErrorRetryBinding) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ScrollView) bindings[1]
            );
        // Clearing each tag removes the index marker mapBindings used to find the view.
        this.btLogout.setTag(null);
        this.dailyLimitValue.setTag(null);
        this.descIvrLabel.setTag(null);
        this.descIvrValue.setTag(null);
        this.descSmsLabel.setTag(null);
        this.descSmsValue.setTag(null);
        this.descSwipLabel.setTag(null);
        this.descSwipValue.setTag(null);
        this.descTableLabel.setTag(null);
        this.descTableValue.setTag(null);
        // Links the included error-view binding to this one as its container.
        setContainedBinding(this.includeErrorRetryView);
        // The root FrameLayout is the one view kept in this class rather than in the superclass.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mInfoFieldValue1.setTag(null);
        this.mInfoFieldLabel2.setTag(null);
        this.mInfoFieldValue2.setTag(null);
        this.mInfoFieldLabel3.setTag(null);
        this.mInfoFieldValue3.setTag(null);
        this.mInfoFieldLabel4.setTag(null);
        this.mInfoFieldValue4.setTag(null);
        this.mInfoFieldLabel5.setTag(null);
        this.mInfoFieldValue5.setTag(null);
        this.svContainer.setTag(null);
        // Tags the root so this binding can be found again from the view.
        setRootTag(root);
        this.retryClickListener = new ClickCallbackListener(this, 1);
        // Starts with every output dirty, so the first pass fills all views even before a view
        // model is set. With vm null, success stays false, which shows the error view and hides
        // the content.
        invalidateAll();
    }
    /**
     * Bit set of pending work. Bits 0x1 to 0x80 are the eight observed sources and 0x100 is the vm
     * variable. Bits 0x200 to 0x100000 are three outputs (header style, amount style, editable)
     * for each of the four limit inputs. 0x200000 is saveEnabled and 0x400000 is a full refresh.
     * The initial -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that every writer uses.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include counts as well, so a pending change there alone is enough to report true.
        if (this.includeErrorRetryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // bit 0x400000 forces every binding to be refreshed
            mDirtyFlags = 4194304L;
        }
        // The include keeps its own flags, separate from this word, so it must be invalidated on
        // its own.
        this.includeErrorRetryView.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the include uses the same lifecycle; without an owner, the
        // LiveData sources registered in executeBindings are not observed.
        this.includeErrorRetryView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. A true return lets the base class schedule a rebind, while any unknown
        // slot or field returns false and causes no work.
        switch (localFieldId) {
            case 0 :
                return onChangeReadOnlyModel((androidx.lifecycle.LiveData<com.melsavia.bankpocztowy.settings.limits.TransactionLimitsReadOnlyModel>) object, fieldId);
            case 1 :
                return onChangeInternetOneTimeModel((com.melsavia.bankpocztowy.settings.limits.TransactionLimitInputViewModel) object, fieldId);
            case 2 :
                return onChangeInternetDailyModel((com.melsavia.bankpocztowy.settings.limits.TransactionLimitInputViewModel) object, fieldId);
            case 3 :
                return onChangeMobileDailyModel((com.melsavia.bankpocztowy.settings.limits.TransactionLimitInputViewModel) object, fieldId);
            case 4 :
                return onChangeDictionaries((androidx.lifecycle.LiveData<com.melsavia.bankpocztowy.settings.limits.TransactionLimitsMessages>) object, fieldId);
            case 5 :
                return onChangeMobileOneTimeModel((com.melsavia.bankpocztowy.settings.limits.TransactionLimitInputViewModel) object, fieldId);
            case 6 :
                return onChangeEditModel((com.melsavia.bankpocztowy.settings.limits.TransactionLimitsEditModel) object, fieldId);
            case 7 :
                return onChangeErrorRetryBinding((app.binding.ErrorRetryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReadOnlyModel(androidx.lifecycle.LiveData<com.melsavia.bankpocztowy.settings.limits.TransactionLimitsReadOnlyModel> ViewModelReadOnlyModel, int fieldId) {
        // Field id 0 is the whole-object change and is the only one acted on for this LiveData.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInternetOneTimeModel(com.melsavia.bankpocztowy.settings.limits.TransactionLimitInputViewModel ViewModelInternetOneTimeModel, int fieldId) {
        // A whole-object change sets only the source bit 0x2. Every internet one-time output mask
        // includes that bit, so all three of its outputs are recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // Field 15 sets 0xe00, which is 0x200 | 0x400 | 0x800, so the header style, the amount
            // style and the editable-driven label are all recomputed.
            synchronized (this) {
                    mDirtyFlags |= 0xe00L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInternetDailyModel(com.melsavia.bankpocztowy.settings.limits.TransactionLimitInputViewModel ViewModelInternetDailyModel, int fieldId) {
        // Uses the same scheme as the internet one-time input, shifted to 0x1000 for header,
        // 0x2000 for amount and 0x4000 for editable; 0x7000 covers all three.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized (this) {
                    mDirtyFlags |= 0x7000L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMobileDailyModel(com.melsavia.bankpocztowy.settings.limits.TransactionLimitInputViewModel ViewModelMobileDailyModel, int fieldId) {
        // Bits for this input are 0x8000 for header, 0x10000 for amount and 0x20000 for editable;
        // field 15 sets 0x38000, which covers all three.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized (this) {
                    mDirtyFlags |= 0x38000L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDictionaries(androidx.lifecycle.LiveData<com.melsavia.bankpocztowy.settings.limits.TransactionLimitsMessages> ViewModelDictionaries, int fieldId) {
        // Message changes feed only the two info texts guarded by mask 0x400110.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMobileOneTimeModel(com.melsavia.bankpocztowy.settings.limits.TransactionLimitInputViewModel ViewModelMobileOneTimeModel, int fieldId) {
        // Bits for this input are 0x40000 for header, 0x80000 for amount and 0x100000 for
        // editable; field 15's 0x1c0000 is their union.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized (this) {
                    mDirtyFlags |= 0x1c0000L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditModel(com.melsavia.bankpocztowy.settings.limits.TransactionLimitsEditModel ViewModelEditModel, int fieldId) {
        // A whole edit-model change (0x40) is in every edit-side mask, so all four inputs are
        // fetched and registered again.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // Field 41 dirties only saveEnabled, and 0x600140 is the only output mask containing
            // 0x200000.
            synchronized (this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorRetryBinding(app.binding.ErrorRetryBinding ErrorRetry, int fieldId) {
        // Bit 0x80 lies outside every recompute mask in executeBindings, so it marks work pending
        // without re-reading any value. The include rebinds itself through executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. Bits that another thread sets during
        // this pass land in the cleared word and cause a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy so that a concurrent setVm cannot swap the model in the middle of a pass.
        TransactionLimitsViewModel vm = this.vm;
        String mobileOneTimeMax = null;
        String mobileOneTimeAmount = null;
        String internetDailyAmount = null;
        String internetDailyMax = null;
        String internetOneTimeMax = null;
        String internetOneTimeAmount = null;
        String mobileDailyAmount = null;
        String mobileDailyMax = null;
        boolean mobileOneTimeMaxIsNull = false;
        boolean mobileOneTimeAmountIsNull = false;
        boolean internetDailyAmountIsNull = false;
        boolean internetDailyMaxIsNull = false;
        boolean internetOneTimeMaxIsNull = false;
        boolean internetOneTimeAmountIsNull = false;
        boolean mobileDailyAmountIsNull = false;
        boolean mobileDailyMaxIsNull = false;
        boolean showError = false;
        int contentVisibility = 0;
        android.view.View.OnClickListener onRetryClick = null;
        String dailyInfoMessage = null;
        String disposableInfoMessage = null;
        boolean saveEnabled = false;
        int internetOneTimeHeaderStyle = 0;
        int internetOneTimeAmountStyle = 0;
        boolean internetOneTimeNotEditable = false;
        int internetDailyHeaderStyle = 0;
        int internetDailyAmountStyle = 0;
        boolean internetDailyNotEditable = false;
        int mobileDailyHeaderStyle = 0;
        int mobileDailyAmountStyle = 0;
        boolean mobileDailyNotEditable = false;
        int mobileOneTimeHeaderStyle = 0;
        int mobileOneTimeAmountStyle = 0;
        boolean mobileOneTimeNotEditable = false;

        // 0x7fff7f is every bit up to 0x400000 except 0x80, so a change in the error view alone
        // skips all value reads. The defaults above are never applied in that case, because each
        // setter below has its own mask.
        if ((dirtyFlags & 0x7fff7fL) != 0) {
            // Runs on a read-only LiveData change (0x1), a new vm (0x100) or a full refresh
            // (0x400000).
            if ((dirtyFlags & 0x400101L) != 0) {
                LiveData readOnlyModelData = (vm != null) ? vm.getReadOnlyModel() : null;
                // Registering slot 0 again moves observation to the current vm's LiveData, so its
                // changes arrive at onChangeReadOnlyModel.
                updateLiveDataRegistration(0, readOnlyModelData);
                // The LiveData may hold no value yet; that case is handled the same as having no
                // model.
                TransactionLimitsReadOnlyModel readOnlyModel = (readOnlyModelData != null) ? (TransactionLimitsReadOnlyModel) readOnlyModelData.getValue() : null;
                TransactionLimitModel mobileOneTime = null;
                TransactionLimitModel internetDaily = null;
                TransactionLimitModel internetOneTime = null;
                TransactionLimitModel mobileDaily = null;
                boolean success = false;
                // With no model, success stays false and all four limits stay null.
                if (readOnlyModel != null) {
                    mobileOneTime = readOnlyModel.getMobileOneTime();
                    success = readOnlyModel.getSuccess();
                    internetDaily = readOnlyModel.getInternetDaily();
                    onRetryClick = readOnlyModel.getOnRetryClick();
                    internetOneTime = readOnlyModel.getInternetOneTime();
                    mobileDaily = readOnlyModel.getMobileDaily();
                }
                if ((dirtyFlags & 0x400101L) != 0) {
                    dirtyFlags |= success ? 0x10000000L : 0x8000000L;
                }
                if (mobileOneTime != null) {
                    mobileOneTimeMax = mobileOneTime.getMax();
                    mobileOneTimeAmount = mobileOneTime.getAmount();
                }
                // For example, success false makes the scroll container GONE and shows the error
                // view; success true shows the content and hides the error.
                contentVisibility = success ? android.view.View.VISIBLE : android.view.View.GONE;
                showError = !success;
                if (internetDaily != null) {
                    internetDailyAmount = internetDaily.getAmount();
                    internetDailyMax = internetDaily.getMax();
                }
                if (internetOneTime != null) {
                    internetOneTimeMax = internetOneTime.getMax();
                    internetOneTimeAmount = internetOneTime.getAmount();
                }
                if (mobileDaily != null) {
                    mobileDailyAmount = mobileDaily.getAmount();
                    mobileDailyMax = mobileDaily.getMax();
                }
                // The null results are kept as flags so the text step after this block can
                // substitute default texts.
                mobileOneTimeMaxIsNull = (mobileOneTimeMax) == (null);
                mobileOneTimeAmountIsNull = (mobileOneTimeAmount) == (null);
                internetDailyAmountIsNull = (internetDailyAmount) == (null);
                internetDailyMaxIsNull = (internetDailyMax) == (null);
                internetOneTimeMaxIsNull = (internetOneTimeMax) == (null);
                internetOneTimeAmountIsNull = (internetOneTimeAmount) == (null);
                mobileDailyAmountIsNull = (mobileDailyAmount) == (null);
                mobileDailyMaxIsNull = (mobileDailyMax) == (null);
                if((dirtyFlags & 0x400101L) != 0) {
                    dirtyFlags |= mobileOneTimeMaxIsNull ? 0x10000000000L : 0x8000000000L;
                }
                if((dirtyFlags & 0x400101L) != 0) {
                    dirtyFlags |= mobileOneTimeAmountIsNull ? 0x4000000000L : 0x2000000000L;
                }
                if((dirtyFlags & 0x400101L) != 0) {
                    dirtyFlags |= internetDailyAmountIsNull ? 0x1000000L : 0x800000L;
                }
                if((dirtyFlags & 0x400101L) != 0) {
                    dirtyFlags |= internetDailyMaxIsNull ? 0x40000000L : 0x20000000L;
                }
                if((dirtyFlags & 0x400101L) != 0) {
                    dirtyFlags |= internetOneTimeMaxIsNull ? 0x400000000L : 0x200000000L;
                }
                if((dirtyFlags & 0x400101L) != 0) {
                    dirtyFlags |= internetOneTimeAmountIsNull ? 0x4000000L : 0x2000000L;
                }
                if((dirtyFlags & 0x400101L) != 0) {
                    dirtyFlags |= mobileDailyAmountIsNull ? 0x1000000000L : 0x800000000L;
                }
                if((dirtyFlags & 0x400101L) != 0) {
                    dirtyFlags |= mobileDailyMaxIsNull ? 0x100000000L : 0x80000000L;
                }
            }
            // Mask 0x400110 means a dictionaries LiveData change (0x10), a new vm or a full
            // refresh.
            if ((dirtyFlags & 0x400110L) != 0) {
                LiveData dictionariesData = (vm != null) ? vm.getDictionaries() : null;
                // Slot 4 routes later message changes to onChangeDictionaries.
                updateLiveDataRegistration(4, dictionariesData);
                TransactionLimitsMessages dictionaries = (dictionariesData != null) ? (TransactionLimitsMessages) dictionariesData.getValue() : null;
                if (dictionaries != null) {
                    disposableInfoMessage = dictionaries.getDisposableInfoMessage();
                    dailyInfoMessage = dictionaries.getDailyInfoMessage();
                }
            }
            // 0x7fff6e leaves out the read-only (0x1) and dictionaries (0x10) bits, so updates to
            // those LiveData never re-read the edit side.
            if ((dirtyFlags & 0x7fff6eL) != 0) {
                TransactionLimitsEditModel editModel = (vm != null) ? vm.getEditModel() : null;
                // Slot 6 observes the edit model itself, so its property changes reach
                // onChangeEditModel.
                updateRegistration(6, editModel);
                if ((dirtyFlags & 0x400f42L) != 0) {
                    TransactionLimitInputViewModel internetOneTimeInput = (editModel != null) ? editModel.getInternetOneTime() : null;
                    // Each input is registered again in its own slot (1, 2, 3 or 5) whenever its
                    // block runs, so a replaced input object is observed from then on.
                    updateRegistration(1, internetOneTimeInput);
                    if ((dirtyFlags & 0x400342L) != 0 && internetOneTimeInput != null) {
                        internetOneTimeHeaderStyle = internetOneTimeInput.getHeaderStyle();
                    }
                    if ((dirtyFlags & 0x400542L) != 0 && internetOneTimeInput != null) {
                        internetOneTimeAmountStyle = internetOneTimeInput.getAmountStyle();
                    }
                    if ((dirtyFlags & 0x400942L) != 0) {
                        // A null input counts as not editable, so the online-only label is shown
                        // for it.
                        internetOneTimeNotEditable = !(internetOneTimeInput != null ? internetOneTimeInput.getEditable() : false);
                    }
                }
                if ((dirtyFlags & 0x407144L) != 0) {
                    TransactionLimitInputViewModel internetDailyInput = (editModel != null) ? editModel.getInternetDaily() : null;
                    updateRegistration(2, internetDailyInput);
                    if ((dirtyFlags & 0x402144L) != 0 && internetDailyInput != null) {
                        internetDailyAmountStyle = internetDailyInput.getAmountStyle();
                    }
                    if ((dirtyFlags & 0x404144L) != 0) {
                        // Same rule as the internet one-time input: a missing input yields true
                        // here and makes the label visible.
                        internetDailyNotEditable = !(internetDailyInput != null ? internetDailyInput.getEditable() : false);
                    }
                    if ((dirtyFlags & 0x401144L) != 0 && internetDailyInput != null) {
                        internetDailyHeaderStyle = internetDailyInput.getHeaderStyle();
                    }
                }
                if ((dirtyFlags & 0x438148L) != 0) {
                    TransactionLimitInputViewModel mobileDailyInput = (editModel != null) ? editModel.getMobileDaily() : null;
                    updateRegistration(3, mobileDailyInput);
                    if ((dirtyFlags & 0x420148L) != 0) {
                        mobileDailyNotEditable = !(mobileDailyInput != null ? mobileDailyInput.getEditable() : false);
                    }
                    if ((dirtyFlags & 0x410148L) != 0 && mobileDailyInput != null) {
                        mobileDailyAmountStyle = mobileDailyInput.getAmountStyle();
                    }
                    if ((dirtyFlags & 0x408148L) != 0 && mobileDailyInput != null) {
                        mobileDailyHeaderStyle = mobileDailyInput.getHeaderStyle();
                    }
                }
                if ((dirtyFlags & 0x5c0160L) != 0) {
                    TransactionLimitInputViewModel mobileOneTimeInput = (editModel != null) ? editModel.getMobileOneTime() : null;
                    updateRegistration(5, mobileOneTimeInput);
                    if ((dirtyFlags & 0x500160L) != 0) {
                        mobileOneTimeNotEditable = !(mobileOneTimeInput != null ? mobileOneTimeInput.getEditable() : false);
                    }
                    if ((dirtyFlags & 0x480160L) != 0 && mobileOneTimeInput != null) {
                        mobileOneTimeAmountStyle = mobileOneTimeInput.getAmountStyle();
                    }
                    if ((dirtyFlags & 0x440160L) != 0 && mobileOneTimeInput != null) {
                        mobileOneTimeHeaderStyle = mobileOneTimeInput.getHeaderStyle();
                    }
                }
                // Read only when a vm, edit-model or saveEnabled bit is set. Otherwise it stays
                // false, but the button setter guarded by the same mask does not run either, so
                // that false is never applied.
                saveEnabled = ((dirtyFlags & 0x600140L) != 0 && editModel != null) ? editModel.getSaveEnabled() : false;
            }
        }
        String internetDailyAmountText = null;
        String internetOneTimeAmountText = null;
        String mobileDailyAmountText = null;
        String mobileOneTimeAmountText = null;
        String internetDailyMaxText = null;
        String mobileDailyMaxText = null;
        String internetOneTimeMaxText = null;
        String mobileOneTimeMaxText = null;

        if ((dirtyFlags & 0x400101L) != 0) {
            // a missing amount is shown as "no limit", a missing max as an empty value
            internetDailyAmountText = internetDailyAmountIsNull ? this.dailyLimitValue.getResources().getString(R.string.transaction_limits_no_limit) : internetDailyAmount;
            internetOneTimeAmountText = internetOneTimeAmountIsNull ? this.mInfoFieldValue1.getResources().getString(R.string.transaction_limits_no_limit) : internetOneTimeAmount;
            String internetDailyMaxValue = internetDailyMaxIsNull ? "" : internetDailyMax;
            String mobileDailyMaxValue = mobileDailyMaxIsNull ? "" : mobileDailyMax;
            String internetOneTimeMaxValue = internetOneTimeMaxIsNull ? "" : internetOneTimeMax;
            mobileDailyAmountText = mobileDailyAmountIsNull ? this.descSwipLabel.getResources().getString(R.string.transaction_limits_no_limit) : mobileDailyAmount;
            mobileOneTimeAmountText = mobileOneTimeAmountIsNull ? this.mInfoFieldLabel4.getResources().getString(R.string.transaction_limits_no_limit) : mobileOneTimeAmount;
            String mobileOneTimeMaxValue = mobileOneTimeMaxIsNull ? "" : mobileOneTimeMax;
            // The max value is formatted into the max-limit string. A null max is passed as an
            // empty argument, so the text "null" never appears.
            internetDailyMaxText = this.descSmsLabel.getResources().getString(R.string.transaction_limits_max_limit, internetDailyMaxValue);
            mobileDailyMaxText = this.descTableValue.getResources().getString(R.string.transaction_limits_max_limit, mobileDailyMaxValue);
            internetOneTimeMaxText = this.mInfoFieldLabel3.getResources().getString(R.string.transaction_limits_max_limit, internetOneTimeMaxValue);
            mobileOneTimeMaxText = this.mInfoFieldValue5.getResources().getString(R.string.transaction_limits_max_limit, mobileOneTimeMaxValue);
        }

        // The constant texts and the button listener depend on nothing observable, so they are set
        // only on a full refresh.
        if ((dirtyFlags & 0x400000L) != 0) {
            // Clicks on this button go through the callback listener to onCallbackClick.
            this.btLogout.setOnClickListener(retryClickListener);

            TextView internetDailyOnlineOnly = this.descIvrLabel;
            TextViewBindingAdapter.setText(internetDailyOnlineOnly, internetDailyOnlineOnly.getResources().getString(R.string.transaction_limits_edit_online_only));
            TextView mobileDailyOnlineOnly = this.descSwipValue;
            TextViewBindingAdapter.setText(mobileDailyOnlineOnly, mobileDailyOnlineOnly.getResources().getString(R.string.transaction_limits_edit_online_only));
            TextView internetOneTimeOnlineOnly = this.mInfoFieldLabel2;
            TextViewBindingAdapter.setText(internetOneTimeOnlineOnly, internetOneTimeOnlineOnly.getResources().getString(R.string.transaction_limits_edit_online_only));
            TextView mobileOneTimeOnlineOnly = this.mInfoFieldValue4;
            TextViewBindingAdapter.setText(mobileOneTimeOnlineOnly, mobileOneTimeOnlineOnly.getResources().getString(R.string.transaction_limits_edit_online_only));
        }
        if ((dirtyFlags & 0x600140L) != 0) {
            // The button is visible only while the edit model reports saving as enabled.
            ViewExtensions.setVisible(this.btLogout, saveEnabled);
        }
        if ((dirtyFlags & 0x400101L) != 0) {
            TextViewBindingAdapter.setText(this.dailyLimitValue, internetDailyAmountText);
            TextViewBindingAdapter.setText(this.descSmsLabel, internetDailyMaxText);
            TextViewBindingAdapter.setText(this.descSwipLabel, mobileDailyAmountText);
            TextViewBindingAdapter.setText(this.descTableValue, mobileDailyMaxText);
            // The retry handler and the error visibility are pushed into the include;
            // executeBindingsOn at the end applies them in this same pass.
            this.includeErrorRetryView.setOnRetryClick(onRetryClick);
            this.includeErrorRetryView.setShow(showError);
            TextViewBindingAdapter.setText(this.mInfoFieldValue1, internetOneTimeAmountText);
            TextViewBindingAdapter.setText(this.mInfoFieldLabel3, internetOneTimeMaxText);
            TextViewBindingAdapter.setText(this.mInfoFieldLabel4, mobileOneTimeAmountText);
            TextViewBindingAdapter.setText(this.mInfoFieldValue5, mobileOneTimeMaxText);
            this.svContainer.setVisibility(contentVisibility);
        }
        // Each style and visibility setter uses its own output mask, so a field change on one
        // input touches only that input's views.
        if ((dirtyFlags & 0x402144L) != 0) {
            ViewExtensions.setTextAppearanceCompat(this.dailyLimitValue, internetDailyAmountStyle);
        }
        if ((dirtyFlags & 0x404144L) != 0) {
            // The online-only label is visible exactly when the input is not editable.
            ViewExtensions.setVisible(this.descIvrLabel, internetDailyNotEditable);
        }
        if ((dirtyFlags & 0x401144L) != 0) {
            ViewExtensions.setTextAppearanceCompat(this.descIvrValue, internetDailyHeaderStyle);
        }
        if ((dirtyFlags & 0x400110L) != 0) {
            // Messages are null until the dictionaries hold a value, and null is passed through as
            // the text.
            TextViewBindingAdapter.setText(this.descSmsValue, dailyInfoMessage);
            TextViewBindingAdapter.setText(this.mInfoFieldValue3, disposableInfoMessage);
        }
        if ((dirtyFlags & 0x410148L) != 0) {
            ViewExtensions.setTextAppearanceCompat(this.descSwipLabel, mobileDailyAmountStyle);
        }
        if ((dirtyFlags & 0x420148L) != 0) {
            ViewExtensions.setVisible(this.descSwipValue, mobileDailyNotEditable);
        }
        if ((dirtyFlags & 0x408148L) != 0) {
            ViewExtensions.setTextAppearanceCompat(this.descTableLabel, mobileDailyHeaderStyle);
        }
        if ((dirtyFlags & 0x400542L) != 0) {
            ViewExtensions.setTextAppearanceCompat(this.mInfoFieldValue1, internetOneTimeAmountStyle);
        }
        if ((dirtyFlags & 0x400942L) != 0) {
            ViewExtensions.setVisible(this.mInfoFieldLabel2, internetOneTimeNotEditable);
        }
        if ((dirtyFlags & 0x400342L) != 0) {
            ViewExtensions.setTextAppearanceCompat(this.mInfoFieldValue2, internetOneTimeHeaderStyle);
        }
        if ((dirtyFlags & 0x480160L) != 0) {
            ViewExtensions.setTextAppearanceCompat(this.mInfoFieldLabel4, mobileOneTimeAmountStyle);
        }
        if ((dirtyFlags & 0x500160L) != 0) {
            ViewExtensions.setVisible(this.mInfoFieldValue4, mobileOneTimeNotEditable);
        }
        if ((dirtyFlags & 0x440160L) != 0) {
            ViewExtensions.setTextAppearanceCompat(this.mInfoFieldLabel5, mobileOneTimeHeaderStyle);
        }
        // Runs the include's pending bindings after its values were set above.
        executeBindingsOn(this.includeErrorRetryView);
    }

    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melsavia.bankpocztowy.settings.limits.TransactionLimitsViewModel vm = this.vm;

        if (vm != null) {
            vm.cancelEdit();
        }
    }

    @Override
    public void setVm(com.melsavia.bankpocztowy.settings.limits.TransactionLimitsViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(55);
        // Schedules the pass rather than running it now.
        super.requestRebind();
    }

    // The variable ids are those the setters notify (vm).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (55 == variableId) {
            setVm((com.melsavia.bankpocztowy.settings.limits.TransactionLimitsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
