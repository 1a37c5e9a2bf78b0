/*
 * Binds a footer of four text links to a click handler and an app activation flag. Each link gets
 * a ClickCallback carrying a numeric source id, and onClick routes that id to one of four handler
 * methods, reading the handler at the moment of the click. executeBindings shows or hides the
 * second, third and fourth links from the activation flag and attaches the listeners only on a
 * full rebind. The setters mark dirty bits and request a rebind, and invalidateAll in the
 * constructor makes sure the first pass attaches the listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.ui.listener.ButtonClickListener;

public class FooterDataBinding extends FooterBinding implements ClickCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sparseViews = null;
    // Bit 0: footer handler, bit 1: activation state, bit 2: full rebind
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener secondTextClickListener;
    private final View.OnClickListener thirdTextClickListener;

    public FooterDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sparseViews));
    }

    private FooterDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        this.fourthText.setTag((Object) null);
        this.firstText.setTag((Object) null);
        this.footerLayout.setTag((Object) null);
        this.secondText.setTag((Object) null);
        this.thirdText.setTag((Object) null);
        setRootTag(root);
        // Source ids pair each listener with a handler method in onClick: 3 for the fourth text
        // (quaternary), 4 for the first (primary), 2 for the second (secondary) and 1 for the
        // third (tertiary).
        this.clickListener = new ClickCallback(this, 3);
        this.clickListener1 = new ClickCallback(this, 4);
        this.secondTextClickListener = new ClickCallback(this, 2);
        this.thirdTextClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The handler is read into a local on each click, so a handler set after binding takes
        // effect without a rebind, and a null handler makes the click do nothing. A source id
        // outside 1 to 4 is ignored.
        boolean z = false;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        ButtonClickListener buttonClickListener = this.mFooterHandler;
                        if (buttonClickListener != null) {
                            z = true;
                        }
                        if (z) {
                            buttonClickListener.onPrimaryClick(view);
                        }
                    }
                } else {
                    ButtonClickListener buttonClickListener2 = this.mFooterHandler;
                    if (buttonClickListener2 != null) {
                        z = true;
                    }
                    if (z) {
                        buttonClickListener2.onQuaternaryClick(view);
                    }
                }
            } else {
                ButtonClickListener buttonClickListener3 = this.mFooterHandler;
                if (buttonClickListener3 != null) {
                    z = true;
                }
                if (z) {
                    buttonClickListener3.onSecondaryClick(view);
                }
            }
        } else {
            ButtonClickListener buttonClickListener4 = this.mFooterHandler;
            if (buttonClickListener4 != null) {
                z = true;
            }
            if (z) {
                buttonClickListener4.onTertiaryClick(view);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        boolean activated;
        boolean notActivated;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean bool = this.mIsAppActivated;
        // Mask 6 covers the activation bit and the full-rebind bit. safeUnbox turns a null flag
        // into false, so with no flag the third link shows and the second and fourth are hidden.
        // Example: setIsAppActivated(true) gives flags 2, and 2 & 6 = 2, so the second and fourth
        // links become visible and the third is hidden.
        if ((flags & 6) != 0) {
            activated = ViewDataBinding.safeUnbox(bool);
            notActivated = ViewDataBinding.safeUnbox(Boolean.valueOf(!activated));
        } else {
            notActivated = false;
            activated = false;
        }
        if ((flags & 6) != 0) {
            // The first link's visibility is never set here, so it keeps whatever the layout gives
            // it.
            ViewExtensions.setVisible(this.fourthText, activated);
            ViewExtensions.setVisible(this.secondText, activated);
            ViewExtensions.setVisible(this.thirdText, notActivated);
        }
        // Only invalidateAll sets bit 2, so the listeners are attached once and the setters, which
        // give flags 1 or 2, leave them in place. A handler-only change (flags 1) runs neither
        // block, because onClick already reads the current handler.
        if ((flags & 4) != 0) {
            this.fourthText.setOnClickListener(this.clickListener);
            this.firstText.setOnClickListener(this.clickListener1);
            this.secondText.setOnClickListener(this.secondTextClickListener);
            this.thirdText.setOnClickListener(this.thirdTextClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two BR ids this binding declares; any other id is reported as
        // not handled.
        if (pl.envelobank.aplikacja.BR.footerHandler == variableId) {
            setFooterHandler((ButtonClickListener) variable);
        } else if (pl.envelobank.aplikacja.BR.isAppActivated == variableId) {
            setIsAppActivated((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFooterHandler(ButtonClickListener buttonClickListener) {
        this.mFooterHandler = buttonClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        // Bit 1 on its own does no view work in executeBindings, yet a rebind is still requested.
        super.requestRebind();
    }

    @Override
    public void setIsAppActivated(Boolean bool) {
        this.mIsAppActivated = bool;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = true;
            if (this.dirtyFlags == 0) {
                z = false;
            }
            if (z) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // All bits are replaced by the full-rebind bit alone; since 4 & 6 is non-zero, that
            // pass also recomputes visibility.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
