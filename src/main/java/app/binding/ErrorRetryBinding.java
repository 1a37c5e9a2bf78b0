/*
 * Declares the data binding variables errorText, retryClick and show as protected fields with
 * plain getters, and leaves their setters abstract for subclasses. It also exposes the container,
 * message text and retry button as final view references that the subclass constructor supplies.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * View with error message and retry button binding.
 */
public abstract class ErrorRetryBinding extends ViewDataBinding {
    /**
     * These fields hold null, null and false until something writes them; the getters below only
     * return what is stored.
     */
    protected String errorText;

    protected View.OnClickListener retryClick;

    protected boolean show;

    public final ConstraintLayout rootLayout;

    public final TextView messageText;

    public final Button retryButton;

    protected ErrorRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, TextView messageText, Button retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.retryButton = retryButton;
    }

    public abstract void setErrorText(@Nullable String errorText);

    @Nullable
    public String getErrorText() {
        return errorText;
    }

    public abstract void setOnRetryClick(@Nullable View.OnClickListener retryClick);

    @Nullable
    public View.OnClickListener getOnRetryClick() {
        return retryClick;
    }

    public abstract void setShow(boolean show);

    public boolean getShow() {
        return show;
    }
}
